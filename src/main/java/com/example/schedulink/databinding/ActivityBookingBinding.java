/*
 * Binds the views of the booking screen layout to typed, non-null fields so callers can reach each
 * widget without repeated lookups. A caller inflates through either inflate method, or passes an
 * already inflated view to bind. Both paths end in bind, which looks up every required child ID
 * under the root in a fixed order. It throws a NullPointerException naming the first ID it cannot
 * find. Only when every lookup succeeds does the private constructor run and copy each found view
 * into a final field, so an instance never holds a partial set.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds one final reference per required view plus the root. Instances come only from bind,
 * because the constructor is private and the class is final. Each field is assigned once and never
 * changed, so a binding stays tied to the view tree it was built from; a newly inflated copy of
 * the layout needs a new binding.
 */
public final class ActivityBookingBinding implements ViewBinding {
  /**
   * Root of the bound layout, kept private and returned by getRoot. bind casts the view it
   * receives to ConstraintLayout, so the layout's root must be that class or a subclass. Otherwise
   * bind fails with a ClassCastException, but only after every child lookup has passed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is named after its layout ID in camel case, for example R.id.booking_content
   * becomes bookingContent, and is filled by the matching lookup in bind. The NonNull marks hold
   * because bind throws rather than pass on a null view.
   */
  @NonNull
  public final LinearLayout bookingContent;

  @NonNull
  public final CardView bookingFooter;

  @NonNull
  public final LinearLayout bookingHeader;

  /**
   * A field typed as ImageView accepts any view at that ID whose class is ImageView or extends it.
   * A view of an unrelated class does not produce the missing-ID exception; it fails with a
   * ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ImageView btnBackBooking;

  /**
   * Typed as the AppCompat library's AppCompatButton, so the view declared at this ID must be that
   * class or a subclass. A plain Button at the same ID would pass the null check but fail the
   * typed assignment in bind.
   */
  @NonNull
  public final AppCompatButton btnConfirmBooking;

  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final ImageView btnPrevMonth;

  /**
   * This class only holds the four CardView references and never changes their visibility or
   * content. Any such changes are made by whoever uses the binding.
   */
  @NonNull
  public final CardView cvAddonsContainer;

  @NonNull
  public final CardView cvEndTime;

  @NonNull
  public final CardView cvExistingBookings;

  @NonNull
  public final CardView cvStartTime;

  /**
   * Six EditText fields give direct access to entered text. This class never reads or parses them,
   * so converting counts and times to numbers, and handling empty input, falls to the code that
   * uses the binding.
   */
  @NonNull
  public final EditText etChairsCount;

  @NonNull
  public final EditText etEndTime;

  @NonNull
  public final EditText etLightsOn;

  @NonNull
  public final EditText etNumberOfPeople;

  @NonNull
  public final EditText etStartTime;

  @NonNull
  public final EditText etTablesCount;

  /**
   * Seven ImageView fields carry the Arrow suffix, one for each section name that also has an
   * ll…Header and ll…Details pair below. The binding records no link between the members of a
   * group, so any pairing is up to the caller.
   */
  @NonNull
  public final ImageView ivBleachersArrow;

  @NonNull
  public final ImageView ivEquipmentArrow;

  @NonNull
  public final ImageView ivFansArrow;

  @NonNull
  public final ImageView ivLightingArrow;

  @NonNull
  public final ImageView ivScoreboardArrow;

  @NonNull
  public final ImageView ivSoundArrow;

  @NonNull
  public final ImageView ivStageArrow;

  /**
   * Eighteen LinearLayout fields start with ll. Lighting, sound and stage also have an ll…Section
   * field, while bleachers, equipment, fans and scoreboard have only a header and a details field.
   */
  @NonNull
  public final LinearLayout llBleachersDetails;

  @NonNull
  public final LinearLayout llBleachersHeader;

  @NonNull
  public final LinearLayout llEquipmentDetails;

  @NonNull
  public final LinearLayout llEquipmentHeader;

  @NonNull
  public final LinearLayout llFansDetails;

  @NonNull
  public final LinearLayout llFansHeader;

  @NonNull
  public final LinearLayout llLightingDetails;

  @NonNull
  public final LinearLayout llLightingHeader;

  @NonNull
  public final LinearLayout llLightingSection;

  @NonNull
  public final LinearLayout llLightsSchedule;

  @NonNull
  public final LinearLayout llScoreboardDetails;

