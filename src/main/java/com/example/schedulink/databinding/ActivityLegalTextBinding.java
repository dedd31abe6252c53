/*
 * Holds typed references to the views of the activity_legal_text layout, so callers reach them
 * without repeated id lookups. Both inflate overloads build the view tree and end in bind, and
 * bind can also be given a root that was inflated elsewhere. bind resolves each required id once
 * and only then calls the private constructor, so an instance exists only when every lookup
 * succeeded. Otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ActivityLegalTextBinding implements ViewBinding {
  /**
   * Same object as legalRoot, stored separately so getRoot can return it as the ViewBinding root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnLegalBack;

  @NonNull
  public final CardView legalContent;

  @NonNull
  public final RelativeLayout legalHeader;

  @NonNull
  public final ConstraintLayout legalRoot;

  @NonNull
  public final TextView tvLegalBody;

  @NonNull
  public final TextView tvLegalTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null and fixed for
   * the binding's lifetime.
   */
  private ActivityLegalTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnLegalBack, @NonNull CardView legalContent,
      @NonNull RelativeLayout legalHeader, @NonNull ConstraintLayout legalRoot,
      @NonNull TextView tvLegalBody, @NonNull TextView tvLegalTitle) {
    this.rootView = rootView;
    this.btnLegalBack = btnLegalBack;
    this.legalContent = legalContent;
    this.legalHeader = legalHeader;
    this.legalRoot = legalRoot;
    this.tvLegalBody = tvLegalBody;
    this.tvLegalTitle = tvLegalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLegalTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root comes back detached, and the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLegalTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that match it; attaching is always
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_legal_text, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLegalTextBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked in this fixed order, so when several are missing the message names the first
    // one; for example, with legal_header and tvLegalTitle both absent it reports legal_header.
    missingId: {
      id = R.id.btnLegalBack;
      ImageView btnLegalBack = ViewBindings.findChildViewById(rootView, id);
      if (btnLegalBack == null) {
        break missingId;
      }

      id = R.id.legal_content;
      CardView legalContent = ViewBindings.findChildViewById(rootView, id);
      if (legalContent == null) {
        break missingId;
      }

      id = R.id.legal_header;
      RelativeLayout legalHeader = ViewBindings.findChildViewById(rootView, id);
      if (legalHeader == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so its own id is never checked; a root of another
      // type fails here with ClassCastException instead of the missing-view error.
      ConstraintLayout legalRoot = (ConstraintLayout) rootView;

      id = R.id.tvLegalBody;
      TextView tvLegalBody = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalBody == null) {
        break missingId;
      }

      id = R.id.tvLegalTitle;
      TextView tvLegalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLegalTitle == null) {
        break missingId;
      }

      return new ActivityLegalTextBinding((ConstraintLayout) rootView, btnLegalBack, legalContent,
          legalHeader, legalRoot, tvLegalBody, tvLegalTitle);
    }
    // getResourceName gives the full package:type/entry form, for example
    // com.example.schedulink:id/legal_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
