/*
 * Binds the item_booking_addon_row layout: a LinearLayout root with three text views for detail,
 * label and value, plus a plain View used as a divider. inflate produces the tree, and bind looks
 * up the four children in declaration order. bind then builds the instance through the private
 * constructor, or throws on the first child it cannot find. The public final fields and getRoot
 * give callers direct access afterwards.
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

public final class ItemBookingAddonRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddonDetail;

  @NonNull
  public final TextView tvAddonLabel;

  @NonNull
  public final TextView tvAddonValue;

  /**
   * Held as a plain View, so only View methods apply to the divider without casting.
   */
  @NonNull
  public final View viewAddonDivider;

  private ItemBookingAddonRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAddonDetail, @NonNull TextView tvAddonLabel,
      @NonNull TextView tvAddonValue, @NonNull View viewAddonDivider) {
    this.rootView = rootView;
    this.tvAddonDetail = tvAddonDetail;
    this.tvAddonLabel = tvAddonLabel;
    this.tvAddonValue = tvAddonValue;
    this.viewAddonDivider = viewAddonDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingAddonRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingAddonRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is asked not to attach so it returns the row's root; a given parent still
    // shapes that root's layout params.
    View root = inflater.inflate(R.layout.item_booking_addon_row, parent, false);
    // If attachToParent is true, parent has to be non-null, since it receives addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingAddonRowBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.tv_addon_detail;
      TextView tvAddonDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonDetail == null) {
        break missingId;
      }

      id = R.id.tv_addon_label;
      TextView tvAddonLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonLabel == null) {
        break missingId;
      }

      id = R.id.tv_addon_value;
      TextView tvAddonValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddonValue == null) {
        break missingId;
      }

      id = R.id.view_addon_divider;
      View viewAddonDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAddonDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemBookingAddonRowBinding((LinearLayout) rootView, tvAddonDetail, tvAddonLabel,
          tvAddonValue, viewAddonDivider);
    }
    // For example, with detail and label present but tv_addon_value absent, id holds
    // R.id.tv_addon_value here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
