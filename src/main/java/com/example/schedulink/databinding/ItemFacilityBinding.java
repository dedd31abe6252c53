/*
 * Binds item_facility, a CardView holding a facility's image, name, location, price, rating,
 * maintenance badge and favorite button, and exposes each of these as a typed final field. Both
 * inflate overloads lead to bind, which finds the seven children once in a fixed order, from
 * btn_favorite to tv_maintenance_badge. It returns a binding only when all seven exist and
 * otherwise throws, naming the first one missing. getRoot() returns the card itself.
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

public final class ItemFacilityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView facilityImage;

  @NonNull
  public final TextView facilityLocation;

  @NonNull
  public final TextView facilityName;

  @NonNull
  public final TextView facilityPrice;

  @NonNull
  public final TextView facilityRating;

  @NonNull
  public final TextView tvMaintenanceBadge;

  private ItemFacilityBinding(@NonNull CardView rootView, @NonNull ImageButton btnFavorite,
      @NonNull ImageView facilityImage, @NonNull TextView facilityLocation,
      @NonNull TextView facilityName, @NonNull TextView facilityPrice,
      @NonNull TextView facilityRating, @NonNull TextView tvMaintenanceBadge) {
    this.rootView = rootView;
    this.btnFavorite = btnFavorite;
    this.facilityImage = facilityImage;
    this.facilityLocation = facilityLocation;
    this.facilityName = facilityName;
    this.facilityPrice = facilityPrice;
    this.facilityRating = facilityRating;
    this.tvMaintenanceBadge = tvMaintenanceBadge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the card is neither given parent layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the card itself rather than the
    // parent, which bind needs for its CardView cast. Attaching is done separately by addView.
    View root = inflater.inflate(R.layout.item_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks to the throw with id still set to that lookup's ID. For example, a
    // layout missing facility_price gets through favorite, image, location and name, then reports
    // facility_price.
    missingId: {
      id = R.id.btn_favorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.facility_image;
      ImageView facilityImage = ViewBindings.findChildViewById(rootView, id);
      if (facilityImage == null) {
        break missingId;
      }

      id = R.id.facility_location;
      TextView facilityLocation = ViewBindings.findChildViewById(rootView, id);
      if (facilityLocation == null) {
        break missingId;
      }

      id = R.id.facility_name;
      TextView facilityName = ViewBindings.findChildViewById(rootView, id);
      if (facilityName == null) {
        break missingId;
      }

      id = R.id.facility_price;
      TextView facilityPrice = ViewBindings.findChildViewById(rootView, id);
      if (facilityPrice == null) {
        break missingId;
      }

      id = R.id.facility_rating;
      TextView facilityRating = ViewBindings.findChildViewById(rootView, id);
      if (facilityRating == null) {
        break missingId;
      }

      id = R.id.tv_maintenance_badge;
      TextView tvMaintenanceBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvMaintenanceBadge == null) {
        break missingId;
      }

      // The CardView cast runs only after all seven children were found, so a root of another type
      // raises ClassCastException, not the missing-view error.
      return new ItemFacilityBinding((CardView) rootView, btnFavorite, facilityImage,
          facilityLocation, facilityName, facilityPrice, facilityRating, tvMaintenanceBadge);
    }
    // getResourceName gives the full name, such as one ending in ":id/facility_price", for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