  @NonNull
  public final LinearLayout llScoreboardHeader;

  @NonNull
  public final LinearLayout llSoundDetails;

  @NonNull
  public final LinearLayout llSoundHeader;

  @NonNull
  public final LinearLayout llSoundSection;

  @NonNull
  public final LinearLayout llStageDetails;

  @NonNull
  public final LinearLayout llStageHeader;

  @NonNull
  public final LinearLayout llStageSection;

  /**
   * Six RadioGroup fields, one each for bleachers, fans, lighting, scoreboard, sound and stage;
   * equipment has none. RadioGroup.getCheckedRadioButtonId returns -1 when no button is checked, a
   * case any reader of these groups has to handle.
   */
  @NonNull
  public final RadioGroup rgBleachersOptions;

  @NonNull
  public final RadioGroup rgFansOptions;

  @NonNull
  public final RadioGroup rgLightingOptions;

  @NonNull
  public final RadioGroup rgScoreboardOptions;

  @NonNull
  public final RadioGroup rgSoundOptions;

  @NonNull
  public final RadioGroup rgStageOptions;

  /**
   * This class sets no adapter on either RecyclerView, so no items appear until the caller
   * attaches one.
   */
  @NonNull
  public final RecyclerView rvCalendar;

  @NonNull
  public final RecyclerView rvExistingBookings;

  /**
   * From the Material Components library; it extends SwitchCompat, so isChecked and
   * setOnCheckedChangeListener are available through this field.
   */
  @NonNull
  public final SwitchMaterial swShowAddons;

  /**
   * Nineteen TextView fields. The six with the tvNo prefix match the six section names that have a
   * radio group.
   */
  @NonNull
  public final TextView tvAdvanceReservation;

  @NonNull
  public final TextView tvBasicReservation;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvChairsLabel;

  @NonNull
  public final TextView tvChairsLimitNote;

  @NonNull
  public final TextView tvEquipmentWarning;

  @NonNull
  public final TextView tvExistingBookingsTitle;

  @NonNull
  public final TextView tvFacilityHours;

  @NonNull
  public final TextView tvLightsDuration;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvNoBleachers;

  @NonNull
  public final TextView tvNoFans;

  @NonNull
  public final TextView tvNoLighting;

  @NonNull
  public final TextView tvNoScoreboard;

  @NonNull
  public final TextView tvNoSound;

  @NonNull
  public final TextView tvNoStage;

  @NonNull
  public final TextView tvTablesLabel;

  @NonNull
  public final TextView tvTablesLimitNote;

  @NonNull
  public final TextView tvTimeWarning;

  /**
   * Declared as plain View, so a view of any class at these two IDs satisfies the typed
   * assignment; for these fields bind can fail only on a missing ID.
   */
  @NonNull
  public final View vEquipmentSeparator;

  @NonNull
  public final View vLightingSeparator;

