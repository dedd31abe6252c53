/*
 * Finds the views of the filter bottom sheet layout by resource ID and keeps them in final typed
 * fields, so callers can use each control without their own findViewById calls and casts. Both
 * inflate overloads build the view tree and pass its root to bind. bind checks every required view
 * in a fixed order and calls the private constructor only once all of them are found. After that
 * the object never changes, and getRoot returns the LinearLayout that was inflated or passed to
 * bind.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.slider.RangeSlider;

/**
 * Implements ViewBinding, so code that works with any binding can still reach the root view
 * through getRoot.
 */
public final class LayoutFilterBottomSheetBinding implements ViewBinding {
  /**
   * Outermost view of the layout. bind casts the given view to LinearLayout, so a layout with
   * another root type fails with ClassCastException when the binding is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnApplyFilter;

  @NonNull
  public final ImageView btnCloseFilter;

  @NonNull
  public final TextView btnResetFilter;

  /**
   * The five rating radio buttons, the rgReviews group and the five row layouts are each found by
   * their own ID. Nothing in this class links a row to its button, so any such pairing is set up
   * by the layout or by calling code.
   */
  @NonNull
  public final RadioButton rb1Star;

  @NonNull
  public final RadioButton rb2Star;

  @NonNull
  public final RadioButton rb3Star;

  @NonNull
  public final RadioButton rb4Star;

  @NonNull
  public final RadioButton rb5Star;

  @NonNull
  public final RadioGroup rgReviews;

  @NonNull
  public final LinearLayout row1Star;

  @NonNull
  public final LinearLayout row2Star;

  @NonNull
  public final LinearLayout row3Star;

  @NonNull
  public final LinearLayout row4Star;

  @NonNull
  public final LinearLayout row5Star;

  /**
   * Both sliders are RangeSlider views, which hold a list of values rather than one. Nothing here
   * writes to them or to the two value text views below.
   */
  @NonNull
  public final RangeSlider sliderCapacity;

  @NonNull
  public final RangeSlider sliderPriceRange;

  @NonNull
  public final TextView tvCapacityValue;

  @NonNull
  public final TextView tvPriceRangeValue;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private LayoutFilterBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnApplyFilter, @NonNull ImageView btnCloseFilter,
      @NonNull TextView btnResetFilter, @NonNull RadioButton rb1Star, @NonNull RadioButton rb2Star,
      @NonNull RadioButton rb3Star, @NonNull RadioButton rb4Star, @NonNull RadioButton rb5Star,
      @NonNull RadioGroup rgReviews, @NonNull LinearLayout row1Star, @NonNull LinearLayout row2Star,
      @NonNull LinearLayout row3Star, @NonNull LinearLayout row4Star,
      @NonNull LinearLayout row5Star, @NonNull RangeSlider sliderCapacity,
      @NonNull RangeSlider sliderPriceRange, @NonNull TextView tvCapacityValue,
      @NonNull TextView tvPriceRangeValue) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnCloseFilter = btnCloseFilter;
    this.btnResetFilter = btnResetFilter;
    this.rb1Star = rb1Star;
    this.rb2Star = rb2Star;
    this.rb3Star = rb3Star;
    this.rb4Star = rb4Star;
    this.rb5Star = rb5Star;
    this.rgReviews = rgReviews;
    this.row1Star = row1Star;
    this.row2Star = row2Star;
    this.row3Star = row3Star;
    this.row4Star = row4Star;
    this.row5Star = row5Star;
    this.sliderCapacity = sliderCapacity;
    this.sliderPriceRange = sliderPriceRange;
    this.tvCapacityValue = tvCapacityValue;
    this.tvPriceRangeValue = tvPriceRangeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets default layout params rather than ones resolved
   * against a container.
   */
  @NonNull
  public static LayoutFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent so the root's layout params are resolved against it, but always with attach set
   * to false; the view is attached here with addView only when attachToParent is true.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static LayoutFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding for root whether or not it was attached.
    return bind(root);
  }

  /**
   * Looks up the required IDs one at a time. The first lookup that returns null ends the search,
   * so only that first missing ID is reported, even if later ones are also absent.
   */
  @NonNull
  public static LayoutFilterBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, so the error can name it.
    int id;
    missingId: {
      // id is overwritten before each lookup, so after a break it still holds the ID that failed.
      // Reordering these steps changes which ID the error names when several are missing.
      id = R.id.btn_apply_filter;
      AppCompatButton btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_close_filter;
      ImageView btnCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseFilter == null) {
        break missingId;
      }

      id = R.id.btn_reset_filter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.rb_1_star;
      RadioButton rb1Star = ViewBindings.findChildViewById(rootView, id);
      if (rb1Star == null) {
        break missingId;
      }

      id = R.id.rb_2_star;
      RadioButton rb2Star = ViewBindings.findChildViewById(rootView, id);
      if (rb2Star == null) {
        break missingId;
      }

      id = R.id.rb_3_star;
      RadioButton rb3Star = ViewBindings.findChildViewById(rootView, id);
      if (rb3Star == null) {
        break missingId;
      }

      id = R.id.rb_4_star;
      RadioButton rb4Star = ViewBindings.findChildViewById(rootView, id);
      if (rb4Star == null) {
        break missingId;
      }

      id = R.id.rb_5_star;
      RadioButton rb5Star = ViewBindings.findChildViewById(rootView, id);
      if (rb5Star == null) {
        break missingId;
      }

      id = R.id.rg_reviews;
      RadioGroup rgReviews = ViewBindings.findChildViewById(rootView, id);
      if (rgReviews == null) {
        break missingId;
      }

      id = R.id.row_1_star;
      LinearLayout row1Star = ViewBindings.findChildViewById(rootView, id);
      if (row1Star == null) {
        break missingId;
      }

      id = R.id.row_2_star;
      LinearLayout row2Star = ViewBindings.findChildViewById(rootView, id);
      if (row2Star == null) {
        break missingId;
      }

      id = R.id.row_3_star;
      LinearLayout row3Star = ViewBindings.findChildViewById(rootView, id);
      if (row3Star == null) {
        break missingId;
      }

      id = R.id.row_4_star;
      LinearLayout row4Star = ViewBindings.findChildViewById(rootView, id);
      if (row4Star == null) {
        break missingId;
      }

      id = R.id.row_5_star;
      LinearLayout row5Star = ViewBindings.findChildViewById(rootView, id);
      if (row5Star == null) {
        break missingId;
      }

      id = R.id.slider_capacity;
      RangeSlider sliderCapacity = ViewBindings.findChildViewById(rootView, id);
      if (sliderCapacity == null) {
        break missingId;
      }

      id = R.id.slider_price_range;
      RangeSlider sliderPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (sliderPriceRange == null) {
        break missingId;
      }

      id = R.id.tv_capacity_value;
      TextView tvCapacityValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCapacityValue == null) {
        break missingId;
      }

      id = R.id.tv_price_range_value;
      TextView tvPriceRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRangeValue == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root cast comes last, so a missing
      // view is reported before a wrong root type.
      return new LayoutFilterBottomSheetBinding((LinearLayout) rootView, btnApplyFilter,
          btnCloseFilter, btnResetFilter, rb1Star, rb2Star, rb3Star, rb4Star, rb5Star, rgReviews,
          row1Star, row2Star, row3Star, row4Star, row5Star, sliderCapacity, sliderPriceRange,
          tvCapacityValue, tvPriceRangeValue);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message shows
    // a name such as id/slider_capacity instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never get a binding with unset fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
