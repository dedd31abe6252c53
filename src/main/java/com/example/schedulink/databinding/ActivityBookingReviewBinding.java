/*
 * Holds typed references to the views of the booking review layout, so calling code can read and
 * fill them without repeated id lookups. Both inflate overloads build the view tree from
 * R.layout.activity_booking_review and pass it to bind. bind looks up each required child by id
 * and calls the private constructor only when every lookup succeeds; the constructor stores the
 * views in final fields. getRoot hands back the top ConstraintLayout for use as the screen's
 * content. A missing view stops binding with a NullPointerException that names the absent id, so
 * no instance ever holds a null field.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

/**
 * Every field is final and is assigned once, in the private constructor. Instances come only from
 * bind, directly or through inflate, so a binding always points at one fixed view tree and never
 * changes after it is built.
 */
public final class ActivityBookingReviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree. It stays private and is reached through getRoot. bind casts whatever
   * view it is given to ConstraintLayout before storing it here, so a root of any other type fails
   * with a ClassCastException once all the lookups have passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up first in bind, so if several views are missing, the id of this one is the one
   * reported.
   */
  @NonNull
  public final LinearLayout bookingReviewContent;

  @NonNull
  public final ImageView btnBackReview;

  /**
   * This is the only field typed as AppCompatButton. Its lookup in bind uses that type, so a view
   * with this id of an unrelated type would fail the assignment there.
   */
  @NonNull
  public final AppCompatButton btnContinueBooking;

  /**
   * Although named like a button, this is held as a LinearLayout. Any click handling that callers
   * attach goes on the whole container, and the same is true of btnEditDate and btnEditGuests.
   */
  @NonNull
  public final LinearLayout btnEditAddons;

  @NonNull
  public final LinearLayout btnEditDate;

  @NonNull
  public final LinearLayout btnEditGuests;

  /**
   * A CardView that sits alongside cbRefundPolicy and llRefundPolicy. Each of the three has its
   * own id and is looked up separately, so removing any one of them from the layout makes bind
   * throw.
   */
  @NonNull
  public final CardView cardRefundPolicy;

  /**
   * Held as a CheckBox, so callers can read or set its checked state straight from this field
   * without casting.
   */
  @NonNull
  public final CheckBox cbRefundPolicy;

  @NonNull
  public final ImageView ivReviewFacility;

  /**
   * Container for the breakdown rows declared below. Each is a separate field, so code that shows
   * or hides a row changes that row's RelativeLayout, not this parent.
   */
  @NonNull
  public final LinearLayout llPriceBreakdown;

  @NonNull
  public final LinearLayout llRefundPolicy;

  /**
   * Despite the ll prefix, this field and its lookup in bind use ConstraintLayout. Changing the
   * tag in the layout means changing both this declaration and the lookup.
   */
  @NonNull
  public final ConstraintLayout llReviewAddonsContainer;

  /**
   * A CardView held separately from the content area; tvFooterRateLabel and tvFooterTotalPrice are
   * its named text fields.
   */
  @NonNull
  public final CardView reviewFooter;

  @NonNull
  public final RelativeLayout reviewHeader;

  /**
   * Each rlBreakdown row has a matching pair of TextViews further down, a Label and a Price, with
   * the same middle name. The base price is the exception: it has a label and a price field but no
   * row field of its own.
   */
  @NonNull
  public final RelativeLayout rlBreakdownBleachers;

  @NonNull
  public final RelativeLayout rlBreakdownChairs;

  @NonNull
  public final RelativeLayout rlBreakdownDiscount;

  @NonNull
  public final RelativeLayout rlBreakdownFans;

  @NonNull
  public final RelativeLayout rlBreakdownLighting;

  /**
   * The row, label and price for this entry follow the same naming pattern as the others:
   * rlBreakdownPaymongoFee, tvBreakdownPaymongoFeeLabel and tvBreakdownPaymongoFeePrice.
   */
  @NonNull
  public final RelativeLayout rlBreakdownPaymongoFee;

  @NonNull
  public final RelativeLayout rlBreakdownReservationUpon;

  @NonNull
  public final RelativeLayout rlBreakdownScoreboard;

  @NonNull
  public final RelativeLayout rlBreakdownSound;

  @NonNull
  public final RelativeLayout rlBreakdownStage;

  @NonNull
  public final RelativeLayout rlBreakdownTables;

  /**
   * The base label and price have no enclosing row field. That leaves only these two TextViews for
   * any code that wants to change the base line.
   */
  @NonNull
  public final TextView tvBreakdownBaseLabel;

  @NonNull
  public final TextView tvBreakdownBasePrice;

  @NonNull
  public final TextView tvBreakdownBleachersLabel;

  @NonNull
  public final TextView tvBreakdownBleachersPrice;

  @NonNull
  public final TextView tvBreakdownChairsLabel;

  @NonNull
  public final TextView tvBreakdownChairsPrice;

  @NonNull
  public final TextView tvBreakdownDiscountLabel;

  @NonNull
  public final TextView tvBreakdownDiscountPrice;

  @NonNull
  public final TextView tvBreakdownFansLabel;

  @NonNull
  public final TextView tvBreakdownFansPrice;

  @NonNull
  public final TextView tvBreakdownLightingLabel;

  @NonNull
  public final TextView tvBreakdownLightingPrice;

  /**
   * The label half of the fee pair. It is separate from the price TextView, so the wording and the
   * amount can be set on their own.
   */
  @NonNull
  public final TextView tvBreakdownPaymongoFeeLabel;

  @NonNull
  public final TextView tvBreakdownPaymongoFeePrice;

  @NonNull
  public final TextView tvBreakdownReservationUponLabel;

  @NonNull
  public final TextView tvBreakdownReservationUponPrice;

  @NonNull
  public final TextView tvBreakdownScoreboardLabel;

  @NonNull
  public final TextView tvBreakdownScoreboardPrice;

  @NonNull
  public final TextView tvBreakdownSoundLabel;

  @NonNull
  public final TextView tvBreakdownSoundPrice;

  @NonNull
  public final TextView tvBreakdownStageLabel;

  @NonNull
  public final TextView tvBreakdownStagePrice;

  @NonNull
  public final TextView tvBreakdownTablesLabel;

  @NonNull
  public final TextView tvBreakdownTablesPrice;

  /**
   * One of the two footer TextViews. It is separate from tvFooterTotalPrice, so the label and the
   * amount are set independently.
   */
  @NonNull
  public final TextView tvFooterRateLabel;

  @NonNull
  public final TextView tvFooterTotalPrice;

  /**
   * A TextView distinct from the refund checkbox and its card. It has its own id and is required
   * by bind like the rest.
   */
  @NonNull
  public final TextView tvRefundPolicyView;

  /**
   * Paired in the layout with vAddonsSeparator and llReviewAddonsContainer. All three are
   * required, so none can be dropped from the layout without bind failing.
   */
  @NonNull
  public final TextView tvReviewAddons;

  @NonNull
  public final TextView tvReviewDateTime;

  @NonNull
  public final TextView tvReviewDueDate;

  @NonNull
  public final TextView tvReviewFacilityName;

  @NonNull
  public final TextView tvReviewFacilityType;

  @NonNull
  public final TextView tvReviewGuests;

  @NonNull
  public final TextView tvReviewLocation;

  @NonNull
  public final TextView tvReviewRating;

  /**
   * A separate TextView from tvFooterTotalPrice. Code that updates a total must set each view it
   * wants to change; the two fields are not linked here.
   */
  @NonNull
  public final TextView tvReviewTotalPrice;

  /**
   * Typed only as View, the most general type among the fields. bind's lookup for it succeeds for
   * any view carrying this id, whatever its tag in the layout.
   */
  @NonNull
  public final View vAddonsSeparator;

  /**
   * Private, so outside code cannot build a binding from arbitrary views. bind is the only caller,
   * and it passes the arguments in exactly this order once every lookup has returned non-null.
   */
  private ActivityBookingReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingReviewContent, @NonNull ImageView btnBackReview,
      @NonNull AppCompatButton btnContinueBooking, @NonNull LinearLayout btnEditAddons,
      @NonNull LinearLayout btnEditDate, @NonNull LinearLayout btnEditGuests,
      @NonNull CardView cardRefundPolicy, @NonNull CheckBox cbRefundPolicy,
      @NonNull ImageView ivReviewFacility, @NonNull LinearLayout llPriceBreakdown,
      @NonNull LinearLayout llRefundPolicy, @NonNull ConstraintLayout llReviewAddonsContainer,
      @NonNull CardView reviewFooter, @NonNull RelativeLayout reviewHeader,
      @NonNull RelativeLayout rlBreakdownBleachers, @NonNull RelativeLayout rlBreakdownChairs,
      @NonNull RelativeLayout rlBreakdownDiscount, @NonNull RelativeLayout rlBreakdownFans,
      @NonNull RelativeLayout rlBreakdownLighting, @NonNull RelativeLayout rlBreakdownPaymongoFee,
      @NonNull RelativeLayout rlBreakdownReservationUpon,
      @NonNull RelativeLayout rlBreakdownScoreboard, @NonNull RelativeLayout rlBreakdownSound,
      @NonNull RelativeLayout rlBreakdownStage, @NonNull RelativeLayout rlBreakdownTables,
      @NonNull TextView tvBreakdownBaseLabel, @NonNull TextView tvBreakdownBasePrice,
      @NonNull TextView tvBreakdownBleachersLabel, @NonNull TextView tvBreakdownBleachersPrice,
      @NonNull TextView tvBreakdownChairsLabel, @NonNull TextView tvBreakdownChairsPrice,
      @NonNull TextView tvBreakdownDiscountLabel, @NonNull TextView tvBreakdownDiscountPrice,
      @NonNull TextView tvBreakdownFansLabel, @NonNull TextView tvBreakdownFansPrice,
      @NonNull TextView tvBreakdownLightingLabel, @NonNull TextView tvBreakdownLightingPrice,
      @NonNull TextView tvBreakdownPaymongoFeeLabel, @NonNull TextView tvBreakdownPaymongoFeePrice,
      @NonNull TextView tvBreakdownReservationUponLabel,
      @NonNull TextView tvBreakdownReservationUponPrice,
      @NonNull TextView tvBreakdownScoreboardLabel, @NonNull TextView tvBreakdownScoreboardPrice,
      @NonNull TextView tvBreakdownSoundLabel, @NonNull TextView tvBreakdownSoundPrice,
      @NonNull TextView tvBreakdownStageLabel, @NonNull TextView tvBreakdownStagePrice,
      @NonNull TextView tvBreakdownTablesLabel, @NonNull TextView tvBreakdownTablesPrice,
      @NonNull TextView tvFooterRateLabel, @NonNull TextView tvFooterTotalPrice,
      @NonNull TextView tvRefundPolicyView, @NonNull TextView tvReviewAddons,
      @NonNull TextView tvReviewDateTime, @NonNull TextView tvReviewDueDate,
      @NonNull TextView tvReviewFacilityName, @NonNull TextView tvReviewFacilityType,
      @NonNull TextView tvReviewGuests, @NonNull TextView tvReviewLocation,
      @NonNull TextView tvReviewRating, @NonNull TextView tvReviewTotalPrice,
      @NonNull View vAddonsSeparator) {
    // Plain field stores with no checks. The non-null guarantee comes entirely from bind's lookups
    // having passed before this point.
    this.rootView = rootView;
    this.bookingReviewContent = bookingReviewContent;
    this.btnBackReview = btnBackReview;
    this.btnContinueBooking = btnContinueBooking;
    this.btnEditAddons = btnEditAddons;
    this.btnEditDate = btnEditDate;
    this.btnEditGuests = btnEditGuests;
    this.cardRefundPolicy = cardRefundPolicy;
    this.cbRefundPolicy = cbRefundPolicy;
    this.ivReviewFacility = ivReviewFacility;
    this.llPriceBreakdown = llPriceBreakdown;
    this.llRefundPolicy = llRefundPolicy;
    this.llReviewAddonsContainer = llReviewAddonsContainer;
    this.reviewFooter = reviewFooter;
    this.reviewHeader = reviewHeader;
    this.rlBreakdownBleachers = rlBreakdownBleachers;
    this.rlBreakdownChairs = rlBreakdownChairs;
    this.rlBreakdownDiscount = rlBreakdownDiscount;
    this.rlBreakdownFans = rlBreakdownFans;
    this.rlBreakdownLighting = rlBreakdownLighting;
    this.rlBreakdownPaymongoFee = rlBreakdownPaymongoFee;
    this.rlBreakdownReservationUpon = rlBreakdownReservationUpon;
    this.rlBreakdownScoreboard = rlBreakdownScoreboard;
    this.rlBreakdownSound = rlBreakdownSound;
    this.rlBreakdownStage = rlBreakdownStage;
    this.rlBreakdownTables = rlBreakdownTables;
    this.tvBreakdownBaseLabel = tvBreakdownBaseLabel;
    this.tvBreakdownBasePrice = tvBreakdownBasePrice;
    this.tvBreakdownBleachersLabel = tvBreakdownBleachersLabel;
    this.tvBreakdownBleachersPrice = tvBreakdownBleachersPrice;
    this.tvBreakdownChairsLabel = tvBreakdownChairsLabel;
    this.tvBreakdownChairsPrice = tvBreakdownChairsPrice;
    this.tvBreakdownDiscountLabel = tvBreakdownDiscountLabel;
    this.tvBreakdownDiscountPrice = tvBreakdownDiscountPrice;
    this.tvBreakdownFansLabel = tvBreakdownFansLabel;
    this.tvBreakdownFansPrice = tvBreakdownFansPrice;
    this.tvBreakdownLightingLabel = tvBreakdownLightingLabel;
    this.tvBreakdownLightingPrice = tvBreakdownLightingPrice;
    this.tvBreakdownPaymongoFeeLabel = tvBreakdownPaymongoFeeLabel;
    this.tvBreakdownPaymongoFeePrice = tvBreakdownPaymongoFeePrice;
    this.tvBreakdownReservationUponLabel = tvBreakdownReservationUponLabel;
    this.tvBreakdownReservationUponPrice = tvBreakdownReservationUponPrice;
    this.tvBreakdownScoreboardLabel = tvBreakdownScoreboardLabel;
    this.tvBreakdownScoreboardPrice = tvBreakdownScoreboardPrice;
    this.tvBreakdownSoundLabel = tvBreakdownSoundLabel;
    this.tvBreakdownSoundPrice = tvBreakdownSoundPrice;
    this.tvBreakdownStageLabel = tvBreakdownStageLabel;
    this.tvBreakdownStagePrice = tvBreakdownStagePrice;
    this.tvBreakdownTablesLabel = tvBreakdownTablesLabel;
    this.tvBreakdownTablesPrice = tvBreakdownTablesPrice;
    this.tvFooterRateLabel = tvFooterRateLabel;
    this.tvFooterTotalPrice = tvFooterTotalPrice;
    this.tvRefundPolicyView = tvRefundPolicyView;
    this.tvReviewAddons = tvReviewAddons;
    this.tvReviewDateTime = tvReviewDateTime;
    this.tvReviewDueDate = tvReviewDueDate;
    this.tvReviewFacilityName = tvReviewFacilityName;
    this.tvReviewFacilityType = tvReviewFacilityType;
    this.tvReviewGuests = tvReviewGuests;
    this.tvReviewLocation = tvReviewLocation;
    this.tvReviewRating = tvReviewRating;
    this.tvReviewTotalPrice = tvReviewTotalPrice;
    this.vAddonsSeparator = vAddonsSeparator;
  }

  /**
   * Overrides the ViewBinding method with a narrower ConstraintLayout return type. Callers can use
   * layout-specific methods on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload for callers with no parent. It delegates with a null parent and
   * attachToParent false, so the tree comes back detached.
   */
  @NonNull
  public static ActivityBookingReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater while the attach flag there stays false; attaching, if
   * wanted, happens afterwards with addView. If attachToParent is true and parent is null, the
   * addView call throws a NullPointerException before any binding is made.
   */
  @NonNull
  public static ActivityBookingReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated layout root rather than the parent.
    // bind needs that, because it casts this view to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_booking_review, parent, false);
    // Attaching after inflation adds the root as the last child of parent. It happens before bind
    // runs, so if bind later throws for a missing view, the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The views are looked up only after inflation (and any attaching), so every field refers to
    // children of this same root.
    return bind(root);
  }

  /**
   * Can be called on its own with a tree that is already inflated. The view passed in must be this
   * layout's root: every id below must be found under it and it must be a ConstraintLayout, or the
   * call throws.
   */
  @NonNull
  public static ActivityBookingReviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported in the exception below.
    int id;
    missingId: {
      // Each step sets id first and only then searches. When a lookup fails, id still holds that
      // view's resource id, which the code after the block turns into a readable name.
      id = R.id.booking_review_content;
      // The result is assigned straight to the declared type. The expected kind of view comes from
      // this assignment, with no separate type check beyond that.
      LinearLayout bookingReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (bookingReviewContent == null) {
        break missingId;
      }

      id = R.id.btn_back_review;
      ImageView btnBackReview = ViewBindings.findChildViewById(rootView, id);
      if (btnBackReview == null) {
        break missingId;
      }

      id = R.id.btn_continue_booking;
      AppCompatButton btnContinueBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueBooking == null) {
        break missingId;
      }

      id = R.id.btn_edit_addons;
      LinearLayout btnEditAddons = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddons == null) {
        break missingId;
      }

      id = R.id.btn_edit_date;
      LinearLayout btnEditDate = ViewBindings.findChildViewById(rootView, id);
      if (btnEditDate == null) {
        break missingId;
      }

      id = R.id.btn_edit_guests;
      LinearLayout btnEditGuests = ViewBindings.findChildViewById(rootView, id);
      if (btnEditGuests == null) {
        break missingId;
      }

      id = R.id.card_refund_policy;
      CardView cardRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cardRefundPolicy == null) {
        break missingId;
      }

      id = R.id.cb_refund_policy;
      CheckBox cbRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbRefundPolicy == null) {
        break missingId;
      }

      id = R.id.iv_review_facility;
      ImageView ivReviewFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewFacility == null) {
        break missingId;
      }

      id = R.id.ll_price_breakdown;
      LinearLayout llPriceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (llPriceBreakdown == null) {
        break missingId;
      }

      id = R.id.ll_refund_policy;
      LinearLayout llRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llRefundPolicy == null) {
        break missingId;
      }

      // If one view is missing, only its name is reported; views later in the list are never
      // searched. If several are missing, repeated runs report them one at a time in this order.
      id = R.id.ll_review_addons_container;
      ConstraintLayout llReviewAddonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llReviewAddonsContainer == null) {
        break missingId;
      }

      id = R.id.review_footer;
      CardView reviewFooter = ViewBindings.findChildViewById(rootView, id);
      if (reviewFooter == null) {
        break missingId;
      }

      id = R.id.review_header;
      RelativeLayout reviewHeader = ViewBindings.findChildViewById(rootView, id);
      if (reviewHeader == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_bleachers;
      RelativeLayout rlBreakdownBleachers = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownBleachers == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_chairs;
      RelativeLayout rlBreakdownChairs = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownChairs == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_discount;
      RelativeLayout rlBreakdownDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownDiscount == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_fans;
      RelativeLayout rlBreakdownFans = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownFans == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_lighting;
      RelativeLayout rlBreakdownLighting = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownLighting == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_paymongo_fee;
      RelativeLayout rlBreakdownPaymongoFee = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownPaymongoFee == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_reservation_upon;
      RelativeLayout rlBreakdownReservationUpon = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownReservationUpon == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_scoreboard;
      RelativeLayout rlBreakdownScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownScoreboard == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_sound;
      RelativeLayout rlBreakdownSound = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownSound == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_stage;
      RelativeLayout rlBreakdownStage = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownStage == null) {
        break missingId;
      }

      id = R.id.rl_breakdown_tables;
      RelativeLayout rlBreakdownTables = ViewBindings.findChildViewById(rootView, id);
      if (rlBreakdownTables == null) {
        break missingId;
      }

      // The breakdown TextViews are looked up in label-then-price pairs. For example,
      // tv_breakdown_base_price is searched only after tv_breakdown_base_label was found.
      id = R.id.tv_breakdown_base_label;
      TextView tvBreakdownBaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownBaseLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_base_price;
      TextView tvBreakdownBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownBasePrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_bleachers_label;
      TextView tvBreakdownBleachersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownBleachersLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_bleachers_price;
      TextView tvBreakdownBleachersPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownBleachersPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_chairs_label;
      TextView tvBreakdownChairsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownChairsLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_chairs_price;
      TextView tvBreakdownChairsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownChairsPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_discount_label;
      TextView tvBreakdownDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_discount_price;
      TextView tvBreakdownDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_fans_label;
      TextView tvBreakdownFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_fans_price;
      TextView tvBreakdownFansPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownFansPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_lighting_label;
      TextView tvBreakdownLightingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownLightingLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_lighting_price;
      TextView tvBreakdownLightingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownLightingPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_paymongo_fee_label;
      TextView tvBreakdownPaymongoFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownPaymongoFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_paymongo_fee_price;
      TextView tvBreakdownPaymongoFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownPaymongoFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_reservation_upon_label;
      TextView tvBreakdownReservationUponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownReservationUponLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_reservation_upon_price;
      TextView tvBreakdownReservationUponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownReservationUponPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_scoreboard_label;
      TextView tvBreakdownScoreboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownScoreboardLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_scoreboard_price;
      TextView tvBreakdownScoreboardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownScoreboardPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_sound_label;
      TextView tvBreakdownSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownSoundLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_sound_price;
      TextView tvBreakdownSoundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownSoundPrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_stage_label;
      TextView tvBreakdownStageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownStageLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_stage_price;
      TextView tvBreakdownStagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownStagePrice == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_tables_label;
      TextView tvBreakdownTablesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownTablesLabel == null) {
        break missingId;
      }

      id = R.id.tv_breakdown_tables_price;
      TextView tvBreakdownTablesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBreakdownTablesPrice == null) {
        break missingId;
      }

      id = R.id.tv_footer_rate_label;
      TextView tvFooterRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterRateLabel == null) {
        break missingId;
      }

      id = R.id.tv_footer_total_price;
      TextView tvFooterTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterTotalPrice == null) {
        break missingId;
      }

      id = R.id.tv_refund_policy_view;
      TextView tvRefundPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicyView == null) {
        break missingId;
      }

      id = R.id.tv_review_addons;
      TextView tvReviewAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewAddons == null) {
        break missingId;
      }

      id = R.id.tv_review_date_time;
      TextView tvReviewDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDateTime == null) {
        break missingId;
      }

      id = R.id.tv_review_due_date;
      TextView tvReviewDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDueDate == null) {
        break missingId;
      }

      id = R.id.tv_review_facility_name;
      TextView tvReviewFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_review_facility_type;
      TextView tvReviewFacilityType = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFacilityType == null) {
        break missingId;
      }

      id = R.id.tv_review_guests;
      TextView tvReviewGuests = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewGuests == null) {
        break missingId;
      }

      id = R.id.tv_review_location;
      TextView tvReviewLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewLocation == null) {
        break missingId;
      }

      id = R.id.tv_review_rating;
      TextView tvReviewRating = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewRating == null) {
        break missingId;
      }

      id = R.id.tv_review_total_price;
      TextView tvReviewTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTotalPrice == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all the ids listed above were found under
      // rootView.
      id = R.id.v_addons_separator;
      View vAddonsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vAddonsSeparator == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has passed. A wrong root type
      // is therefore reported as a ClassCastException, not as a missing view.
      return new ActivityBookingReviewBinding((ConstraintLayout) rootView, bookingReviewContent,
          btnBackReview, btnContinueBooking, btnEditAddons, btnEditDate, btnEditGuests,
          cardRefundPolicy, cbRefundPolicy, ivReviewFacility, llPriceBreakdown, llRefundPolicy,
          llReviewAddonsContainer, reviewFooter, reviewHeader, rlBreakdownBleachers,
          rlBreakdownChairs, rlBreakdownDiscount, rlBreakdownFans, rlBreakdownLighting,
          rlBreakdownPaymongoFee, rlBreakdownReservationUpon, rlBreakdownScoreboard,
          rlBreakdownSound, rlBreakdownStage, rlBreakdownTables, tvBreakdownBaseLabel,
          tvBreakdownBasePrice, tvBreakdownBleachersLabel, tvBreakdownBleachersPrice,
          tvBreakdownChairsLabel, tvBreakdownChairsPrice, tvBreakdownDiscountLabel,
          tvBreakdownDiscountPrice, tvBreakdownFansLabel, tvBreakdownFansPrice,
          tvBreakdownLightingLabel, tvBreakdownLightingPrice, tvBreakdownPaymongoFeeLabel,
          tvBreakdownPaymongoFeePrice, tvBreakdownReservationUponLabel,
          tvBreakdownReservationUponPrice, tvBreakdownScoreboardLabel, tvBreakdownScoreboardPrice,
          tvBreakdownSoundLabel, tvBreakdownSoundPrice, tvBreakdownStageLabel,
          tvBreakdownStagePrice, tvBreakdownTablesLabel, tvBreakdownTablesPrice,
          tvFooterRateLabel, tvFooterTotalPrice, tvRefundPolicyView, tvReviewAddons,
          tvReviewDateTime, tvReviewDueDate, tvReviewFacilityName, tvReviewFacilityType,
          tvReviewGuests, tvReviewLocation, tvReviewRating, tvReviewTotalPrice, vAddonsSeparator);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName gives the full package:type/entry form, so a missing back button would read
    // as com.example.schedulink:id/btn_back_review.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails fast and no partial object is returned. Callers that need to survive a layout
    // without these views must catch this exception themselves.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
