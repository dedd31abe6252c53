/*
 * Holds typed, non-null references to the views of the R.layout.activity_priority_booking layout,
 * so callers reach each view through a field instead of their own findViewById calls. A caller
 * either calls inflate, which inflates the layout and hands the new root to bind, or calls bind
 * directly on a root view that already holds that layout. bind looks up every required id under
 * the root in a fixed order. Only when all lookups succeed does it pass the views and the root to
 * the private constructor, which stores each in a public final field. The first id that cannot be
 * found stops the search and becomes a NullPointerException naming that id's resource, so no
 * binding with a null field is ever returned.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Implements ViewBinding, whose one required method is getRoot. The constructor is private, so
 * instances come only from bind, and both inflate overloads end in bind.
 */
public final class ActivityPriorityBookingBinding implements ViewBinding {
  /**
   * The view bind was given, kept private and exposed only through getRoot. bind casts it to
   * ConstraintLayout, so a root of any other type fails with ClassCastException, and in that case
   * this field is never set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAttachmentClear;

  @NonNull
  public final ImageView btnBackPriority;

  /**
   * Declared as AppCompatButton, so the view under R.id.btn_priority_next must be that class or a
   * subclass. ViewBindings.findChildViewById is generic and the result is cast on assignment, so a
   * different widget type under this id ends bind with ClassCastException.
   */
  @NonNull
  public final AppCompatButton btnPriorityNext;

  /**
   * One of four CardView fields, together with cvPriorityEndTime, cvPriorityStartTime and
   * priorityFooter. They are stored like the other fields, with no extra handling.
   */
  @NonNull
  public final CardView cvPriorityAddons;

  @NonNull
  public final CardView cvPriorityEndTime;

  @NonNull
  public final CardView cvPriorityStartTime;

  /**
   * Ten EditText fields follow, from etContactInfo to etPriorityStartTime, in the alphabetical
   * order of their ids. This class stores them and never reads, formats or validates their text.
   */
  @NonNull
  public final EditText etContactInfo;

  @NonNull
  public final EditText etOrganizerName;

  @NonNull
  public final EditText etPChairsCount;

  @NonNull
  public final EditText etPLightsOff;

  @NonNull
  public final EditText etPLightsOn;

  @NonNull
  public final EditText etPTablesCount;

  @NonNull
  public final EditText etPriorityEndTime;

  @NonNull
  public final EditText etPriorityNotes;

  @NonNull
  public final EditText etPriorityPeople;

  @NonNull
  public final EditText etPriorityStartTime;

  /**
   * Seven ImageView fields share the stems Bleachers, Equipment, Fans, Lighting, Scoreboard, Sound
   * and Stage. Each of these stems also has a header and a details LinearLayout further down. Six
   * of them, all but Equipment, also have a RadioGroup and a tvPNo TextView.
   */
  @NonNull
  public final ImageView ivPBleachersArrow;

  @NonNull
  public final ImageView ivPEquipmentArrow;

  @NonNull
  public final ImageView ivPFansArrow;

  @NonNull
  public final ImageView ivPLightingArrow;

  @NonNull
  public final ImageView ivPScoreboardArrow;

  @NonNull
  public final ImageView ivPSoundArrow;

  @NonNull
  public final ImageView ivPStageArrow;

  /**
   * Each LinearLayout id gets its own field and its own lookup. Nothing in this class links a
   * header field to its details field or to its arrow, so any pairing between them is made by the
   * code that uses the binding.
   */
  @NonNull
  public final LinearLayout llAdminNotice;

  @NonNull
  public final LinearLayout llAttachmentPicker;

  @NonNull
  public final LinearLayout llAutoFlagNotice;

  @NonNull
  public final LinearLayout llDateRangePicker;

  @NonNull
  public final LinearLayout llDurationInfo;

  @NonNull
  public final LinearLayout llPBleachersDetails;

  @NonNull
  public final LinearLayout llPBleachersHeader;

  @NonNull
  public final LinearLayout llPEquipmentDetails;

  @NonNull
  public final LinearLayout llPEquipmentHeader;

  @NonNull
  public final LinearLayout llPFansDetails;

  @NonNull
  public final LinearLayout llPFansHeader;

  @NonNull
  public final LinearLayout llPLightingDetails;

