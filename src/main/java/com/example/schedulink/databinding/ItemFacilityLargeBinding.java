/*
 * Holds typed references to the views of the item_facility_large layout, whose root is a CardView.
 * A caller either calls inflate, which builds the layout and hands its root to bind, or calls bind
 * on a view tree it already has. bind looks up eighteen child views by id in a fixed order and
 * stops at the first one it cannot find, throwing with that id's resource name. A binding is
 * therefore created only when every lookup has succeeded.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemFacilityLargeBinding implements ViewBinding {
  /**
   * The view handed to bind, kept as a CardView; it is private and reached only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView ivFacilityImage;

  @NonNull
  public final ImageView ivLocationIcon;

  /**
   * ivStar1 to ivStar5 are five separate fields bound to ids iv_star1 to iv_star5; there is no
   * array or list of them, so code that updates all five has to name each field.
   */
  @NonNull
  public final ImageView ivStar1;

  @NonNull
  public final ImageView ivStar2;

  @NonNull
  public final ImageView ivStar3;

  @NonNull
  public final ImageView ivStar4;

  @NonNull
  public final ImageView ivStar5;

  @NonNull
  public final LinearLayout llPriceContainer;

  @NonNull
  public final LinearLayout llRatingContainer;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFacilityName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMaintenanceBadge;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvRateLabel;

  @NonNull
  public final TextView tvReservationFee;

  @NonNull
  public final TextView tvReviewCount;

  /**
   * Private, so the only way to get an instance is bind, which has already checked each argument
   * for null; the constructor stores them without checks.
   */
  private ItemFacilityLargeBinding(@NonNull CardView rootView, @NonNull ImageButton btnFavorite,
      @NonNull ImageView ivFacilityImage, @NonNull ImageView ivLocationIcon,
      @NonNull ImageView ivStar1, @NonNull ImageView ivStar2, @NonNull ImageView ivStar3,
      @NonNull ImageView ivStar4, @NonNull ImageView ivStar5,
      @NonNull LinearLayout llPriceContainer, @NonNull LinearLayout llRatingContainer,
      @NonNull TextView tvDistance, @NonNull TextView tvFacilityName, @NonNull TextView tvLocation,
      @NonNull TextView tvMaintenanceBadge, @NonNull TextView tvPrice,
      @NonNull TextView tvRateLabel, @NonNull TextView tvReservationFee,
      @NonNull TextView tvReviewCount) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.ivFacilityImage = ivFacilityImage;
    this.ivLocationIcon = ivLocationIcon;
    this.ivStar1 = ivStar1;
    this.ivStar2 = ivStar2;
    this.ivStar3 = ivStar3;
    this.ivStar4 = ivStar4;
    this.ivStar5 = ivStar5;
    this.llPriceContainer = llPriceContainer;
    this.llRatingContainer = llRatingContainer;
    this.tvDistance = tvDistance;
    this.tvFacilityName = tvFacilityName;
    this.tvLocation = tvLocation;
    this.tvMaintenanceBadge = tvMaintenanceBadge;
    this.tvPrice = tvPrice;
    this.tvRateLabel = tvRateLabel;
    this.tvReservationFee = tvReservationFee;
    this.tvReviewCount = tvReviewCount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; with true, LayoutInflater would return the parent instead
    // of the layout's root, and bind needs the root. The parent, when given, only supplies layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_facility_large, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityLargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are missing the one reported is
      // the earliest here; for example, if tv_price and tv_review_count are both absent, the
      // message names tv_price.
      id = R.id.btn_favorite;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // view has the id; its generic result is cast on assignment, so a view of another type here
      // throws ClassCastException.
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.iv_facility_image;
      ImageView ivFacilityImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFacilityImage == null) {
        break missingId;
      }

      id = R.id.iv_location_icon;
      ImageView ivLocationIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocationIcon == null) {
        break missingId;
      }

      id = R.id.iv_star1;
      ImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar1 == null) {
        break missingId;
      }

      id = R.id.iv_star2;
      ImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar2 == null) {
        break missingId;
      }

      id = R.id.iv_star3;
      ImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar3 == null) {
        break missingId;
      }

      id = R.id.iv_star4;
      ImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar4 == null) {
        break missingId;
      }

      id = R.id.iv_star5;
      ImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
      if (ivStar5 == null) {
        break missingId;
      }

      id = R.id.ll_price_container;
      LinearLayout llPriceContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPriceContainer == null) {
        break missingId;
      }

      id = R.id.ll_rating_container;
      LinearLayout llRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRatingContainer == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_facility_name;
      TextView tvFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_badge;
      TextView tvMaintenanceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceBadge == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_rate_label;
      TextView tvRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_reservation_fee;
      TextView tvReservationFee = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationFee == null) {
        break missingId;
      }

      id = R.id.tv_review_count;
      TextView tvReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewCount == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups found a view; the cast throws ClassCastException
      // if the tree's root is not a CardView.
      return new ItemFacilityLargeBinding((CardView) rootView, btnFavorite, ivFacilityImage,
          ivLocationIcon, ivStar1, ivStar2, ivStar3, ivStar4, ivStar5, llPriceContainer,
          llRatingContainer, tvDistance, tvFacilityName, tvLocation, tvMaintenanceBadge, tvPrice,
          tvRateLabel, tvReservationFee, tvReviewCount);
    }
    // Turns the numeric id into its full resource name of the form package:type/entry, so the
    // message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns a partly filled binding: a missing view always ends in this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
