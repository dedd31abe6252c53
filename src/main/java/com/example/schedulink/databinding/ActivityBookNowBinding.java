/*
 * Binds the views of the activity_book_now layout to typed public final fields, so callers reach
 * them without findViewById. Either inflate overload builds the view tree and passes its root to
 * bind. bind can also be called on a root that was inflated elsewhere. It looks up each child by
 * id and throws a NullPointerException naming the first id it cannot find. The root is held twice:
 * as rootView, which getRoot returns, and as the public bookNowRoot field.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ActivityBookNowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bookNowContent;

  @NonNull
  public final ConstraintLayout bookNowRoot;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RecyclerView rvQuickCategories;

  @NonNull
  public final RecyclerView rvSuggested;

  private ActivityBookNowBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookNowContent, @NonNull ConstraintLayout bookNowRoot,
      @NonNull ImageView btnBack, @NonNull RelativeLayout header,
      @NonNull RecyclerView rvQuickCategories, @NonNull RecyclerView rvSuggested) {
    this.rootView = rootView;
    this.bookNowContent = bookNowContent;
    this.bookNowRoot = bookNowRoot;
    this.btnBack = btnBack;
    this.header = header;
    this.rvQuickCategories = rvQuickCategories;
    this.rvSuggested = rvSuggested;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookNowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; passing false makes inflate return the layout's
    // own root rather than the parent, and any attaching is done below.
    View root = inflater.inflate(R.layout.activity_book_now, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookNowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before it searches, so a break leaves id naming the missing view.
    // Lookups run in field order, so the first absent id is the one reported.
    missingId: {
      id = R.id.book_now_content;
      LinearLayout bookNowContent = ViewBindings.findChildViewById(rootView, id);
      if (bookNowContent == null) {
        break missingId;
      }

      // The root is not searched but cast; a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      ConstraintLayout bookNowRoot = (ConstraintLayout) rootView;

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.rv_quick_categories;
      RecyclerView rvQuickCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickCategories == null) {
        break missingId;
      }

      id = R.id.rv_suggested;
      RecyclerView rvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggested == null) {
        break missingId;
      }

      return new ActivityBookNowBinding((ConstraintLayout) rootView, bookNowContent,
          bookNowRoot, btnBack, header, rvQuickCategories, rvSuggested);
    }
    // Reached only by a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