  @NonNull
  public final LinearLayout llPLightingHeader;

  /**
   * Lighting, Sound and Stage are the only stems that have a section LinearLayout in addition to
   * their header and details. Bleachers, Equipment, Fans and Scoreboard have no section field
   * here.
   */
  @NonNull
  public final LinearLayout llPLightingSection;

  @NonNull
  public final LinearLayout llPLightsSchedule;

  @NonNull
  public final LinearLayout llPScoreboardDetails;

  @NonNull
  public final LinearLayout llPScoreboardHeader;

  @NonNull
  public final LinearLayout llPSoundDetails;

  @NonNull
  public final LinearLayout llPSoundHeader;

  @NonNull
  public final LinearLayout llPSoundSection;

  @NonNull
  public final LinearLayout llPStageDetails;

  @NonNull
  public final LinearLayout llPStageHeader;

  @NonNull
  public final LinearLayout llPStageSection;

  @NonNull
  public final LinearLayout llPriceBreakdown;

  @NonNull
  public final LinearLayout llSurchargeRow;

  /**
   * priorityBookingContent, priorityFooter and priorityHeader come from ids that start with
   * priority_ rather than a widget prefix. That is why they sort after the ll_ fields and before
   * the rg_ fields, both here and in bind's lookup order.
   */
  @NonNull
  public final LinearLayout priorityBookingContent;

  @NonNull
  public final CardView priorityFooter;

  @NonNull
  public final LinearLayout priorityHeader;

  /**
   * Six RadioGroup fields. The binding exposes only the groups and not their RadioButton children,
   * so a caller reads a choice through the group, for example with getCheckedRadioButtonId or a
   * checked-change listener.
   */
  @NonNull
  public final RadioGroup rgPBleachersOptions;

  @NonNull
  public final RadioGroup rgPFansOptions;

  @NonNull
  public final RadioGroup rgPLightingOptions;

  @NonNull
  public final RadioGroup rgPScoreboardOptions;

  @NonNull
  public final RadioGroup rgPSoundOptions;

  @NonNull
  public final RadioGroup rgPStageOptions;

  /**
   * The Spinner and the SwitchMaterial are bound like every other view. The binding sets no
   * adapter, listener or initial state on them.
   */
  @NonNull
  public final Spinner spinnerEventType;

  @NonNull
  public final SwitchMaterial swPriorityAddons;

  @NonNull
  public final TextView tvAttachmentName;

  @NonNull
  public final TextView tvDateRangeValue;

  @NonNull
  public final TextView tvDurationDays;

  @NonNull
  public final TextView tvEquipmentAccommodation;

  @NonNull
  public final TextView tvLargeGroupFlag;

  @NonNull
  public final TextView tvMultiDayFlag;

  @NonNull
  public final TextView tvOutsideHoursWarning;

  @NonNull
  public final TextView tvPChairsLabel;

  @NonNull
  public final TextView tvPChairsLimit;

  @NonNull
  public final TextView tvPLightsDuration;

  /**
   * Six tvPNo TextViews, one for each stem that also has a RadioGroup. Like every field, each is
   * looked up and stored whatever its visibility, because a findViewById search also returns views
   * that are GONE or INVISIBLE.
   */
  @NonNull
  public final TextView tvPNoBleachers;

  @NonNull
  public final TextView tvPNoFans;

  @NonNull
  public final TextView tvPNoLighting;

  @NonNull
  public final TextView tvPNoScoreboard;

  @NonNull
  public final TextView tvPNoSound;

  @NonNull
  public final TextView tvPNoStage;

  @NonNull
  public final TextView tvPTablesLabel;

  @NonNull
  public final TextView tvPTablesLimit;

  /**
   * tvPriorityLevelBadge, tvSubtotal and tvSurcharge are plain TextView references. This class
   * never sets their text, so anything they show is written by the code holding the binding.
   */
  @NonNull
  public final TextView tvPriorityLevelBadge;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSurcharge;

  /**
   * tvTabPriority and tvTabStandard close the list because tv_tab_standard is the last id in
   * alphabetical order, which also makes it the last lookup in bind.
   */
  @NonNull
  public final TextView tvTabPriority;

  @NonNull
  public final TextView tvTabStandard;

