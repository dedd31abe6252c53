/*
 * Binds the item_simple_booking layout: a CardView root with three TextViews and a plain View.
 * inflate creates the layout and passes its root to bind. bind looks up the four children in a
 * fixed order, fails on the first one that is missing, and otherwise builds an instance whose
 * fields never change.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemSimpleBookingBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvSimpleBookingStatus;

  @NonNull
  public final TextView tvSimpleBookingTime;

  @NonNull
  public final TextView tvSimpleBookingUser;

  /**
   * A plain View with no text or image, so callers can change only properties common to every
   * View, such as background or visibility.
   */
  @NonNull
  public final View viewPriorityDot;

  private ItemSimpleBookingBinding(@NonNull CardView rootView,
      @NonNull TextView tvSimpleBookingStatus, @NonNull TextView tvSimpleBookingTime,
      @NonNull TextView tvSimpleBookingUser, @NonNull View viewPriorityDot) {
    this.rootView = rootView;
    this.tvSimpleBookingStatus = tvSimpleBookingStatus;
    this.tvSimpleBookingTime = tvSimpleBookingTime;
    this.tvSimpleBookingUser = tvSimpleBookingUser;
    this.viewPriorityDot = viewPriorityDot;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSimpleBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSimpleBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent contributes only layout params. The manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_simple_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSimpleBookingBinding bind(@NonNull View rootView) {
    int id;
    // If tv_simple_booking_status is present but tv_simple_booking_time is absent, id still holds
    // the time ID at the break, and that is the one reported.
    missingId: {
      id = R.id.tv_simple_booking_status;
      TextView tvSimpleBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleBookingStatus == null) {
        break missingId;
      }

      id = R.id.tv_simple_booking_time;
      TextView tvSimpleBookingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleBookingTime == null) {
        break missingId;
      }

      id = R.id.tv_simple_booking_user;
      TextView tvSimpleBookingUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSimpleBookingUser == null) {
        break missingId;
      }

      id = R.id.view_priority_dot;
      View viewPriorityDot = ViewBindings.findChildViewById(rootView, id);
      if (viewPriorityDot == null) {
        break missingId;
      }

      // Casts the root only after every child is found. A non-CardView root throws
      // ClassCastException here.
      return new ItemSimpleBookingBinding((CardView) rootView, tvSimpleBookingStatus,
          tvSimpleBookingTime, tvSimpleBookingUser, viewPriorityDot);
    }
    // Resolves the stored ID to its resource name so the error names the missing child instead of
    // an int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
