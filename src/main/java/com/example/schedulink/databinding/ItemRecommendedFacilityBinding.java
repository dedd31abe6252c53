/*
 * Binds the item_recommended_facility layout: a CardView root holding a favourite button, an image
 * and four TextViews. inflate produces the layout and passes its root to bind. bind searches the
 * root's children for each required ID in turn, and the resulting fields stay fixed for the life
 * of the instance.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemRecommendedFacilityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is an ImageButton rather than a plain ImageView, so it can take click listeners and show
   * a pressed state.
   */
  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView ivRecommendedImage;

  @NonNull
  public final TextView tvRecommendedLocation;

  @NonNull
  public final TextView tvRecommendedName;

  @NonNull
  public final TextView tvRecommendedPrice;

  @NonNull
  public final TextView tvRecommendedRating;

  private ItemRecommendedFacilityBinding(@NonNull CardView rootView,
      @NonNull ImageButton btnFavorite, @NonNull ImageView ivRecommendedImage,
      @NonNull TextView tvRecommendedLocation, @NonNull TextView tvRecommendedName,
      @NonNull TextView tvRecommendedPrice, @NonNull TextView tvRecommendedRating) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.ivRecommendedImage = ivRecommendedImage;
    this.tvRecommendedLocation = tvRecommendedLocation;
    this.tvRecommendedName = tvRecommendedName;
    this.tvRecommendedPrice = tvRecommendedPrice;
    this.tvRecommendedRating = tvRecommendedRating;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens afterwards via addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recommended_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedFacilityBinding bind(@NonNull View rootView) {
    int id;
    // Stores each ID before its lookup so that a break leaves the first missing ID in id. Reaching
    // the return requires all six children.
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      // This ID and the four after it are camel-case in the layout, unlike btn_favorite. Any error
      // message uses the spelling given in the layout.
      id = R.id.ivRecommendedImage;
      ImageView ivRecommendedImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRecommendedImage == null) {
        break missingId;
      }

      id = R.id.tvRecommendedLocation;
      TextView tvRecommendedLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedLocation == null) {
        break missingId;
      }

      id = R.id.tvRecommendedName;
      TextView tvRecommendedName = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedName == null) {
        break missingId;
      }

      id = R.id.tvRecommendedPrice;
      TextView tvRecommendedPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedPrice == null) {
        break missingId;
      }

      id = R.id.tvRecommendedRating;
      TextView tvRecommendedRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedRating == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a CardView, after all six
      // children were found.
      return new ItemRecommendedFacilityBinding((CardView) rootView, btnFavorite, ivRecommendedImage,
          tvRecommendedLocation, tvRecommendedName, tvRecommendedPrice, tvRecommendedRating);
    }
    // Converts the ID to a package:type/entry name, ending for example in id/tvRecommendedPrice,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
