/*
 * Binds the item_booking layout, a CardView root holding an image, five text views for date,
 * facility name, status, time and reservation type, a badge text view and a plain View stripe.
 * inflate builds the tree from the layout and passes its root to bind. bind resolves all eight
 * children in a fixed order and constructs the binding only if every lookup succeeds. Callers use
 * getRoot for the card and the public final fields for its contents, which stay the same for the
 * instance's lifetime.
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

public final class ItemBookingBinding implements ViewBinding {
  /**
   * Typed as CardView because bind casts the layout root to that class.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBookingImage;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingFacilityName;

  @NonNull
  public final TextView tvBookingStatus;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvRatedBadge;

  @NonNull
  public final TextView tvReservationType;

  /**
   * A plain View, so colour or visibility changes go through View methods only.
   */
  @NonNull
  public final View viewStatusStripe;

  private ItemBookingBinding(@NonNull CardView rootView, @NonNull ImageView ivBookingImage,
      @NonNull TextView tvBookingDate, @NonNull TextView tvBookingFacilityName,
      @NonNull TextView tvBookingStatus, @NonNull TextView tvBookingTime,
      @NonNull TextView tvRatedBadge, @NonNull TextView tvReservationType,
      @NonNull View viewStatusStripe) {
    this.rootView = rootView;
    this.ivBookingImage = ivBookingImage;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingFacilityName = tvBookingFacilityName;
    this.tvBookingStatus = tvBookingStatus;
    this.tvBookingTime = tvBookingTime;
    this.tvRatedBadge = tvRatedBadge;
    this.tvReservationType = tvReservationType;
    this.viewStatusStripe = viewStatusStripe;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is not done by the inflater, which would otherwise return the parent; bind must
    // receive the card root.
    View root = inflater.inflate(R.layout.item_booking, parent, false);
    // The caller must supply a non-null parent when attachToParent is true, as addView is called
    // on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    // The eight lookups run in field order, and the labeled block ends at the first null result.
    missingId: {
      id = R.id.ivBookingImage;
      ImageView ivBookingImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingImage == null) {
        break missingId;
      }

      id = R.id.tvBookingDate;
      TextView tvBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingDate == null) {
        break missingId;
      }

      id = R.id.tvBookingFacilityName;
      TextView tvBookingFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingFacilityName == null) {
        break missingId;
      }

      id = R.id.tvBookingStatus;
      TextView tvBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingStatus == null) {
        break missingId;
      }

      id = R.id.tvBookingTime;
      TextView tvBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTime == null) {
        break missingId;
      }

      id = R.id.tvRatedBadge;
      TextView tvRatedBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvRatedBadge == null) {
        break missingId;
      }

      id = R.id.tvReservationType;
      TextView tvReservationType = ViewBindings.findChildViewById(rootView, id);
      if (tvReservationType == null) {
        break missingId;
      }

      id = R.id.viewStatusStripe;
      View viewStatusStripe = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusStripe == null) {
        break missingId;
      }

      // The card root cast succeeds only if the layout's root element is a CardView.
      return new ItemBookingBinding((CardView) rootView, ivBookingImage, tvBookingDate,
          tvBookingFacilityName, tvBookingStatus, tvBookingTime, tvRatedBadge, tvReservationType,
          viewStatusStripe);
    }
    // If, say, only tvRatedBadge is missing, the five lookups before it succeed, the sixth breaks
    // out, and R.id.tvRatedBadge is the id turned into a name here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