  /**
   * Private, so it runs only from bind after every lookup has returned non-null. Its parameter
   * order must match the argument order of the call at the end of bind. Many neighbouring
   * parameters share a type, so a swapped pair would still compile and would bind a field to the
   * wrong view.
   */
  private ActivityBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bookingContent, @NonNull CardView bookingFooter,
      @NonNull LinearLayout bookingHeader, @NonNull ImageView btnBackBooking,
      @NonNull AppCompatButton btnConfirmBooking, @NonNull ImageView btnNextMonth,
      @NonNull ImageView btnPrevMonth, @NonNull CardView cvAddonsContainer,
      @NonNull CardView cvEndTime, @NonNull CardView cvExistingBookings,
      @NonNull CardView cvStartTime, @NonNull EditText etChairsCount, @NonNull EditText etEndTime,
      @NonNull EditText etLightsOn, @NonNull EditText etNumberOfPeople,
      @NonNull EditText etStartTime, @NonNull EditText etTablesCount,
      @NonNull ImageView ivBleachersArrow, @NonNull ImageView ivEquipmentArrow,
      @NonNull ImageView ivFansArrow, @NonNull ImageView ivLightingArrow,
      @NonNull ImageView ivScoreboardArrow, @NonNull ImageView ivSoundArrow,
      @NonNull ImageView ivStageArrow, @NonNull LinearLayout llBleachersDetails,
      @NonNull LinearLayout llBleachersHeader, @NonNull LinearLayout llEquipmentDetails,
      @NonNull LinearLayout llEquipmentHeader, @NonNull LinearLayout llFansDetails,
      @NonNull LinearLayout llFansHeader, @NonNull LinearLayout llLightingDetails,
      @NonNull LinearLayout llLightingHeader, @NonNull LinearLayout llLightingSection,
      @NonNull LinearLayout llLightsSchedule, @NonNull LinearLayout llScoreboardDetails,
      @NonNull LinearLayout llScoreboardHeader, @NonNull LinearLayout llSoundDetails,
      @NonNull LinearLayout llSoundHeader, @NonNull LinearLayout llSoundSection,
      @NonNull LinearLayout llStageDetails, @NonNull LinearLayout llStageHeader,
      @NonNull LinearLayout llStageSection, @NonNull RadioGroup rgBleachersOptions,
      @NonNull RadioGroup rgFansOptions, @NonNull RadioGroup rgLightingOptions,
      @NonNull RadioGroup rgScoreboardOptions, @NonNull RadioGroup rgSoundOptions,
      @NonNull RadioGroup rgStageOptions, @NonNull RecyclerView rvCalendar,
      @NonNull RecyclerView rvExistingBookings, @NonNull SwitchMaterial swShowAddons,
      @NonNull TextView tvAdvanceReservation, @NonNull TextView tvBasicReservation,
      @NonNull TextView tvBookingTitle, @NonNull TextView tvChairsLabel,
      @NonNull TextView tvChairsLimitNote, @NonNull TextView tvEquipmentWarning,
      @NonNull TextView tvExistingBookingsTitle, @NonNull TextView tvFacilityHours,
      @NonNull TextView tvLightsDuration, @NonNull TextView tvMonthYear,
      @NonNull TextView tvNoBleachers, @NonNull TextView tvNoFans, @NonNull TextView tvNoLighting,
      @NonNull TextView tvNoScoreboard, @NonNull TextView tvNoSound, @NonNull TextView tvNoStage,
      @NonNull TextView tvTablesLabel, @NonNull TextView tvTablesLimitNote,
      @NonNull TextView tvTimeWarning, @NonNull View vEquipmentSeparator,
      @NonNull View vLightingSeparator) {
    // Plain assignments with no checks. Non-null values are guaranteed by bind, not verified again
    // here.
    this.rootView = rootView;
    this.bookingContent = bookingContent;
    this.bookingFooter = bookingFooter;
    this.bookingHeader = bookingHeader;
    this.btnBackBooking = btnBackBooking;
    this.btnConfirmBooking = btnConfirmBooking;
    this.btnNextMonth = btnNextMonth;
    this.btnPrevMonth = btnPrevMonth;
    this.cvAddonsContainer = cvAddonsContainer;
    this.cvEndTime = cvEndTime;
    this.cvExistingBookings = cvExistingBookings;
    this.cvStartTime = cvStartTime;
    this.etChairsCount = etChairsCount;
    this.etEndTime = etEndTime;
    this.etLightsOn = etLightsOn;
    this.etNumberOfPeople = etNumberOfPeople;
    this.etStartTime = etStartTime;
    this.etTablesCount = etTablesCount;
    this.ivBleachersArrow = ivBleachersArrow;
    this.ivEquipmentArrow = ivEquipmentArrow;
    this.ivFansArrow = ivFansArrow;
    this.ivLightingArrow = ivLightingArrow;
    this.ivScoreboardArrow = ivScoreboardArrow;
    this.ivSoundArrow = ivSoundArrow;
    this.ivStageArrow = ivStageArrow;
    this.llBleachersDetails = llBleachersDetails;
    this.llBleachersHeader = llBleachersHeader;
    this.llEquipmentDetails = llEquipmentDetails;
    this.llEquipmentHeader = llEquipmentHeader;
    this.llFansDetails = llFansDetails;
    this.llFansHeader = llFansHeader;
    this.llLightingDetails = llLightingDetails;
    this.llLightingHeader = llLightingHeader;
    this.llLightingSection = llLightingSection;
    this.llLightsSchedule = llLightsSchedule;
    this.llScoreboardDetails = llScoreboardDetails;
    this.llScoreboardHeader = llScoreboardHeader;
    this.llSoundDetails = llSoundDetails;
    this.llSoundHeader = llSoundHeader;
    this.llSoundSection = llSoundSection;
    this.llStageDetails = llStageDetails;
    this.llStageHeader = llStageHeader;
    this.llStageSection = llStageSection;
    this.rgBleachersOptions = rgBleachersOptions;
    this.rgFansOptions = rgFansOptions;
    this.rgLightingOptions = rgLightingOptions;
    this.rgScoreboardOptions = rgScoreboardOptions;
    this.rgSoundOptions = rgSoundOptions;
    this.rgStageOptions = rgStageOptions;
    this.rvCalendar = rvCalendar;
    this.rvExistingBookings = rvExistingBookings;
    this.swShowAddons = swShowAddons;
    this.tvAdvanceReservation = tvAdvanceReservation;
    this.tvBasicReservation = tvBasicReservation;
    this.tvBookingTitle = tvBookingTitle;
    this.tvChairsLabel = tvChairsLabel;
    this.tvChairsLimitNote = tvChairsLimitNote;
    this.tvEquipmentWarning = tvEquipmentWarning;
    this.tvExistingBookingsTitle = tvExistingBookingsTitle;
    this.tvFacilityHours = tvFacilityHours;
    this.tvLightsDuration = tvLightsDuration;
    this.tvMonthYear = tvMonthYear;
    this.tvNoBleachers = tvNoBleachers;
    this.tvNoFans = tvNoFans;
    this.tvNoLighting = tvNoLighting;
    this.tvNoScoreboard = tvNoScoreboard;
    this.tvNoSound = tvNoSound;
    this.tvNoStage = tvNoStage;
    this.tvTablesLabel = tvTablesLabel;
    this.tvTablesLimitNote = tvTablesLimitNote;
    this.tvTimeWarning = tvTimeWarning;
    this.vEquipmentSeparator = vEquipmentSeparator;
    this.vLightingSeparator = vLightingSeparator;
  }

  /**
   * Implements ViewBinding.getRoot. Java allows an overriding method to return a subclass, so
   * callers get a ConstraintLayout rather than a View without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same stored instance on every call; no view is created or looked up.
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nothing. With a null parent, LayoutInflater does not turn
   * the layout parameters declared on the root element into LayoutParams, so the root carries none
   * until something adds it to a container.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false as well as null keeps the three-argument form out of its addView branch, so
    // the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. With true and a null parent, the addView
   * call throws a NullPointerException before bind runs.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is requested. LayoutInflater then
    // returns the layout's own root rather than the parent, which is the view bind needs, while a
    // non-null parent still supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      // The root is added after inflation, so it becomes the parent's last child. Attaching
      // happens before bind, so if an ID is missing, the exception is thrown with the view already
      // inside the parent.
      parent.addView(root);
    }
    // bind receives the inflated root, never parent, so every lookup starts at the layout's own
    // top view.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains every required ID, including a view inflated by other
   * code. Lookups run in field order and stop at the first missing ID. For example, if
   * booking_footer is absent, booking_content is found, the footer lookup returns null, and the
   * exception names booking_footer even if later IDs are also missing.
   */
  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the failure path after it can still read the ID of the
    // lookup that just failed. Each step overwrites it before its lookup.
    int id;
    // A labeled block used as a single exit. A failed lookup breaks out to the code after the
    // block, while full success returns from inside it, so the throw below is reached only on
    // failure. The label and the later String named missingId share a name but sit in separate
    // Java namespaces.
    missingId: {
      id = R.id.booking_content;
      // findChildViewById returns null when rootView is not a ViewGroup; otherwise it searches
      // only rootView's children and their subtrees. A root that is not a container therefore
      // fails at this first ID, and an ID placed on the root itself is never matched.
      LinearLayout bookingContent = ViewBindings.findChildViewById(rootView, id);
      if (bookingContent == null) {
        break missingId;
      }

      id = R.id.booking_footer;
      // Each lookup walks the tree again from rootView's children, independently of the others.
      // The order of the steps changes only which missing ID gets reported, not which views are
      // found.
      CardView bookingFooter = ViewBindings.findChildViewById(rootView, id);
      if (bookingFooter == null) {
        break missingId;
      }

      id = R.id.booking_header;
      LinearLayout bookingHeader = ViewBindings.findChildViewById(rootView, id);
      if (bookingHeader == null) {
        break missingId;
      }

      id = R.id.btn_back_booking;
      ImageView btnBackBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBackBooking == null) {
        break missingId;
      }

      id = R.id.btn_confirm_booking;
      // A null result and a view of the wrong class end differently. Null reaches the
      // NullPointerException after the block, while a view of another class throws a
      // ClassCastException at this assignment, because the generic return value is cast to the
      // declared local type.
      AppCompatButton btnConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmBooking == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      ImageView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.cv_addons_container;
      CardView cvAddonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvAddonsContainer == null) {
        break missingId;
      }

      id = R.id.cv_end_time;
      CardView cvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (cvEndTime == null) {
        break missingId;
      }

      id = R.id.cv_existing_bookings;
      // If two views in the tree share an ID, the first match wins, searching each child's whole
      // subtree before moving to the next child. A duplicate later in the layout is silently
      // ignored.
      CardView cvExistingBookings = ViewBindings.findChildViewById(rootView, id);
      if (cvExistingBookings == null) {
        break missingId;
      }

      id = R.id.cv_start_time;
      CardView cvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (cvStartTime == null) {
        break missingId;
      }

      id = R.id.et_chairs_count;
      EditText etChairsCount = ViewBindings.findChildViewById(rootView, id);
      if (etChairsCount == null) {
        break missingId;
      }

      id = R.id.et_end_time;
      EditText etEndTime = ViewBindings.findChildViewById(rootView, id);
      if (etEndTime == null) {
        break missingId;
      }

      id = R.id.et_lights_on;
      EditText etLightsOn = ViewBindings.findChildViewById(rootView, id);
      if (etLightsOn == null) {
        break missingId;
      }

      id = R.id.et_number_of_people;
      EditText etNumberOfPeople = ViewBindings.findChildViewById(rootView, id);
      if (etNumberOfPeople == null) {
        break missingId;
      }

      id = R.id.et_start_time;
      EditText etStartTime = ViewBindings.findChildViewById(rootView, id);
      if (etStartTime == null) {
        break missingId;
      }

      id = R.id.et_tables_count;
      EditText etTablesCount = ViewBindings.findChildViewById(rootView, id);
      if (etTablesCount == null) {
        break missingId;
      }

      id = R.id.iv_bleachers_arrow;
      ImageView ivBleachersArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBleachersArrow == null) {
        break missingId;
      }

      id = R.id.iv_equipment_arrow;
      ImageView ivEquipmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivEquipmentArrow == null) {
        break missingId;
      }

      id = R.id.iv_fans_arrow;
      ImageView ivFansArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivFansArrow == null) {
        break missingId;
      }

      id = R.id.iv_lighting_arrow;
      ImageView ivLightingArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLightingArrow == null) {
        break missingId;
      }

      id = R.id.iv_scoreboard_arrow;
      ImageView ivScoreboardArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivScoreboardArrow == null) {
        break missingId;
      }

      id = R.id.iv_sound_arrow;
      ImageView ivSoundArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSoundArrow == null) {
        break missingId;
      }

      id = R.id.iv_stage_arrow;
      ImageView ivStageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStageArrow == null) {
        break missingId;
      }

      id = R.id.ll_bleachers_details;
      LinearLayout llBleachersDetails = ViewBindings.findChildViewById(rootView, id);
      if (llBleachersDetails == null) {
        break missingId;
      }

      id = R.id.ll_bleachers_header;
      LinearLayout llBleachersHeader = ViewBindings.findChildViewById(rootView, id);
      if (llBleachersHeader == null) {
        break missingId;
      }

      id = R.id.ll_equipment_details;
      LinearLayout llEquipmentDetails = ViewBindings.findChildViewById(rootView, id);
      if (llEquipmentDetails == null) {
        break missingId;
      }

      id = R.id.ll_equipment_header;
      LinearLayout llEquipmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (llEquipmentHeader == null) {
        break missingId;
      }

      id = R.id.ll_fans_details;
      LinearLayout llFansDetails = ViewBindings.findChildViewById(rootView, id);
      if (llFansDetails == null) {
        break missingId;
      }

      id = R.id.ll_fans_header;
      LinearLayout llFansHeader = ViewBindings.findChildViewById(rootView, id);
      if (llFansHeader == null) {
        break missingId;
      }

      id = R.id.ll_lighting_details;
      LinearLayout llLightingDetails = ViewBindings.findChildViewById(rootView, id);
      if (llLightingDetails == null) {
        break missingId;
      }

      id = R.id.ll_lighting_header;
      LinearLayout llLightingHeader = ViewBindings.findChildViewById(rootView, id);
      if (llLightingHeader == null) {
        break missingId;
      }

      id = R.id.ll_lighting_section;
      // A section container and the header or details views inside it are found separately by
      // their own IDs, so nesting them in the layout does not affect these lookups as long as each
      // ID exists somewhere under the root.
      LinearLayout llLightingSection = ViewBindings.findChildViewById(rootView, id);
      if (llLightingSection == null) {
        break missingId;
      }

      id = R.id.ll_lights_schedule;
      LinearLayout llLightsSchedule = ViewBindings.findChildViewById(rootView, id);
      if (llLightsSchedule == null) {
        break missingId;
      }

      id = R.id.ll_scoreboard_details;
      LinearLayout llScoreboardDetails = ViewBindings.findChildViewById(rootView, id);
      if (llScoreboardDetails == null) {
        break missingId;
      }

      id = R.id.ll_scoreboard_header;
      LinearLayout llScoreboardHeader = ViewBindings.findChildViewById(rootView, id);
      if (llScoreboardHeader == null) {
        break missingId;
      }

      id = R.id.ll_sound_details;
      LinearLayout llSoundDetails = ViewBindings.findChildViewById(rootView, id);
      if (llSoundDetails == null) {
        break missingId;
      }

      id = R.id.ll_sound_header;
      LinearLayout llSoundHeader = ViewBindings.findChildViewById(rootView, id);
      if (llSoundHeader == null) {
        break missingId;
      }

      id = R.id.ll_sound_section;
      LinearLayout llSoundSection = ViewBindings.findChildViewById(rootView, id);
      if (llSoundSection == null) {
        break missingId;
      }

      id = R.id.ll_stage_details;
      LinearLayout llStageDetails = ViewBindings.findChildViewById(rootView, id);
      if (llStageDetails == null) {
        break missingId;
      }

      id = R.id.ll_stage_header;
      LinearLayout llStageHeader = ViewBindings.findChildViewById(rootView, id);
      if (llStageHeader == null) {
        break missingId;
      }

      id = R.id.ll_stage_section;
      LinearLayout llStageSection = ViewBindings.findChildViewById(rootView, id);
      if (llStageSection == null) {
        break missingId;
      }

      id = R.id.rg_bleachers_options;
      RadioGroup rgBleachersOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgBleachersOptions == null) {
        break missingId;
      }

      id = R.id.rg_fans_options;
      RadioGroup rgFansOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgFansOptions == null) {
        break missingId;
      }

      id = R.id.rg_lighting_options;
      RadioGroup rgLightingOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgLightingOptions == null) {
        break missingId;
      }

      id = R.id.rg_scoreboard_options;
      RadioGroup rgScoreboardOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgScoreboardOptions == null) {
        break missingId;
      }

      id = R.id.rg_sound_options;
      RadioGroup rgSoundOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgSoundOptions == null) {
        break missingId;
      }

      id = R.id.rg_stage_options;
      RadioGroup rgStageOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgStageOptions == null) {
        break missingId;
      }

      id = R.id.rv_calendar;
      RecyclerView rvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rvCalendar == null) {
        break missingId;
      }

      id = R.id.rv_existing_bookings;
      RecyclerView rvExistingBookings = ViewBindings.findChildViewById(rootView, id);
      if (rvExistingBookings == null) {
        break missingId;
      }

      id = R.id.sw_show_addons;
      // The view at this ID must be a SwitchMaterial or a subclass. A plain SwitchCompat would
      // fail the typed assignment, since SwitchMaterial extends SwitchCompat and not the other way
      // round.
      SwitchMaterial swShowAddons = ViewBindings.findChildViewById(rootView, id);
      if (swShowAddons == null) {
        break missingId;
      }

      id = R.id.tv_advance_reservation;
      TextView tvAdvanceReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvanceReservation == null) {
        break missingId;
      }

      id = R.id.tv_basic_reservation;
      TextView tvBasicReservation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicReservation == null) {
        break missingId;
      }

      id = R.id.tv_booking_title;
      TextView tvBookingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingTitle == null) {
        break missingId;
      }

      id = R.id.tv_chairs_label;
      TextView tvChairsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChairsLabel == null) {
        break missingId;
      }

      id = R.id.tv_chairs_limit_note;
      TextView tvChairsLimitNote = ViewBindings.findChildViewById(rootView, id);
      if (tvChairsLimitNote == null) {
        break missingId;
      }

      id = R.id.tv_equipment_warning;
      TextView tvEquipmentWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvEquipmentWarning == null) {
        break missingId;
      }

      id = R.id.tv_existing_bookings_title;
      TextView tvExistingBookingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExistingBookingsTitle == null) {
        break missingId;
      }

      id = R.id.tv_facility_hours;
      TextView tvFacilityHours = ViewBindings.findChildViewById(rootView, id);
      if (tvFacilityHours == null) {
        break missingId;
      }

      id = R.id.tv_lights_duration;
      TextView tvLightsDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvLightsDuration == null) {
        break missingId;
      }

      id = R.id.tv_month_year;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tv_no_bleachers;
      TextView tvNoBleachers = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBleachers == null) {
        break missingId;
      }

      id = R.id.tv_no_fans;
      TextView tvNoFans = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFans == null) {
        break missingId;
      }

      id = R.id.tv_no_lighting;
      TextView tvNoLighting = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLighting == null) {
        break missingId;
      }

      id = R.id.tv_no_scoreboard;
      TextView tvNoScoreboard = ViewBindings.findChildViewById(rootView, id);
      if (tvNoScoreboard == null) {
        break missingId;
      }

      id = R.id.tv_no_sound;
      TextView tvNoSound = ViewBindings.findChildViewById(rootView, id);
      if (tvNoSound == null) {
        break missingId;
      }

      id = R.id.tv_no_stage;
      TextView tvNoStage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoStage == null) {
        break missingId;
      }

      id = R.id.tv_tables_label;
      TextView tvTablesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTablesLabel == null) {
        break missingId;
      }

      id = R.id.tv_tables_limit_note;
      TextView tvTablesLimitNote = ViewBindings.findChildViewById(rootView, id);
      if (tvTablesLimitNote == null) {
        break missingId;
      }

      id = R.id.tv_time_warning;
      TextView tvTimeWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeWarning == null) {
        break missingId;
      }

      id = R.id.v_equipment_separator;
      // Declared as plain View, so this lookup and the next can fail only on a null result, never
      // on type.
      View vEquipmentSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vEquipmentSeparator == null) {
        break missingId;
      }

      id = R.id.v_lighting_separator;
      View vLightingSeparator = ViewBindings.findChildViewById(rootView, id);
      if (vLightingSeparator == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to ConstraintLayout happens
      // here, after all child lookups, so a root of another class is reported by a
      // ClassCastException rather than by the missing-ID message.
      return new ActivityBookingBinding((ConstraintLayout) rootView, bookingContent, bookingFooter,
          bookingHeader, btnBackBooking, btnConfirmBooking, btnNextMonth, btnPrevMonth,
          cvAddonsContainer, cvEndTime, cvExistingBookings, cvStartTime, etChairsCount, etEndTime,
          etLightsOn, etNumberOfPeople, etStartTime, etTablesCount, ivBleachersArrow,
          ivEquipmentArrow, ivFansArrow, ivLightingArrow, ivScoreboardArrow, ivSoundArrow,
          ivStageArrow, llBleachersDetails, llBleachersHeader, llEquipmentDetails,
          llEquipmentHeader, llFansDetails, llFansHeader, llLightingDetails, llLightingHeader,
          llLightingSection, llLightsSchedule, llScoreboardDetails, llScoreboardHeader,
          llSoundDetails, llSoundHeader, llSoundSection, llStageDetails, llStageHeader,
          llStageSection, rgBleachersOptions, rgFansOptions, rgLightingOptions,
          rgScoreboardOptions, rgSoundOptions, rgStageOptions, rvCalendar, rvExistingBookings,
          swShowAddons, tvAdvanceReservation, tvBasicReservation, tvBookingTitle, tvChairsLabel,
          tvChairsLimitNote, tvEquipmentWarning, tvExistingBookingsTitle, tvFacilityHours,
          tvLightsDuration, tvMonthYear, tvNoBleachers, tvNoFans, tvNoLighting, tvNoScoreboard,
          tvNoSound, tvNoStage, tvTablesLabel, tvTablesLimitNote, tvTimeWarning,
          vEquipmentSeparator, vLightingSeparator);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing
    // booking_footer gives com.example.schedulink:id/booking_footer, which then forms the end of
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing ID. Any view already added to a parent by inflate stays
    // attached, because nothing here removes it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