  /**
   * Takes the root followed by every looked-up view in the same order that bind passes them. Many
   * parameters share a type, so swapping two of the same type, here or at the call in bind, would
   * still compile but bind the wrong views. The two lists must therefore stay in matching order.
   */
  private ActivityPriorityBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAttachmentClear, @NonNull ImageView btnBackPriority,
      @NonNull AppCompatButton btnPriorityNext, @NonNull CardView cvPriorityAddons,
      @NonNull CardView cvPriorityEndTime, @NonNull CardView cvPriorityStartTime,
      @NonNull EditText etContactInfo, @NonNull EditText etOrganizerName,
      @NonNull EditText etPChairsCount, @NonNull EditText etPLightsOff, @NonNull EditText etPLightsOn,
      @NonNull EditText etPTablesCount, @NonNull EditText etPriorityEndTime,
      @NonNull EditText etPriorityNotes, @NonNull EditText etPriorityPeople,
      @NonNull EditText etPriorityStartTime, @NonNull ImageView ivPBleachersArrow,
      @NonNull ImageView ivPEquipmentArrow, @NonNull ImageView ivPFansArrow,
      @NonNull ImageView ivPLightingArrow, @NonNull ImageView ivPScoreboardArrow,
      @NonNull ImageView ivPSoundArrow, @NonNull ImageView ivPStageArrow,
      @NonNull LinearLayout llAdminNotice, @NonNull LinearLayout llAttachmentPicker,
      @NonNull LinearLayout llAutoFlagNotice, @NonNull LinearLayout llDateRangePicker,
      @NonNull LinearLayout llDurationInfo, @NonNull LinearLayout llPBleachersDetails,
      @NonNull LinearLayout llPBleachersHeader, @NonNull LinearLayout llPEquipmentDetails,
      @NonNull LinearLayout llPEquipmentHeader, @NonNull LinearLayout llPFansDetails,
      @NonNull LinearLayout llPFansHeader, @NonNull LinearLayout llPLightingDetails,
      @NonNull LinearLayout llPLightingHeader, @NonNull LinearLayout llPLightingSection,
      @NonNull LinearLayout llPLightsSchedule, @NonNull LinearLayout llPScoreboardDetails,
      @NonNull LinearLayout llPScoreboardHeader, @NonNull LinearLayout llPSoundDetails,
      @NonNull LinearLayout llPSoundHeader, @NonNull LinearLayout llPSoundSection,
      @NonNull LinearLayout llPStageDetails, @NonNull LinearLayout llPStageHeader,
      @NonNull LinearLayout llPStageSection, @NonNull LinearLayout llPriceBreakdown,
      @NonNull LinearLayout llSurchargeRow, @NonNull LinearLayout priorityBookingContent,
      @NonNull CardView priorityFooter, @NonNull LinearLayout priorityHeader,
      @NonNull RadioGroup rgPBleachersOptions, @NonNull RadioGroup rgPFansOptions,
      @NonNull RadioGroup rgPLightingOptions, @NonNull RadioGroup rgPScoreboardOptions,
      @NonNull RadioGroup rgPSoundOptions, @NonNull RadioGroup rgPStageOptions,
      @NonNull Spinner spinnerEventType, @NonNull SwitchMaterial swPriorityAddons,
      @NonNull TextView tvAttachmentName, @NonNull TextView tvDateRangeValue,
      @NonNull TextView tvDurationDays, @NonNull TextView tvEquipmentAccommodation,
      @NonNull TextView tvLargeGroupFlag, @NonNull TextView tvMultiDayFlag,
      @NonNull TextView tvOutsideHoursWarning, @NonNull TextView tvPChairsLabel,
      @NonNull TextView tvPChairsLimit, @NonNull TextView tvPLightsDuration,
      @NonNull TextView tvPNoBleachers, @NonNull TextView tvPNoFans,
      @NonNull TextView tvPNoLighting, @NonNull TextView tvPNoScoreboard,
      @NonNull TextView tvPNoSound, @NonNull TextView tvPNoStage,
      @NonNull TextView tvPTablesLabel, @NonNull TextView tvPTablesLimit,
      @NonNull TextView tvPriorityLevelBadge, @NonNull TextView tvSubtotal,
      @NonNull TextView tvSurcharge, @NonNull TextView tvTabPriority,
      @NonNull TextView tvTabStandard) {
    // Plain assignments with no null checks. The @NonNull guarantee rests entirely on bind having
    // checked each lookup before it calls this constructor.
    this.rootView = rootView;
    this.btnAttachmentClear = btnAttachmentClear;
    this.btnBackPriority = btnBackPriority;
    this.btnPriorityNext = btnPriorityNext;
    this.cvPriorityAddons = cvPriorityAddons;
    this.cvPriorityEndTime = cvPriorityEndTime;
    this.cvPriorityStartTime = cvPriorityStartTime;
    this.etContactInfo = etContactInfo;
    this.etOrganizerName = etOrganizerName;
    this.etPChairsCount = etPChairsCount;
    this.etPLightsOff = etPLightsOff;
    this.etPLightsOn = etPLightsOn;
    this.etPTablesCount = etPTablesCount;
    this.etPriorityEndTime = etPriorityEndTime;
    this.etPriorityNotes = etPriorityNotes;
    this.etPriorityPeople = etPriorityPeople;
    this.etPriorityStartTime = etPriorityStartTime;
    this.ivPBleachersArrow = ivPBleachersArrow;
    this.ivPEquipmentArrow = ivPEquipmentArrow;
    this.ivPFansArrow = ivPFansArrow;
    this.ivPLightingArrow = ivPLightingArrow;
    this.ivPScoreboardArrow = ivPScoreboardArrow;
    this.ivPSoundArrow = ivPSoundArrow;
    this.ivPStageArrow = ivPStageArrow;
    this.llAdminNotice = llAdminNotice;
    this.llAttachmentPicker = llAttachmentPicker;
    this.llAutoFlagNotice = llAutoFlagNotice;
    this.llDateRangePicker = llDateRangePicker;
    this.llDurationInfo = llDurationInfo;
    this.llPBleachersDetails = llPBleachersDetails;
    this.llPBleachersHeader = llPBleachersHeader;
    this.llPEquipmentDetails = llPEquipmentDetails;
    this.llPEquipmentHeader = llPEquipmentHeader;
    this.llPFansDetails = llPFansDetails;
    this.llPFansHeader = llPFansHeader;
    this.llPLightingDetails = llPLightingDetails;
    this.llPLightingHeader = llPLightingHeader;
    this.llPLightingSection = llPLightingSection;
    this.llPLightsSchedule = llPLightsSchedule;
    this.llPScoreboardDetails = llPScoreboardDetails;
    this.llPScoreboardHeader = llPScoreboardHeader;
    this.llPSoundDetails = llPSoundDetails;
    this.llPSoundHeader = llPSoundHeader;
    this.llPSoundSection = llPSoundSection;
    this.llPStageDetails = llPStageDetails;
    this.llPStageHeader = llPStageHeader;
    this.llPStageSection = llPStageSection;
    this.llPriceBreakdown = llPriceBreakdown;
    this.llSurchargeRow = llSurchargeRow;
    this.priorityBookingContent = priorityBookingContent;
    this.priorityFooter = priorityFooter;
    this.priorityHeader = priorityHeader;
    this.rgPBleachersOptions = rgPBleachersOptions;
    this.rgPFansOptions = rgPFansOptions;
    this.rgPLightingOptions = rgPLightingOptions;
    this.rgPScoreboardOptions = rgPScoreboardOptions;
    this.rgPSoundOptions = rgPSoundOptions;
    this.rgPStageOptions = rgPStageOptions;
    this.spinnerEventType = spinnerEventType;
    this.swPriorityAddons = swPriorityAddons;
    this.tvAttachmentName = tvAttachmentName;
    this.tvDateRangeValue = tvDateRangeValue;
    this.tvDurationDays = tvDurationDays;
    this.tvEquipmentAccommodation = tvEquipmentAccommodation;
    this.tvLargeGroupFlag = tvLargeGroupFlag;
    this.tvMultiDayFlag = tvMultiDayFlag;
    this.tvOutsideHoursWarning = tvOutsideHoursWarning;
    this.tvPChairsLabel = tvPChairsLabel;
    this.tvPChairsLimit = tvPChairsLimit;
    this.tvPLightsDuration = tvPLightsDuration;
    this.tvPNoBleachers = tvPNoBleachers;
    this.tvPNoFans = tvPNoFans;
    this.tvPNoLighting = tvPNoLighting;
    this.tvPNoScoreboard = tvPNoScoreboard;
    this.tvPNoSound = tvPNoSound;
    this.tvPNoStage = tvPNoStage;
    this.tvPTablesLabel = tvPTablesLabel;
    this.tvPTablesLimit = tvPTablesLimit;
    this.tvPriorityLevelBadge = tvPriorityLevelBadge;
    this.tvSubtotal = tvSubtotal;
    this.tvSurcharge = tvSurcharge;
    this.tvTabPriority = tvTabPriority;
    this.tvTabStandard = tvTabStandard;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, narrower than the View that ViewBinding
   * declares, so callers get the layout's root type without a cast. It is the same object that was
   * passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Form for when there is no parent. It delegates with a null parent and attachToParent false, so
   * the addView branch is skipped and the returned root has no parent.
   */
  @NonNull
  public static ActivityPriorityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.activity_priority_booking and binds the result. If attachToParent is true,
   * parent must not be null, because the addView call on it would throw NullPointerException.
   */
  @NonNull
  public static ActivityPriorityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachToRoot, so LayoutInflater returns the layout's own root and
    // not the parent, which is the view bind needs. When parent is non-null, LayoutInflater still
    // uses it to build layout params for that root.
    View root = inflater.inflate(R.layout.activity_priority_booking, parent, false);
    // Attaching happens by hand after inflating and before bind. So if the layout lacks a required
    // id, the root is already inside the parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // All id checks live in bind, so inflate fails in exactly the same way bind does when the
    // layout is missing a required view.
    return bind(root);
  }

  /**
   * Works on any view, not only one made by inflate, as long as the view is a ConstraintLayout and
   * the tree beneath it holds every required id with a compatible type. Lookups run in
   * alphabetical id order, from btn_attachment_clear to tv_tab_standard.
   */
  @NonNull
  public static ActivityPriorityBookingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the
    // lookup that failed. Each step sets it just before its search.
    int id;
    // Labeled block used as an early exit. Any lookup that returns null breaks out of it, skipping
    // the remaining lookups and the constructor and falling through to the exception. Only the
    // return inside the block leaves the method normally.
    missingId: {
      id = R.id.btn_attachment_clear;
      // ViewBindings.findChildViewById searches each child of rootView and that child's subtree,
      // not rootView itself. A required id set only on the root view would therefore not be found.
      // If several views share an id, the first match in child order is used.
      ImageView btnAttachmentClear = ViewBindings.findChildViewById(rootView, id);
      // A null result means this id is absent beneath the root. Breaking here leaves id set to
      // this lookup's R.id value, which the code after the block turns into a readable name.
      if (btnAttachmentClear == null) {
        break missingId;
      }

      // Second lookup. If both btn_attachment_clear and btn_back_priority were absent, only
      // btn_attachment_clear would be reported, because the first break ends the search.
      id = R.id.btn_back_priority;
      ImageView btnBackPriority = ViewBindings.findChildViewById(rootView, id);
      if (btnBackPriority == null) {
        break missingId;
      }

      id = R.id.btn_priority_next;
      AppCompatButton btnPriorityNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPriorityNext == null) {
        break missingId;
      }

      id = R.id.cv_priority_addons;
      CardView cvPriorityAddons = ViewBindings.findChildViewById(rootView, id);
      if (cvPriorityAddons == null) {
        break missingId;
      }

      id = R.id.cv_priority_end_time;
      CardView cvPriorityEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvPriorityEndTime == null) {
        break missingId;
      }

      id = R.id.cv_priority_start_time;
      CardView cvPriorityStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cvPriorityStartTime == null) {
        break missingId;
      }

      id = R.id.et_contact_info;
      EditText etContactInfo = ViewBindings.findChildViewById(rootView, id);
      if (etContactInfo == null) {
        break missingId;
      }

      id = R.id.et_organizer_name;
      EditText etOrganizerName = ViewBindings.findChildViewById(rootView, id);
      if (etOrganizerName == null) {
        break missingId;
      }

      id = R.id.et_p_chairs_count;
      EditText etPChairsCount = ViewBindings.findChildViewById(rootView, id);
      if (etPChairsCount == null) {
        break missingId;
      }

      id = R.id.et_p_lights_off;
      EditText etPLightsOff = ViewBindings.findChildViewById(rootView, id);
      if (etPLightsOff == null) {
        break missingId;
      }

      id = R.id.et_p_lights_on;
      EditText etPLightsOn = ViewBindings.findChildViewById(rootView, id);
      if (etPLightsOn == null) {
        break missingId;
      }

      id = R.id.et_p_tables_count;
      EditText etPTablesCount = ViewBindings.findChildViewById(rootView, id);
      if (etPTablesCount == null) {
        break missingId;
      }

      id = R.id.et_priority_end_time;
      EditText etPriorityEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etPriorityEndTime == null) {
        break missingId;
      }

      id = R.id.et_priority_notes;
      EditText etPriorityNotes = ViewBindings.findChildViewById(rootView, id);
      if (etPriorityNotes == null) {
        break missingId;
      }

      id = R.id.et_priority_people;
      EditText etPriorityPeople = ViewBindings.findChildViewById(rootView, id);
      if (etPriorityPeople == null) {
        break missingId;
      }

      id = R.id.et_priority_start_time;
      EditText etPriorityStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etPriorityStartTime == null) {
        break missingId;
      }

      id = R.id.iv_p_bleachers_arrow;
      ImageView ivPBleachersArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPBleachersArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_equipment_arrow;
      ImageView ivPEquipmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPEquipmentArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_fans_arrow;
      ImageView ivPFansArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPFansArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_lighting_arrow;
      ImageView ivPLightingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPLightingArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_scoreboard_arrow;
      ImageView ivPScoreboardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPScoreboardArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_sound_arrow;
      ImageView ivPSoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPSoundArrow == null) {
        break missingId;
      }

      id = R.id.iv_p_stage_arrow;
      ImageView ivPStageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPStageArrow == null) {
        break missingId;
      }

      id = R.id.ll_admin_notice;
      LinearLayout llAdminNotice = ViewBindings.findChildViewById(rootView, id);
      if (llAdminNotice == null) {
        break missingId;
      }

      id = R.id.ll_attachment_picker;
      LinearLayout llAttachmentPicker = ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentPicker == null) {
        break missingId;
      }

      id = R.id.ll_auto_flag_notice;
      LinearLayout llAutoFlagNotice = ViewBindings.findChildViewById(rootView, id);
      if (llAutoFlagNotice == null) {
        break missingId;
      }

      id = R.id.ll_date_range_picker;
      LinearLayout llDateRangePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDateRangePicker == null) {
        break missingId;
      }

      id = R.id.ll_duration_info;
      LinearLayout llDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDurationInfo == null) {
        break missingId;
      }

      // Header and details ids are separate lookups. A layout that keeps ll_p_bleachers_header but
      // drops ll_p_bleachers_details still fails, here at the details id.
      id = R.id.ll_p_bleachers_details;
      LinearLayout llPBleachersDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPBleachersDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_bleachers_header;
      LinearLayout llPBleachersHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPBleachersHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_equipment_details;
      LinearLayout llPEquipmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPEquipmentDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_equipment_header;
      LinearLayout llPEquipmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPEquipmentHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_fans_details;
      LinearLayout llPFansDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPFansDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_fans_header;
      LinearLayout llPFansHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPFansHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_lighting_details;
      LinearLayout llPLightingDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPLightingDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_lighting_header;
      LinearLayout llPLightingHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPLightingHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_lighting_section;
      LinearLayout llPLightingSection = ViewBindings.findChildViewById(rootView, id);
      if (llPLightingSection == null) {
        break missingId;
      }

      id = R.id.ll_p_lights_schedule;
      LinearLayout llPLightsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llPLightsSchedule == null) {
        break missingId;
      }

      id = R.id.ll_p_scoreboard_details;
      LinearLayout llPScoreboardDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPScoreboardDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_scoreboard_header;
      LinearLayout llPScoreboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPScoreboardHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_sound_details;
      LinearLayout llPSoundDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPSoundDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_sound_header;
      LinearLayout llPSoundHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPSoundHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_sound_section;
      LinearLayout llPSoundSection = ViewBindings.findChildViewById(rootView, id);
      if (llPSoundSection == null) {
        break missingId;
      }

      id = R.id.ll_p_stage_details;
      LinearLayout llPStageDetails = ViewBindings.findChildViewById(rootView, id);
      if (llPStageDetails == null) {
        break missingId;
      }

      id = R.id.ll_p_stage_header;
      LinearLayout llPStageHeader = ViewBindings.findChildViewById(rootView, id);
      if (llPStageHeader == null) {
        break missingId;
      }

      id = R.id.ll_p_stage_section;
      LinearLayout llPStageSection = ViewBindings.findChildViewById(rootView, id);
      if (llPStageSection == null) {
        break missingId;
      }

      id = R.id.ll_price_breakdown;
      LinearLayout llPriceBreakdown = ViewBindings.findChildViewById(rootView, id);
      if (llPriceBreakdown == null) {
        break missingId;
      }

      id = R.id.ll_surcharge_row;
      LinearLayout llSurchargeRow = ViewBindings.findChildViewById(rootView, id);
      if (llSurchargeRow == null) {
        break missingId;
      }

      id = R.id.priority_booking_content;
      LinearLayout priorityBookingContent = ViewBindings.findChildViewById(rootView, id);
      if (priorityBookingContent == null) {
        break missingId;
      }

      id = R.id.priority_footer;
      CardView priorityFooter = ViewBindings.findChildViewById(rootView, id);
      if (priorityFooter == null) {
        break missingId;
      }

      id = R.id.priority_header;
      LinearLayout priorityHeader = ViewBindings.findChildViewById(rootView, id);
      if (priorityHeader == null) {
        break missingId;
      }

      // The six RadioGroup lookups assign to RadioGroup variables. A view under one of these ids
      // that is not a RadioGroup ends bind with ClassCastException, not with the
      // NullPointerException built below.
      id = R.id.rg_p_bleachers_options;
      RadioGroup rgPBleachersOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPBleachersOptions == null) {
        break missingId;
      }

      id = R.id.rg_p_fans_options;
      RadioGroup rgPFansOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPFansOptions == null) {
        break missingId;
      }

      id = R.id.rg_p_lighting_options;
      RadioGroup rgPLightingOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPLightingOptions == null) {
        break missingId;
      }

      id = R.id.rg_p_scoreboard_options;
      RadioGroup rgPScoreboardOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPScoreboardOptions == null) {
        break missingId;
      }

      id = R.id.rg_p_sound_options;
      RadioGroup rgPSoundOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPSoundOptions == null) {
        break missingId;
      }

      id = R.id.rg_p_stage_options;
      RadioGroup rgPStageOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPStageOptions == null) {
        break missingId;
      }

      id = R.id.spinner_event_type;
      Spinner spinnerEventType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEventType == null) {
        break missingId;
      }

      id = R.id.sw_priority_addons;
      SwitchMaterial swPriorityAddons = ViewBindings.findChildViewById(rootView, id);
      if (swPriorityAddons == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_date_range_value;
      TextView tvDateRangeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvDateRangeValue == null) {
        break missingId;
      }

      id = R.id.tv_duration_days;
      TextView tvDurationDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDurationDays == null) {
        break missingId;
      }

      id = R.id.tv_equipment_accommodation;
      TextView tvEquipmentAccommodation = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentAccommodation == null) {
        break missingId;
      }

      id = R.id.tv_large_group_flag;
      TextView tvLargeGroupFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeGroupFlag == null) {
        break missingId;
      }

      id = R.id.tv_multi_day_flag;
      TextView tvMultiDayFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiDayFlag == null) {
        break missingId;
      }

      id = R.id.tv_outside_hours_warning;
      TextView tvOutsideHoursWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvOutsideHoursWarning == null) {
        break missingId;
      }

      id = R.id.tv_p_chairs_label;
      TextView tvPChairsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPChairsLabel == null) {
        break missingId;
      }

      id = R.id.tv_p_chairs_limit;
      TextView tvPChairsLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPChairsLimit == null) {
        break missingId;
      }

      id = R.id.tv_p_lights_duration;
      TextView tvPLightsDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPLightsDuration == null) {
        break missingId;
      }

      id = R.id.tv_p_no_bleachers;
      TextView tvPNoBleachers = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoBleachers == null) {
        break missingId;
      }

      id = R.id.tv_p_no_fans;
      TextView tvPNoFans = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoFans == null) {
        break missingId;
      }

      id = R.id.tv_p_no_lighting;
      TextView tvPNoLighting = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoLighting == null) {
        break missingId;
      }

      id = R.id.tv_p_no_scoreboard;
      TextView tvPNoScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoScoreboard == null) {
        break missingId;
      }

      id = R.id.tv_p_no_sound;
      TextView tvPNoSound = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoSound == null) {
        break missingId;
      }

      id = R.id.tv_p_no_stage;
      TextView tvPNoStage = ViewBindings.findChildViewById(rootView, id);
      if (tvPNoStage == null) {
        break missingId;
      }

      id = R.id.tv_p_tables_label;
      TextView tvPTablesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPTablesLabel == null) {
        break missingId;
      }

      id = R.id.tv_p_tables_limit;
      TextView tvPTablesLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvPTablesLimit == null) {
        break missingId;
      }

      id = R.id.tv_priority_level_badge;
      TextView tvPriorityLevelBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvPriorityLevelBadge == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_surcharge;
      TextView tvSurcharge = ViewBindings.findChildViewById(rootView, id);
      if (tvSurcharge == null) {
        break missingId;
      }

      id = R.id.tv_tab_priority;
      TextView tvTabPriority = ViewBindings.findChildViewById(rootView, id);
      if (tvTabPriority == null) {
        break missingId;
      }

      // Last lookup. Passing this check means every lookup above returned non-null, and no later
      // step in bind can break out of the block.
      id = R.id.tv_tab_standard;
      TextView tvTabStandard = ViewBindings.findChildViewById(rootView, id);
      if (tvTabStandard == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, after every lookup has succeeded, so a
      // wrong root type is detected last and reported as ClassCastException. The arguments must
      // match the constructor's parameter order one for one.
      return new ActivityPriorityBookingBinding((ConstraintLayout) rootView, btnAttachmentClear,
          btnBackPriority, btnPriorityNext, cvPriorityAddons, cvPriorityEndTime,
          cvPriorityStartTime, etContactInfo, etOrganizerName, etPChairsCount, etPLightsOff,
          etPLightsOn, etPTablesCount, etPriorityEndTime, etPriorityNotes, etPriorityPeople,
          etPriorityStartTime, ivPBleachersArrow, ivPEquipmentArrow, ivPFansArrow, ivPLightingArrow,
          ivPScoreboardArrow, ivPSoundArrow, ivPStageArrow, llAdminNotice, llAttachmentPicker,
          llAutoFlagNotice, llDateRangePicker, llDurationInfo, llPBleachersDetails,
          llPBleachersHeader, llPEquipmentDetails, llPEquipmentHeader, llPFansDetails,
          llPFansHeader, llPLightingDetails, llPLightingHeader, llPLightingSection,
          llPLightsSchedule, llPScoreboardDetails, llPScoreboardHeader, llPSoundDetails,
          llPSoundHeader, llPSoundSection, llPStageDetails, llPStageHeader, llPStageSection,
          llPriceBreakdown, llSurchargeRow, priorityBookingContent, priorityFooter, priorityHeader,
          rgPBleachersOptions, rgPFansOptions, rgPLightingOptions, rgPScoreboardOptions,
          rgPSoundOptions, rgPStageOptions, spinnerEventType, swPriorityAddons, tvAttachmentName,
          tvDateRangeValue, tvDurationDays, tvEquipmentAccommodation, tvLargeGroupFlag,
          tvMultiDayFlag, tvOutsideHoursWarning, tvPChairsLabel, tvPChairsLimit, tvPLightsDuration,
          tvPNoBleachers, tvPNoFans, tvPNoLighting, tvPNoScoreboard, tvPNoSound, tvPNoStage,
          tvPTablesLabel, tvPTablesLimit, tvPriorityLevelBadge, tvSubtotal, tvSurcharge,
          tvTabPriority, tvTabStandard);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name in package:type/entry form, for example com.example.schedulink:id/tv_subtotal, which
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the name. If tv_tab_standard were the only absent
    // view, the message would read Missing required view with ID:
    // com.example.schedulink:id/tv_tab_standard.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
