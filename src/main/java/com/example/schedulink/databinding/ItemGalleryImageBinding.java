/*
 * Binds the single ImageView of the item_gallery_image layout, whose root is a CardView; inflate
 * builds the layout and passes its root to bind, which fails if the view is missing.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemGalleryImageBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivGalleryThumb;

  private ItemGalleryImageBinding(@NonNull CardView rootView, @NonNull ImageView ivGalleryThumb) {
    this.rootView = rootView;
    this.ivGalleryThumb = ivGalleryThumb;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the card itself; attaching happens below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryImageBinding bind(@NonNull View rootView) {
    int id = R.id.iv_gallery_thumb;
    // Only one view is needed, so the lookup is checked directly without a labeled block for
    // several ids.
    ImageView ivGalleryThumb = ViewBindings.findChildViewById(rootView, id);
    if (ivGalleryThumb == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed to bind is not a CardView.
    return new ItemGalleryImageBinding((CardView) rootView, ivGalleryThumb);
  }
}
