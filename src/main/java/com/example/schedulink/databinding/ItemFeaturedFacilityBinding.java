/*
 * Holds typed references to the image and three TextViews of the item_featured_facility layout,
 * whose root is a CardView. inflate creates the layout, optionally attaches it to the parent, and
 * passes the root to bind. bind looks up the four ids in order and throws with the name of the
 * first one missing, so a binding exists only when all four views were found.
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

public final class ItemFeaturedFacilityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivFeaturedImage;

  @NonNull
  public final TextView tvFeaturedLocation;

  @NonNull
  public final TextView tvFeaturedName;

  @NonNull
  public final TextView tvFeaturedTag;

  private ItemFeaturedFacilityBinding(@NonNull CardView rootView,
      @NonNull ImageView ivFeaturedImage, @NonNull TextView tvFeaturedLocation,
      @NonNull TextView tvFeaturedName, @NonNull TextView tvFeaturedTag) {
    this.rootView = rootView;
    this.ivFeaturedImage = ivFeaturedImage;
    this.tvFeaturedLocation = tvFeaturedLocation;
    this.tvFeaturedName = tvFeaturedName;
    this.tvFeaturedTag = tvFeaturedTag;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeaturedFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeaturedFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs;
    // attaching, when asked for, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_featured_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeaturedFacilityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Lookup order sets which id is reported when more than one is missing; ivFeaturedImage is
      // checked first.
      id = R.id.ivFeaturedImage;
      ImageView ivFeaturedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFeaturedImage == null) {
        break missingId;
      }

      id = R.id.tvFeaturedLocation;
      TextView tvFeaturedLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedLocation == null) {
        break missingId;
      }

      id = R.id.tvFeaturedName;
      TextView tvFeaturedName = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedName == null) {
        break missingId;
      }

      id = R.id.tvFeaturedTag;
      TextView tvFeaturedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvFeaturedTag == null) {
        break missingId;
      }

      // Runs only when all four lookups succeeded; the cast throws ClassCastException if the root
      // is not a CardView.
      return new ItemFeaturedFacilityBinding((CardView) rootView, ivFeaturedImage,
          tvFeaturedLocation, tvFeaturedName, tvFeaturedTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
