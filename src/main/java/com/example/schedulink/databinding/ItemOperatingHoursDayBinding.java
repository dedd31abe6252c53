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

/**
 * Holds three TextViews found inside a LinearLayout root, built by bind from a view produced by
 * inflate or supplied by the caller.
 */
public final class ItemOperatingHoursDayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHoursBadge;

  @NonNull
  public final TextView tvHoursDay;

  @NonNull
  public final TextView tvHoursTime;

  private ItemOperatingHoursDayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHoursBadge, @NonNull TextView tvHoursDay, @NonNull TextView tvHoursTime) {
    this.rootView = rootView;
    this.tvHoursBadge = tvHoursBadge;
    this.tvHoursDay = tvHoursDay;
    this.tvHoursTime = tvHoursTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOperatingHoursDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOperatingHoursDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get layout params, never attaching through the inflater.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_operating_hours_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOperatingHoursDayBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the first absent view's ID. For example, if
    // tv_hours_day is missing, tv_hours_time is never searched and tv_hours_day is reported.
    missingId: {
      id = R.id.tv_hours_badge;
      TextView tvHoursBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursBadge == null) {
        break missingId;
      }

      id = R.id.tv_hours_day;
      TextView tvHoursDay = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursDay == null) {
        break missingId;
      }

      id = R.id.tv_hours_time;
      TextView tvHoursTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHoursTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // children were found.
      return new ItemOperatingHoursDayBinding((LinearLayout) rootView, tvHoursBadge, tvHoursDay,
          tvHoursTime);
    }
    // The resource lookup gives the readable package:type/entry name for the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
