/*
 * Looks up the views of the activity_priority_review layout by id and keeps them as typed,
 * non-null fields, so calling code can reach every part of the screen without its own findViewById
 * calls. Callers get an instance from inflate, which builds the view tree and then passes its root
 * to bind, or from bind directly when the tree already exists. bind resolves every id in a fixed
 * order under the given root and throws a NullPointerException naming the first id it cannot find,
 * so a returned binding has every field set. The private constructor only stores the references it
 * is given, and instances share no state with one another.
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
 * Holds one public final reference per looked-up view plus the private root. The references cannot
 * be reassigned after construction, but the views they point to are ordinary mutable widgets that
 * callers change freely, such as text, visibility and listeners.
 */
public final class ActivityPriorityReviewBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout only after every child lookup has succeeded, so a root of another type gets
   * past all the id checks and then fails with a ClassCastException at the constructor call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ImageView rather than a button class. Clicks therefore come only from a listener that
   * the calling code attaches.
   */
  @NonNull
  public final ImageView btnBackPr;

  /**
   * Both action buttons use AppCompatButton, so callers can use AppCompat styling and tinting on
   * them as well as the plain Button API.
   */
  @NonNull
  public final AppCompatButton btnPrEdit;

  @NonNull
  public final AppCompatButton btnPrSubmit;

  @NonNull
  public final CardView cardRefundPolicy;

  /**
   * The only CheckBox in the binding. Code that reads its checked state sees whatever the view
   * currently holds, because the binding keeps no copy of that state.
   */
  @NonNull
  public final CheckBox cbRefundPolicy;

  @NonNull
  public final ImageView ivPrFacility;

  /**
   * These LinearLayouts contain the add-on, attachment and notes sections. Each one is paired with
   * a TextView of the same stem and a separator View further down, which callers can show or hide
   * as a group.
   */
  @NonNull
  public final LinearLayout llPrAddons;

  @NonNull
  public final LinearLayout llPrAttachment;

  @NonNull
  public final LinearLayout llPrNotes;

  @NonNull
  public final LinearLayout llRefundPolicy;

  @NonNull
  public final CardView prFooter;

  @NonNull
  public final RelativeLayout prHeader;

  @NonNull
  public final LinearLayout priorityReviewContent;

  /**
   * Each RelativeLayout row from here to rlPrTables has a matching Label and Price TextView pair
   * declared below it. Hiding a row hides both of its texts, since they are found under that row
   * in the layout.
   */
  @NonNull
  public final RelativeLayout rlPrBleachers;

  @NonNull
  public final RelativeLayout rlPrChairs;

  @NonNull
  public final RelativeLayout rlPrDiscount;

  @NonNull
  public final RelativeLayout rlPrFans;

  @NonNull
  public final RelativeLayout rlPrLighting;

  @NonNull
  public final RelativeLayout rlPrPaymongoFee;

  @NonNull
  public final RelativeLayout rlPrReservationUpon;

  @NonNull
  public final RelativeLayout rlPrScoreboard;

  @NonNull
  public final RelativeLayout rlPrSound;

  @NonNull
  public final RelativeLayout rlPrStage;

  @NonNull
  public final RelativeLayout rlPrTables;

  @NonNull
  public final TextView tvPrAddons;

  @NonNull
  public final TextView tvPrAttachment;

  @NonNull
  public final TextView tvPrAutoFlag;

  /**
   * The Label and Price TextViews come in pairs that share a stem, such as Base, Bleachers and
   * Chairs. Code that fills one half of a pair usually needs to fill the other half as well.
   */
  @NonNull
  public final TextView tvPrBaseLabel;

  @NonNull
  public final TextView tvPrBasePrice;

  @NonNull
  public final TextView tvPrBleachersLabel;

  @NonNull
  public final TextView tvPrBleachersPrice;

  @NonNull
  public final TextView tvPrChairsLabel;

  @NonNull
  public final TextView tvPrChairsPrice;

  @NonNull
  public final TextView tvPrDateTime;

  @NonNull
  public final TextView tvPrDiscountLabel;

  @NonNull
  public final TextView tvPrDiscountPrice;

  @NonNull
  public final TextView tvPrEventType;

  @NonNull
  public final TextView tvPrExcessNotice;

  @NonNull
  public final TextView tvPrFacilityName;

  @NonNull
  public final TextView tvPrFacilityType;

  @NonNull
  public final TextView tvPrFansLabel;

  @NonNull
  public final TextView tvPrFansPrice;

  /**
   * tvPrFooterTotal and tvPrTotal are separate views. Setting one does not update the other.
   */
  @NonNull
  public final TextView tvPrFooterTotal;

  @NonNull
  public final TextView tvPrLightingLabel;

  @NonNull
  public final TextView tvPrLightingPrice;

  @NonNull
  public final TextView tvPrLocation;

  @NonNull
  public final TextView tvPrNotes;

  @NonNull
  public final TextView tvPrOrganizer;

  @NonNull
  public final TextView tvPrPaymongoFeeLabel;

  @NonNull
  public final TextView tvPrPaymongoFeePrice;

  @NonNull
  public final TextView tvPrPeople;

  @NonNull
  public final TextView tvPrPriorityLevel;

  @NonNull
  public final TextView tvPrRating;

  @NonNull
  public final TextView tvPrReservationUponLabel;

  @NonNull
  public final TextView tvPrReservationUponPrice;

  @NonNull
  public final TextView tvPrScoreboardLabel;

  @NonNull
  public final TextView tvPrScoreboardPrice;

  @NonNull
  public final TextView tvPrSoundLabel;

  @NonNull
  public final TextView tvPrSoundPrice;

  @NonNull
  public final TextView tvPrStageLabel;

  @NonNull
  public final TextView tvPrStagePrice;

  @NonNull
  public final TextView tvPrSurcharge;

  @NonNull
  public final TextView tvPrTablesLabel;

  @NonNull
  public final TextView tvPrTablesPrice;

  @NonNull
  public final TextView tvPrTotal;

  @NonNull
  public final TextView tvRefundPolicyView;

  /**
   * The three separators are typed only as View, so the layout may use any widget for them.
   * Callers can rely only on the methods of View, such as setVisibility.
   */
  @NonNull
  public final View vPrAddonsSep;

  @NonNull
  public final View vPrAttachSep;

  @NonNull
  public final View vPrNotesSep;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * lookup has returned non-null. The parameter order matches the argument order at the bind call
   * site, so adding or moving a view means changing both places together.
   */
  private ActivityPriorityReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackPr, @NonNull AppCompatButton btnPrEdit,
      @NonNull AppCompatButton btnPrSubmit, @NonNull CardView cardRefundPolicy,
      @NonNull CheckBox cbRefundPolicy, @NonNull ImageView ivPrFacility,
      @NonNull LinearLayout llPrAddons, @NonNull LinearLayout llPrAttachment,
      @NonNull LinearLayout llPrNotes, @NonNull LinearLayout llRefundPolicy,
      @NonNull CardView prFooter, @NonNull RelativeLayout prHeader,
      @NonNull LinearLayout priorityReviewContent, @NonNull RelativeLayout rlPrBleachers,
      @NonNull RelativeLayout rlPrChairs, @NonNull RelativeLayout rlPrDiscount,
      @NonNull RelativeLayout rlPrFans, @NonNull RelativeLayout rlPrLighting,
      @NonNull RelativeLayout rlPrPaymongoFee, @NonNull RelativeLayout rlPrReservationUpon,
      @NonNull RelativeLayout rlPrScoreboard, @NonNull RelativeLayout rlPrSound,
      @NonNull RelativeLayout rlPrStage, @NonNull RelativeLayout rlPrTables,
      @NonNull TextView tvPrAddons, @NonNull TextView tvPrAttachment, @NonNull TextView tvPrAutoFlag,
      @NonNull TextView tvPrBaseLabel, @NonNull TextView tvPrBasePrice,
      @NonNull TextView tvPrBleachersLabel, @NonNull TextView tvPrBleachersPrice,
      @NonNull TextView tvPrChairsLabel, @NonNull TextView tvPrChairsPrice,
      @NonNull TextView tvPrDateTime, @NonNull TextView tvPrDiscountLabel,
      @NonNull TextView tvPrDiscountPrice, @NonNull TextView tvPrEventType,
      @NonNull TextView tvPrExcessNotice, @NonNull TextView tvPrFacilityName,
      @NonNull TextView tvPrFacilityType, @NonNull TextView tvPrFansLabel,
      @NonNull TextView tvPrFansPrice, @NonNull TextView tvPrFooterTotal,
      @NonNull TextView tvPrLightingLabel, @NonNull TextView tvPrLightingPrice,
      @NonNull TextView tvPrLocation, @NonNull TextView tvPrNotes, @NonNull TextView tvPrOrganizer,
      @NonNull TextView tvPrPaymongoFeeLabel, @NonNull TextView tvPrPaymongoFeePrice,
      @NonNull TextView tvPrPeople, @NonNull TextView tvPrPriorityLevel,
      @NonNull TextView tvPrRating, @NonNull TextView tvPrReservationUponLabel,
      @NonNull TextView tvPrReservationUponPrice, @NonNull TextView tvPrScoreboardLabel,
      @NonNull TextView tvPrScoreboardPrice, @NonNull TextView tvPrSoundLabel,
      @NonNull TextView tvPrSoundPrice, @NonNull TextView tvPrStageLabel,
      @NonNull TextView tvPrStagePrice, @NonNull TextView tvPrSurcharge,
      @NonNull TextView tvPrTablesLabel, @NonNull TextView tvPrTablesPrice,
      @NonNull TextView tvPrTotal, @NonNull TextView tvRefundPolicyView, @NonNull View vPrAddonsSep,
      @NonNull View vPrAttachSep, @NonNull View vPrNotesSep) {
    // Plain field stores with no checks and no copying. Non-null values are guaranteed by bind,
    // not by this constructor.
    this.rootView = rootView;
    this.btnBackPr = btnBackPr;
    this.btnPrEdit = btnPrEdit;
    this.btnPrSubmit = btnPrSubmit;
    this.cardRefundPolicy = cardRefundPolicy;
    this.cbRefundPolicy = cbRefundPolicy;
    this.ivPrFacility = ivPrFacility;
    this.llPrAddons = llPrAddons;
    this.llPrAttachment = llPrAttachment;
    this.llPrNotes = llPrNotes;
    this.llRefundPolicy = llRefundPolicy;
    this.prFooter = prFooter;
    this.prHeader = prHeader;
    this.priorityReviewContent = priorityReviewContent;
    this.rlPrBleachers = rlPrBleachers;
    this.rlPrChairs = rlPrChairs;
    this.rlPrDiscount = rlPrDiscount;
    this.rlPrFans = rlPrFans;
    this.rlPrLighting = rlPrLighting;
    this.rlPrPaymongoFee = rlPrPaymongoFee;
    this.rlPrReservationUpon = rlPrReservationUpon;
    this.rlPrScoreboard = rlPrScoreboard;
    this.rlPrSound = rlPrSound;
    this.rlPrStage = rlPrStage;
    this.rlPrTables = rlPrTables;
    this.tvPrAddons = tvPrAddons;
    this.tvPrAttachment = tvPrAttachment;
    this.tvPrAutoFlag = tvPrAutoFlag;
    this.tvPrBaseLabel = tvPrBaseLabel;
    this.tvPrBasePrice = tvPrBasePrice;
    this.tvPrBleachersLabel = tvPrBleachersLabel;
    this.tvPrBleachersPrice = tvPrBleachersPrice;
    this.tvPrChairsLabel = tvPrChairsLabel;
    this.tvPrChairsPrice = tvPrChairsPrice;
    this.tvPrDateTime = tvPrDateTime;
    this.tvPrDiscountLabel = tvPrDiscountLabel;
    this.tvPrDiscountPrice = tvPrDiscountPrice;
    this.tvPrEventType = tvPrEventType;
    this.tvPrExcessNotice = tvPrExcessNotice;
    this.tvPrFacilityName = tvPrFacilityName;
    this.tvPrFacilityType = tvPrFacilityType;
    this.tvPrFansLabel = tvPrFansLabel;
    this.tvPrFansPrice = tvPrFansPrice;
    this.tvPrFooterTotal = tvPrFooterTotal;
    this.tvPrLightingLabel = tvPrLightingLabel;
    this.tvPrLightingPrice = tvPrLightingPrice;
    this.tvPrLocation = tvPrLocation;
    this.tvPrNotes = tvPrNotes;
    this.tvPrOrganizer = tvPrOrganizer;
    this.tvPrPaymongoFeeLabel = tvPrPaymongoFeeLabel;
    this.tvPrPaymongoFeePrice = tvPrPaymongoFeePrice;
    this.tvPrPeople = tvPrPeople;
    this.tvPrPriorityLevel = tvPrPriorityLevel;
    this.tvPrRating = tvPrRating;
    this.tvPrReservationUponLabel = tvPrReservationUponLabel;
    this.tvPrReservationUponPrice = tvPrReservationUponPrice;
    this.tvPrScoreboardLabel = tvPrScoreboardLabel;
    this.tvPrScoreboardPrice = tvPrScoreboardPrice;
    this.tvPrSoundLabel = tvPrSoundLabel;
    this.tvPrSoundPrice = tvPrSoundPrice;
    this.tvPrStageLabel = tvPrStageLabel;
    this.tvPrStagePrice = tvPrStagePrice;
    this.tvPrSurcharge = tvPrSurcharge;
    this.tvPrTablesLabel = tvPrTablesLabel;
    this.tvPrTablesPrice = tvPrTablesPrice;
    this.tvPrTotal = tvPrTotal;
    this.tvRefundPolicyView = tvRefundPolicyView;
    this.vPrAddonsSep = vPrAddonsSep;
    this.vPrAttachSep = vPrAttachSep;
    this.vPrNotesSep = vPrNotesSep;
  }

  /**
   * Narrows the View return type of ViewBinding to ConstraintLayout, so callers can use
   * constraint-specific APIs on the root without their own cast. The value is the same object that
   * bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. With a null parent, LayoutInflater has no container to build layout
   * params from, so the layout_* attributes on the root element are dropped. This form therefore
   * suits setContentView, where the window supplies its own params.
   */
  @NonNull
  public static ActivityPriorityReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent set to false, which the second overload needs whenever parent
    // is null.
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params are built for that container, but
   * never lets the inflater attach the view itself. If attachToParent is true, parent must be
   * non-null, or the addView call throws a NullPointerException. Unlike LayoutInflater.inflate,
   * the result is always a binding over the new root, never the parent.
   */
  @NonNull
  public static ActivityPriorityReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes the inflater return the newly inflated root rather than the parent.
    // bind needs that root, because it searches beneath it and casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_priority_review, parent, false);
    // Attaching here, after inflation, keeps the returned root the same in both cases. The only
    // difference is whether it already has a parent when bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any lookup failure in bind happens after the view has already been added to parent, so an
    // exception here can leave a partly usable view attached to the container.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, whether from inflate or from an activity that
   * already called setContentView with the same layout. The lookups run in a fixed order and stop
   * at the first missing id, so at most one missing view is reported per call. If all lookups
   * succeed, the result holds the same view objects that are in the tree, not copies.
   */
  @NonNull
  public static ActivityPriorityReviewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then names the view for the error below.
    int id;
    // The labelled block lets each failed check jump straight to the error code below the block,
    // with no flag variable and no nested ifs. A normal exit from the block happens only through
    // the return statement, so the code after the block runs only after a break.
    missingId: {
      // id is set before each lookup, so after a break it holds the failing id. For example, if
      // btn_back_pr is found but btn_pr_edit is not, id is R.id.btn_pr_edit when the second break
      // runs, and the message ends with that entry's full resource name.
      id = R.id.btn_back_pr;
      // findChildViewById searches rootView and its descendants for the id and returns null if
      // none has it. The result is assigned to the declared type without a type check, so a view
      // that has the id but is not an ImageView fails with a ClassCastException here instead of
      // taking the missing-view path.
      ImageView btnBackPr = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPr == null) {
        break missingId;
      }

      id = R.id.btn_pr_edit;
      AppCompatButton btnPrEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnPrEdit == null) {
        break missingId;
      }

      id = R.id.btn_pr_submit;
      AppCompatButton btnPrSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnPrSubmit == null) {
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

      id = R.id.iv_pr_facility;
      ImageView ivPrFacility = ViewBindings.findChildViewById(rootView, id);
      if (ivPrFacility == null) {
        break missingId;
      }

      // The four container lookups follow. A layout change that renames or removes any of these
      // ids makes bind throw for every caller, not only for code that uses that section.
      id = R.id.ll_pr_addons;
      LinearLayout llPrAddons = ViewBindings.findChildViewById(rootView, id);
      if (llPrAddons == null) {
        break missingId;
      }

      id = R.id.ll_pr_attachment;
      LinearLayout llPrAttachment = ViewBindings.findChildViewById(rootView, id);
      if (llPrAttachment == null) {
        break missingId;
      }

      id = R.id.ll_pr_notes;
      LinearLayout llPrNotes = ViewBindings.findChildViewById(rootView, id);
      if (llPrNotes == null) {
        break missingId;
      }

      id = R.id.ll_refund_policy;
      LinearLayout llRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llRefundPolicy == null) {
        break missingId;
      }

      id = R.id.pr_footer;
      CardView prFooter = ViewBindings.findChildViewById(rootView, id);
      if (prFooter == null) {
        break missingId;
      }

      id = R.id.pr_header;
      RelativeLayout prHeader = ViewBindings.findChildViewById(rootView, id);
      if (prHeader == null) {
        break missingId;
      }

      id = R.id.priority_review_content;
      LinearLayout priorityReviewContent = ViewBindings.findChildViewById(rootView, id);
      if (priorityReviewContent == null) {
        break missingId;
      }

      // The row containers are checked before their label and price texts. A layout missing a
      // whole row is therefore reported by the row's own id rather than by the first text inside
      // it.
      id = R.id.rl_pr_bleachers;
      RelativeLayout rlPrBleachers = ViewBindings.findChildViewById(rootView, id);
      if (rlPrBleachers == null) {
        break missingId;
      }

      id = R.id.rl_pr_chairs;
      RelativeLayout rlPrChairs = ViewBindings.findChildViewById(rootView, id);
      if (rlPrChairs == null) {
        break missingId;
      }

      id = R.id.rl_pr_discount;
      RelativeLayout rlPrDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rlPrDiscount == null) {
        break missingId;
      }

      id = R.id.rl_pr_fans;
      RelativeLayout rlPrFans = ViewBindings.findChildViewById(rootView, id);
      if (rlPrFans == null) {
        break missingId;
      }

      id = R.id.rl_pr_lighting;
      RelativeLayout rlPrLighting = ViewBindings.findChildViewById(rootView, id);
      if (rlPrLighting == null) {
        break missingId;
      }

      id = R.id.rl_pr_paymongo_fee;
      RelativeLayout rlPrPaymongoFee = ViewBindings.findChildViewById(rootView, id);
      if (rlPrPaymongoFee == null) {
        break missingId;
      }

      id = R.id.rl_pr_reservation_upon;
      RelativeLayout rlPrReservationUpon = ViewBindings.findChildViewById(rootView, id);
      if (rlPrReservationUpon == null) {
        break missingId;
      }

      id = R.id.rl_pr_scoreboard;
      RelativeLayout rlPrScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (rlPrScoreboard == null) {
        break missingId;
      }

      id = R.id.rl_pr_sound;
      RelativeLayout rlPrSound = ViewBindings.findChildViewById(rootView, id);
      if (rlPrSound == null) {
        break missingId;
      }

      id = R.id.rl_pr_stage;
      RelativeLayout rlPrStage = ViewBindings.findChildViewById(rootView, id);
      if (rlPrStage == null) {
        break missingId;
      }

      id = R.id.rl_pr_tables;
      RelativeLayout rlPrTables = ViewBindings.findChildViewById(rootView, id);
      if (rlPrTables == null) {
        break missingId;
      }

      // The TextView lookups below run in the order the fields are declared. When several views
      // are missing, the error names only the earliest one in this sequence.
      id = R.id.tv_pr_addons;
      TextView tvPrAddons = ViewBindings.findChildViewById(rootView, id);
      if (tvPrAddons == null) {
        break missingId;
      }

      id = R.id.tv_pr_attachment;
      TextView tvPrAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvPrAttachment == null) {
        break missingId;
      }

      id = R.id.tv_pr_auto_flag;
      TextView tvPrAutoFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPrAutoFlag == null) {
        break missingId;
      }

      id = R.id.tv_pr_base_label;
      TextView tvPrBaseLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrBaseLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_base_price;
      TextView tvPrBasePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrBasePrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_bleachers_label;
      TextView tvPrBleachersLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrBleachersLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_bleachers_price;
      TextView tvPrBleachersPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrBleachersPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_chairs_label;
      TextView tvPrChairsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrChairsLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_chairs_price;
      TextView tvPrChairsPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrChairsPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_date_time;
      TextView tvPrDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPrDateTime == null) {
        break missingId;
      }

      id = R.id.tv_pr_discount_label;
      TextView tvPrDiscountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrDiscountLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_discount_price;
      TextView tvPrDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_event_type;
      TextView tvPrEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvPrEventType == null) {
        break missingId;
      }

      id = R.id.tv_pr_excess_notice;
      TextView tvPrExcessNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrExcessNotice == null) {
        break missingId;
      }

      id = R.id.tv_pr_facility_name;
      TextView tvPrFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_pr_facility_type;
      TextView tvPrFacilityType = ViewBindings.findChildViewById(rootView, id);
      if (tvPrFacilityType == null) {
        break missingId;
      }

      id = R.id.tv_pr_fans_label;
      TextView tvPrFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_fans_price;
      TextView tvPrFansPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrFansPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_footer_total;
      TextView tvPrFooterTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrFooterTotal == null) {
        break missingId;
      }

      id = R.id.tv_pr_lighting_label;
      TextView tvPrLightingLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrLightingLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_lighting_price;
      TextView tvPrLightingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrLightingPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_location;
      TextView tvPrLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPrLocation == null) {
        break missingId;
      }

      id = R.id.tv_pr_notes;
      TextView tvPrNotes = ViewBindings.findChildViewById(rootView, id);
      if (tvPrNotes == null) {
        break missingId;
      }

      id = R.id.tv_pr_organizer;
      TextView tvPrOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrOrganizer == null) {
        break missingId;
      }

      id = R.id.tv_pr_paymongo_fee_label;
      TextView tvPrPaymongoFeeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrPaymongoFeeLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_paymongo_fee_price;
      TextView tvPrPaymongoFeePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrPaymongoFeePrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_people;
      TextView tvPrPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPrPeople == null) {
        break missingId;
      }

      id = R.id.tv_pr_priority_level;
      TextView tvPrPriorityLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrPriorityLevel == null) {
        break missingId;
      }

      id = R.id.tv_pr_rating;
      TextView tvPrRating = ViewBindings.findChildViewById(rootView, id);
      if (tvPrRating == null) {
        break missingId;
      }

      id = R.id.tv_pr_reservation_upon_label;
      TextView tvPrReservationUponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrReservationUponLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_reservation_upon_price;
      TextView tvPrReservationUponPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrReservationUponPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_scoreboard_label;
      TextView tvPrScoreboardLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrScoreboardLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_scoreboard_price;
      TextView tvPrScoreboardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrScoreboardPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_sound_label;
      TextView tvPrSoundLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrSoundLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_sound_price;
      TextView tvPrSoundPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrSoundPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_stage_label;
      TextView tvPrStageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrStageLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_stage_price;
      TextView tvPrStagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrStagePrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_surcharge;
      TextView tvPrSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPrSurcharge == null) {
        break missingId;
      }

      id = R.id.tv_pr_tables_label;
      TextView tvPrTablesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrTablesLabel == null) {
        break missingId;
      }

      id = R.id.tv_pr_tables_price;
      TextView tvPrTablesPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrTablesPrice == null) {
        break missingId;
      }

      id = R.id.tv_pr_total;
      TextView tvPrTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPrTotal == null) {
        break missingId;
      }

      id = R.id.tv_refund_policy_view;
      TextView tvRefundPolicyView = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicyView == null) {
        break missingId;
      }

      // The separators are looked up as plain View, so any widget type with these ids passes. Only
      // a missing id can stop the lookup at this point.
      id = R.id.v_pr_addons_sep;
      View vPrAddonsSep = ViewBindings.findChildViewById(rootView, id);
      if (vPrAddonsSep == null) {
        break missingId;
      }

      id = R.id.v_pr_attach_sep;
      View vPrAttachSep = ViewBindings.findChildViewById(rootView, id);
      if (vPrAttachSep == null) {
        break missingId;
      }

      id = R.id.v_pr_notes_sep;
      View vPrNotesSep = ViewBindings.findChildViewById(rootView, id);
      if (vPrNotesSep == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root cast happens here, and each argument
      // must sit in the same position as its constructor parameter, because many of them share a
      // type. Swapping two TextView arguments would still compile, but the fields would then point
      // at the wrong views.
      return new ActivityPriorityReviewBinding((ConstraintLayout) rootView, btnBackPr, btnPrEdit,
          btnPrSubmit, cardRefundPolicy, cbRefundPolicy, ivPrFacility, llPrAddons, llPrAttachment,
          llPrNotes, llRefundPolicy, prFooter, prHeader, priorityReviewContent, rlPrBleachers,
          rlPrChairs, rlPrDiscount, rlPrFans, rlPrLighting, rlPrPaymongoFee, rlPrReservationUpon,
          rlPrScoreboard, rlPrSound, rlPrStage, rlPrTables, tvPrAddons, tvPrAttachment,
          tvPrAutoFlag, tvPrBaseLabel, tvPrBasePrice, tvPrBleachersLabel, tvPrBleachersPrice,
          tvPrChairsLabel, tvPrChairsPrice, tvPrDateTime, tvPrDiscountLabel, tvPrDiscountPrice,
          tvPrEventType, tvPrExcessNotice, tvPrFacilityName, tvPrFacilityType, tvPrFansLabel,
          tvPrFansPrice, tvPrFooterTotal, tvPrLightingLabel, tvPrLightingPrice, tvPrLocation,
          tvPrNotes, tvPrOrganizer, tvPrPaymongoFeeLabel, tvPrPaymongoFeePrice, tvPrPeople,
          tvPrPriorityLevel, tvPrRating, tvPrReservationUponLabel, tvPrReservationUponPrice,
          tvPrScoreboardLabel, tvPrScoreboardPrice, tvPrSoundLabel, tvPrSoundPrice, tvPrStageLabel,
          tvPrStagePrice, tvPrSurcharge, tvPrTablesLabel, tvPrTablesPrice, tvPrTotal,
          tvRefundPolicyView, vPrAddonsSep, vPrAttachSep, vPrNotesSep);
    }
    // Runs only after a break, with id holding the last id tried. getResourceName gives the
    // qualified form, package, type and entry, which puts the layout's id name in the message
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports the failure here, at bind time, rather than letting a null
    // field surface later in a caller. Its message identifies which view was missing from the
    // inflated tree.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
