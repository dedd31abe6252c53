/*
 * Binds the item_top_facility layout: a CardView root holding an image and three TextViews.
 * inflate creates the view tree and passes its root to bind. bind resolves the four children by ID
 * in order and either returns a fully populated instance or throws on the first absent child.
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

public final class ItemTopFacilityBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivTopFacility;

  @NonNull
  public final TextView tvTopBadge;

  @NonNull
  public final TextView tvTopLocation;

  @NonNull
  public final TextView tvTopName;

  private ItemTopFacilityBinding(@NonNull CardView rootView, @NonNull ImageView ivTopFacility,
      @NonNull TextView tvTopBadge, @NonNull TextView tvTopLocation, @NonNull TextView tvTopName) {
    this.rootView = rootView;
    this.ivTopFacility = ivTopFacility;
    this.tvTopBadge = tvTopBadge;
    this.tvTopLocation = tvTopLocation;
    this.tvTopName = tvTopName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFacilityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFacilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root proper layout params, while attachment is left to the
    // manual addView below. That step requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_top_facility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFacilityBinding bind(@NonNull View rootView) {
    int id;
    // Because id is set before each lookup, a break carries the first absent ID out of the block.
    // For example, with tv_top_badge missing, tv_top_location and tv_top_name are never searched.
    missingId: {
      id = R.id.iv_top_facility;
      ImageView ivTopFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFacility == null) {
        break missingId;
      }

      id = R.id.tv_top_badge;
      TextView tvTopBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBadge == null) {
        break missingId;
      }

      id = R.id.tv_top_location;
      TextView tvTopLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvTopLocation == null) {
        break missingId;
      }

      id = R.id.tv_top_name;
      TextView tvTopName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopName == null) {
        break missingId;
      }

      // The CardView cast happens only once all four children are found. A root of another type
      // throws ClassCastException here.
      return new ItemTopFacilityBinding((CardView) rootView, ivTopFacility, tvTopBadge,
          tvTopLocation, tvTopName);
    }
    // Maps the int ID to its package:type/entry name so the exception names the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
