/*
 * Binds the item_calendar_day layout, a FrameLayout root with a day text view and a plain View
 * used as an indicator. inflate builds the tree and bind resolves both children, constructing the
 * binding only when both are present and otherwise throwing with the missing id.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

public final class ItemCalendarDayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvDay;

  /**
   * Typed as plain View, exposing only View methods.
   */
  @NonNull
  public final View vBookedIndicator;

  private ItemCalendarDayBinding(@NonNull FrameLayout rootView, @NonNull TextView tvDay,
      @NonNull View vBookedIndicator) {
    this.rootView = rootView;
    this.tvDay = tvDay;
    this.vBookedIndicator = vBookedIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCalendarDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind gets the day cell itself; parent only informs its
    // layout params.
    View root = inflater.inflate(R.layout.item_calendar_day, parent, false);
    // parent must be non-null if attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCalendarDayBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.v_booked_indicator;
      View vBookedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vBookedIndicator == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; another root type throws even with both children
      // found.
      return new ItemCalendarDayBinding((FrameLayout) rootView, tvDay, vBookedIndicator);
    }
    // tv_day is checked first, so when both views are missing its id is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
