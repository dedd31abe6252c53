/*
 * Binds the item_permission_card layout, whose CardView root holds an icon and three TextViews.
 * inflate creates the layout and optionally adds it to a parent, then passes the root to bind.
 * bind finds each child by ID in a fixed order and fails on the first one that is absent.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemPermissionCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivPermissionIcon;

  @NonNull
  public final TextView tvPermissionDesc;

  @NonNull
  public final TextView tvPermissionStatus;

  @NonNull
  public final TextView tvPermissionTitle;

  private ItemPermissionCardBinding(@NonNull CardView rootView,
      @NonNull ImageView ivPermissionIcon, @NonNull TextView tvPermissionDesc,
      @NonNull TextView tvPermissionStatus, @NonNull TextView tvPermissionTitle) {
    this.rootView = rootView;
    this.ivPermissionIcon = ivPermissionIcon;
    this.tvPermissionDesc = tvPermissionDesc;
    this.tvPermissionStatus = tvPermissionStatus;
    this.tvPermissionTitle = tvPermissionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPermissionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPermissionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added manually after
    // inflation, so passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_permission_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPermissionCardBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID currently being searched, so breaking out carries the first missing
    // view's ID to the error below. For example, if the icon is present but tv_permission_desc is
    // absent, the error names tv_permission_desc.
    missingId: {
      id = R.id.iv_permission_icon;
      ImageView ivPermissionIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPermissionIcon == null) {
        break missingId;
      }

      id = R.id.tv_permission_desc;
      TextView tvPermissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_permission_status;
      TextView tvPermissionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionStatus == null) {
        break missingId;
      }

      id = R.id.tv_permission_title;
      TextView tvPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, so a non-CardView root with all four children still
      // fails here with ClassCastException.
      return new ItemPermissionCardBinding((CardView) rootView, ivPermissionIcon, tvPermissionDesc,
          tvPermissionStatus, tvPermissionTitle);
    }
    // getResourceName turns the int into a package:type/entry string. The exception then states
    // which required child the layout lacked, at bind time rather than later when a field is read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
