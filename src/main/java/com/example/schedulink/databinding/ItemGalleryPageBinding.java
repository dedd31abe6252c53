/*
 * Binds the single ImageView of the item_gallery_page layout, whose root is a FrameLayout; inflate
 * builds the layout and passes its root to bind, which throws with the id's resource name if the
 * view is missing.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemGalleryPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivGalleryFull;

  private ItemGalleryPageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivGalleryFull) {
    this.rootView = rootView;
    this.ivGalleryFull = ivGalleryFull;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root is what bind gets; a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryPageBinding bind(@NonNull View rootView) {
    int id = R.id.iv_gallery_full;
    // Null when no view below rootView has this id; a view of another type here throws
    // ClassCastException on assignment.
    ImageView ivGalleryFull = ViewBindings.findChildViewById(rootView, id);
    if (ivGalleryFull == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs the root to be a FrameLayout.
    return new ItemGalleryPageBinding((FrameLayout) rootView, ivGalleryFull);
  }
}
