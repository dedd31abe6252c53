/*
 * Binds item_facility_amenity, a LinearLayout row with three text views for an amenity's name,
 * detail and price, exposed as typed final fields. inflate builds the tree and always passes it to
 * bind. bind resolves the three children once, in detail, name, price order, and returns a binding
 * only when all of them are present.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemFacilityAmenityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAmenityDetail;

  @NonNull
  public final TextView tvAmenityName;

  @NonNull
  public final TextView tvAmenityPrice;

  private ItemFacilityAmenityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAmenityDetail, @NonNull TextView tvAmenityName,
      @NonNull TextView tvAmenityPrice) {
    this.rootView = rootView;
    this.tvAmenityDetail = tvAmenityDetail;
    this.tvAmenityName = tvAmenityName;
    this.tvAmenityPrice = tvAmenityPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityAmenityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityAmenityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. addView below does the attaching only when asked, and it
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.item_facility_amenity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityAmenityBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null lookup breaks out with id naming the absent view. For example, if only
    // tv_amenity_price is missing, the first two lookups succeed and the message names
    // tv_amenity_price.
    missingId: {
      id = R.id.tv_amenity_detail;
      TextView tvAmenityDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityDetail == null) {
        break missingId;
      }

      id = R.id.tv_amenity_name;
      TextView tvAmenityName = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityName == null) {
        break missingId;
      }

      id = R.id.tv_amenity_price;
      TextView tvAmenityPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAmenityPrice == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a root of another type raises
      // ClassCastException, not the missing-view error.
      return new ItemFacilityAmenityBinding((LinearLayout) rootView, tvAmenityDetail, tvAmenityName,
          tvAmenityPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
