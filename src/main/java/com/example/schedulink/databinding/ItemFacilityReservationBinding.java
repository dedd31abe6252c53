/*
 * Holds typed references to the six TextViews of the item_facility_reservation layout, whose root
 * is a LinearLayout. inflate builds the layout without attaching it through the inflater,
 * optionally adds it to the parent, and hands the root to bind; bind can also be called on an
 * existing tree. bind checks the six ids in order and throws with the first missing id's resource
 * name, so a binding only exists with all six views present.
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

public final class ItemFacilityReservationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvReservationAvatar;

  @NonNull
  public final TextView tvReservationLive;

  @NonNull
  public final TextView tvReservationMeta;

  @NonNull
  public final TextView tvReservationName;

  @NonNull
  public final TextView tvReservationStatus;

  @NonNull
  public final TextView tvReservationType;

  /**
   * Private, reached only from bind after every lookup succeeded, so each field is non-null.
   */
  private ItemFacilityReservationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvReservationAvatar, @NonNull TextView tvReservationLive,
      @NonNull TextView tvReservationMeta, @NonNull TextView tvReservationName,
      @NonNull TextView tvReservationStatus, @NonNull TextView tvReservationType) {
    this.rootView = rootView;
    this.tvReservationAvatar = tvReservationAvatar;
    this.tvReservationLive = tvReservationLive;
    this.tvReservationMeta = tvReservationMeta;
    this.tvReservationName = tvReservationName;
    this.tvReservationStatus = tvReservationStatus;
    this.tvReservationType = tvReservationType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFacilityReservationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFacilityReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not the parent; the
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_facility_reservation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFacilityReservationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Checked first, so if this id and a later one are both missing, the error names
      // tv_reservation_avatar.
      id = R.id.tv_reservation_avatar;
      // A view under this id that is not a TextView throws ClassCastException on assignment.
      TextView tvReservationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationAvatar == null) {
        break missingId;
      }

      id = R.id.tv_reservation_live;
      TextView tvReservationLive = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationLive == null) {
        break missingId;
      }

      id = R.id.tv_reservation_meta;
      TextView tvReservationMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationMeta == null) {
        break missingId;
      }

      id = R.id.tv_reservation_name;
      TextView tvReservationName = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationName == null) {
        break missingId;
      }

      id = R.id.tv_reservation_status;
      TextView tvReservationStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationStatus == null) {
        break missingId;
      }

      id = R.id.tv_reservation_type;
      TextView tvReservationType = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationType == null) {
        break missingId;
      }

      // The cast requires the bound tree's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemFacilityReservationBinding((LinearLayout) rootView, tvReservationAvatar,
          tvReservationLive, tvReservationMeta, tvReservationName, tvReservationStatus,
          tvReservationType);
    }
    // getResourceName gives the package:type/entry name, so the message shows the missing id by
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
