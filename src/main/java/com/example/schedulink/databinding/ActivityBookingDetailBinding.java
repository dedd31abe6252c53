/*
 * Gives typed, non-null references to the fifty-five named views of the booking detail layout and
 * to its CoordinatorLayout root, so screen code reads fields instead of searching the view tree.
 * Control runs from inflate to bind to the private constructor: inflate builds the tree from
 * R.layout.activity_booking_detail and may attach it to a parent, bind looks up every required id
 * beneath the root in one fixed order, and the constructor stores the results in final fields. If
 * any lookup comes back null, bind stops at that id and throws a NullPointerException naming the
 * id's resource, so no partly filled instance is ever built. Each call to a factory method returns
 * a new binding object.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout `activity_booking_detail`.
 *
 * @see ActivityBookingDetailBinding.inflate
 */
public final class ActivityBookingDetailBinding implements ViewBinding {
    /**
     * The root view handed to bind, stored as a CoordinatorLayout once the cast in bind succeeds;
     * getRoot returns it unchanged, and it is the only field kept private.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Every public field is final and set once by the constructor from a lookup in bind that
     * passed its null check, so none can be null or reassigned for the life of the binding, and
     * each refers to a view found under rootView.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout bookingDetailContent;

    @NonNull
    public final MaterialButton btnCancelBooking;

    /**
     * Declared as ImageView rather than a button type, so any ImageView or subclass with id
     * btn_detail_back satisfies bind, and click handling goes through the plain View listener
     * methods.
     */
    @NonNull
    public final ImageView btnDetailBack;

    @NonNull
    public final MaterialButton btnEditBooking;

    @NonNull
    public final MaterialButton btnGiveRating;

    @NonNull
    public final MaterialButton btnPayBalance;

    /**
     * The only button field typed AppCompatButton while the other buttons are MaterialButton;
     * since MaterialButton extends AppCompatButton, either class passes bind, but
     * MaterialButton-only methods are not reachable through this field without a cast.
     */
    @NonNull
    public final AppCompatButton btnPayRemaining;

    @NonNull
    public final MaterialButton btnViewAddons;

    @NonNull
    public final MaterialButton btnWriteComplaint;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final ImageView ivBookingDetailImage;

    @NonNull
    public final LinearLayout llAddonsSection;

    @NonNull
    public final LinearLayout llDiscountRowDetail;

    @NonNull
    public final LinearLayout llPaymentBreakdown;

    @NonNull
    public final LinearLayout llPaymentStatus;

    @NonNull
    public final LinearLayout llPriorityAttachmentSection;

    @NonNull
    public final LinearLayout llPriorityInfoSection;

    @NonNull
    public final LinearLayout llPriorityNotesSection;

    /**
     * Held as a TextView despite the ll prefix that the LinearLayout fields around it use, so text
     * methods apply to it directly and LinearLayout methods do not.
     */
    @NonNull
    public final TextView llRatedBadge;

    /**
     * The androidx.appcompat Toolbar type, which AppCompatActivity.setSupportActionBar accepts; a
     * platform android.widget.Toolbar in the layout does not match this type.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvAddonsCountBadge;

    @NonNull
    public final TextView tvAddonsSummary;

    @NonNull
    public final TextView tvAmountPaid;

    @NonNull
    public final TextView tvBookedBy;

    @NonNull
    public final TextView tvBookingBarangay;

    @NonNull
    public final TextView tvBookingDetailDate;

    @NonNull
    public final TextView tvBookingDetailGuests;

    @NonNull
    public final TextView tvBookingDetailName;

    @NonNull
    public final TextView tvBookingDetailRemainingBalance;

    @NonNull
    public final TextView tvBookingDetailStatus;

    @NonNull
    public final TextView tvBookingDetailTime;

    @NonNull
    public final TextView tvBookingDetailTotal;

    @NonNull
    public final TextView tvBookingId;

    @NonNull
    public final TextView tvDiscountAmountDetail;

    @NonNull
    public final TextView tvGrandTotal;

    @NonNull
    public final TextView tvPaymentDesc;

    @NonNull
    public final TextView tvPaymentDueDate;

    @NonNull
    public final TextView tvPaymentMethod;

    @NonNull
    public final TextView tvPaymentStatus;

    @NonNull
    public final TextView tvPaymentStatusBadge;

    @NonNull
    public final TextView tvPrDetailChairs;

    @NonNull
    public final TextView tvPrDetailLighting;

    @NonNull
    public final TextView tvPrDetailSound;

    @NonNull
    public final TextView tvPrDetailTables;

    @NonNull
    public final TextView tvPriorityAttachmentName;

    @NonNull
    public final TextView tvPriorityEndDate;

    @NonNull
    public final TextView tvPriorityEventType;

    @NonNull
    public final TextView tvPriorityGuests;

    @NonNull
    public final TextView tvPriorityLevelDetail;

    @NonNull
    public final TextView tvPriorityNotes;

    @NonNull
    public final TextView tvPriorityOrganizer;

    @NonNull
    public final TextView tvPriorityStartDate;

    @NonNull
    public final TextView tvRemainingBalance;

    @NonNull
    public final TextView tvReservationTypeBadge;

    private ActivityBookingDetailBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull LinearLayout bookingDetailContent,
            @NonNull MaterialButton btnCancelBooking, @NonNull ImageView btnDetailBack,
            @NonNull MaterialButton btnEditBooking, @NonNull MaterialButton btnGiveRating,
            @NonNull MaterialButton btnPayBalance, @NonNull AppCompatButton btnPayRemaining,
            @NonNull MaterialButton btnViewAddons, @NonNull MaterialButton btnWriteComplaint,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull ImageView ivBookingDetailImage, @NonNull LinearLayout llAddonsSection,
            @NonNull LinearLayout llDiscountRowDetail, @NonNull LinearLayout llPaymentBreakdown,
            @NonNull LinearLayout llPaymentStatus,
            @NonNull LinearLayout llPriorityAttachmentSection,
            @NonNull LinearLayout llPriorityInfoSection,
            @NonNull LinearLayout llPriorityNotesSection, @NonNull TextView llRatedBadge,
            @NonNull Toolbar toolbar, @NonNull TextView tvAddonsCountBadge,
            @NonNull TextView tvAddonsSummary, @NonNull TextView tvAmountPaid,
            @NonNull TextView tvBookedBy, @NonNull TextView tvBookingBarangay,
            @NonNull TextView tvBookingDetailDate, @NonNull TextView tvBookingDetailGuests,
            @NonNull TextView tvBookingDetailName,
            @NonNull TextView tvBookingDetailRemainingBalance,
            @NonNull TextView tvBookingDetailStatus, @NonNull TextView tvBookingDetailTime,
            @NonNull TextView tvBookingDetailTotal, @NonNull TextView tvBookingId,
            @NonNull TextView tvDiscountAmountDetail, @NonNull TextView tvGrandTotal,
            @NonNull TextView tvPaymentDesc, @NonNull TextView tvPaymentDueDate,
            @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentStatus,
            @NonNull TextView tvPaymentStatusBadge, @NonNull TextView tvPrDetailChairs,
            @NonNull TextView tvPrDetailLighting, @NonNull TextView tvPrDetailSound,
            @NonNull TextView tvPrDetailTables, @NonNull TextView tvPriorityAttachmentName,
            @NonNull TextView tvPriorityEndDate, @NonNull TextView tvPriorityEventType,
            @NonNull TextView tvPriorityGuests, @NonNull TextView tvPriorityLevelDetail,
            @NonNull TextView tvPriorityNotes, @NonNull TextView tvPriorityOrganizer,
            @NonNull TextView tvPriorityStartDate, @NonNull TextView tvRemainingBalance,
            @NonNull TextView tvReservationTypeBadge) {
        // Each parameter is copied into the field of the same name with no checks here, so the
        // null checks in bind are the only guard on these values.
        this.rootView = rootView;
        this.appBar = appBar;
        this.bookingDetailContent = bookingDetailContent;
        this.btnCancelBooking = btnCancelBooking;
        this.btnDetailBack = btnDetailBack;
        this.btnEditBooking = btnEditBooking;
        this.btnGiveRating = btnGiveRating;
        this.btnPayBalance = btnPayBalance;
        this.btnPayRemaining = btnPayRemaining;
        this.btnViewAddons = btnViewAddons;
        this.btnWriteComplaint = btnWriteComplaint;
        this.collapsingToolbar = collapsingToolbar;
        this.ivBookingDetailImage = ivBookingDetailImage;
        this.llAddonsSection = llAddonsSection;
        this.llDiscountRowDetail = llDiscountRowDetail;
        this.llPaymentBreakdown = llPaymentBreakdown;
        this.llPaymentStatus = llPaymentStatus;
        this.llPriorityAttachmentSection = llPriorityAttachmentSection;
        this.llPriorityInfoSection = llPriorityInfoSection;
        this.llPriorityNotesSection = llPriorityNotesSection;
        this.llRatedBadge = llRatedBadge;
        this.toolbar = toolbar;
        this.tvAddonsCountBadge = tvAddonsCountBadge;
        this.tvAddonsSummary = tvAddonsSummary;
        this.tvAmountPaid = tvAmountPaid;
        this.tvBookedBy = tvBookedBy;
        this.tvBookingBarangay = tvBookingBarangay;
        this.tvBookingDetailDate = tvBookingDetailDate;
        this.tvBookingDetailGuests = tvBookingDetailGuests;
        this.tvBookingDetailName = tvBookingDetailName;
        this.tvBookingDetailRemainingBalance = tvBookingDetailRemainingBalance;
        this.tvBookingDetailStatus = tvBookingDetailStatus;
        this.tvBookingDetailTime = tvBookingDetailTime;
        this.tvBookingDetailTotal = tvBookingDetailTotal;
        this.tvBookingId = tvBookingId;
        this.tvDiscountAmountDetail = tvDiscountAmountDetail;
        this.tvGrandTotal = tvGrandTotal;
        this.tvPaymentDesc = tvPaymentDesc;
        this.tvPaymentDueDate = tvPaymentDueDate;
        this.tvPaymentMethod = tvPaymentMethod;
        this.tvPaymentStatus = tvPaymentStatus;
        this.tvPaymentStatusBadge = tvPaymentStatusBadge;
        this.tvPrDetailChairs = tvPrDetailChairs;
        this.tvPrDetailLighting = tvPrDetailLighting;
        this.tvPrDetailSound = tvPrDetailSound;
        this.tvPrDetailTables = tvPrDetailTables;
        this.tvPriorityAttachmentName = tvPriorityAttachmentName;
        this.tvPriorityEndDate = tvPriorityEndDate;
        this.tvPriorityEventType = tvPriorityEventType;
        this.tvPriorityGuests = tvPriorityGuests;
        this.tvPriorityLevelDetail = tvPriorityLevelDetail;
        this.tvPriorityNotes = tvPriorityNotes;
        this.tvPriorityOrganizer = tvPriorityOrganizer;
        this.tvPriorityStartDate = tvPriorityStartDate;
        this.tvRemainingBalance = tvRemainingBalance;
        this.tvReservationTypeBadge = tvReservationTypeBadge;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns the same CoordinatorLayout on every call; for an activity this is the view to
        // pass to setContentView, and the public fields point at views inside it.
        return rootView;
    }

    @NonNull
    public static ActivityBookingDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false means no parent generates LayoutParams for the layout
        // root, so layout_width, layout_height and the other layout_ attributes on the root tag
        // are not applied to the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBookingDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here even when the caller asks to attach, because
        // LayoutInflater.inflate returns the parent instead of the new root when it attaches;
        // inflating detached keeps root pointing at the CoordinatorLayout that bind must receive,
        // while a non-null parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.activity_booking_detail, parent, false);
        // Attachment is done by hand here; attachToParent true with a null parent fails at
        // parent.addView with a NullPointerException before bind runs, so that pair of arguments
        // must not be passed.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment, so if it throws for a missing view, a root already added
        // to parent stays in parent.
        return bind(root);
    }

    /**
     * Requires rootView to be a CoordinatorLayout whose tree holds every id below with a view of
     * the declared type. Lookups run in field order, alphabetical by name, and the first null ends
     * the search; for example, with btn_give_rating and tv_booking_id both absent, only
     * btn_give_rating is reported, because the check for tv_booking_id is never reached.
     */
    @NonNull
    public static ActivityBookingDetailBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // The labelled block has two exits: the return at its end when all lookups succeed, and a
        // break from any null check, which skips the return and falls through to the error code
        // after the block. Reaching the code after the block therefore means id holds the id that
        // failed.
        missingId: {
            // id is set before each lookup, not after, so when the following null check breaks
            // out, id already names the view that was not found.
            id = R.id.app_bar;
            // findChildViewById is generic and the compiler casts its result to the declared local
            // type, so a view with id app_bar that is not an AppBarLayout throws
            // ClassCastException here instead of producing the missing-view message.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.booking_detail_content;
            LinearLayout bookingDetailContent = ViewBindings.findChildViewById(rootView, id);
            if (bookingDetailContent == null) {
                break missingId;
            }

            id = R.id.btn_cancel_booking;
            MaterialButton btnCancelBooking = ViewBindings.findChildViewById(rootView, id);
            if (btnCancelBooking == null) {
                break missingId;
            }

            id = R.id.btn_detail_back;
            ImageView btnDetailBack = ViewBindings.findChildViewById(rootView, id);
            if (btnDetailBack == null) {
                break missingId;
            }

            id = R.id.btn_edit_booking;
            MaterialButton btnEditBooking = ViewBindings.findChildViewById(rootView, id);
            if (btnEditBooking == null) {
                break missingId;
            }

            id = R.id.btn_give_rating;
            MaterialButton btnGiveRating = ViewBindings.findChildViewById(rootView, id);
            if (btnGiveRating == null) {
                break missingId;
            }

            id = R.id.btn_pay_balance;
            MaterialButton btnPayBalance = ViewBindings.findChildViewById(rootView, id);
            if (btnPayBalance == null) {
                break missingId;
            }

            id = R.id.btn_pay_remaining;
            // Assigned to an AppCompatButton, so this lookup accepts a MaterialButton as well as a
            // plain AppCompatButton, while the other button lookups fail with ClassCastException
            // on anything that is not a MaterialButton.
            AppCompatButton btnPayRemaining = ViewBindings.findChildViewById(rootView, id);
            if (btnPayRemaining == null) {
                break missingId;
            }

            id = R.id.btn_view_addons;
            MaterialButton btnViewAddons = ViewBindings.findChildViewById(rootView, id);
            if (btnViewAddons == null) {
                break missingId;
            }

            id = R.id.btn_write_complaint;
            MaterialButton btnWriteComplaint = ViewBindings.findChildViewById(rootView, id);
            if (btnWriteComplaint == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.iv_booking_detail_image;
            ImageView ivBookingDetailImage = ViewBindings.findChildViewById(rootView, id);
            if (ivBookingDetailImage == null) {
                break missingId;
            }

            id = R.id.ll_addons_section;
            LinearLayout llAddonsSection = ViewBindings.findChildViewById(rootView, id);
            if (llAddonsSection == null) {
                break missingId;
            }

            id = R.id.ll_discount_row_detail;
            LinearLayout llDiscountRowDetail = ViewBindings.findChildViewById(rootView, id);
            if (llDiscountRowDetail == null) {
                break missingId;
            }

            id = R.id.ll_payment_breakdown;
            LinearLayout llPaymentBreakdown = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentBreakdown == null) {
                break missingId;
            }

            id = R.id.ll_payment_status;
            LinearLayout llPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (llPaymentStatus == null) {
                break missingId;
            }

            id = R.id.ll_priority_attachment_section;
            LinearLayout llPriorityAttachmentSection = ViewBindings.findChildViewById(rootView, id);
            if (llPriorityAttachmentSection == null) {
                break missingId;
            }

            id = R.id.ll_priority_info_section;
            LinearLayout llPriorityInfoSection = ViewBindings.findChildViewById(rootView, id);
            if (llPriorityInfoSection == null) {
                break missingId;
            }

            id = R.id.ll_priority_notes_section;
            LinearLayout llPriorityNotesSection = ViewBindings.findChildViewById(rootView, id);
            if (llPriorityNotesSection == null) {
                break missingId;
            }

            id = R.id.ll_rated_badge;
            // The declared type is TextView, so any TextView subclass with id ll_rated_badge, such
            // as a Button, passes; a LinearLayout with this id fails the cast.
            TextView llRatedBadge = ViewBindings.findChildViewById(rootView, id);
            if (llRatedBadge == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Needs androidx.appcompat.widget.Toolbar or a subclass; android.widget.Toolbar is an
            // unrelated class and would throw ClassCastException at this assignment.
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_addons_count_badge;
            TextView tvAddonsCountBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvAddonsCountBadge == null) {
                break missingId;
            }

            id = R.id.tv_addons_summary;
            TextView tvAddonsSummary = ViewBindings.findChildViewById(rootView, id);
            if (tvAddonsSummary == null) {
                break missingId;
            }

            id = R.id.tv_amount_paid;
            TextView tvAmountPaid = ViewBindings.findChildViewById(rootView, id);
            if (tvAmountPaid == null) {
                break missingId;
            }

            id = R.id.tv_booked_by;
            TextView tvBookedBy = ViewBindings.findChildViewById(rootView, id);
            if (tvBookedBy == null) {
                break missingId;
            }

            id = R.id.tv_booking_barangay;
            TextView tvBookingBarangay = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingBarangay == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_date;
            TextView tvBookingDetailDate = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailDate == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_guests;
            TextView tvBookingDetailGuests = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailGuests == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_name;
            TextView tvBookingDetailName = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailName == null) {
                break missingId;
            }

            // A separate id from tv_remaining_balance near the end; bind has no optional views, so
            // the layout must hold both ids or construction fails.
            id = R.id.tv_booking_detail_remaining_balance;
            TextView tvBookingDetailRemainingBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailRemainingBalance == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_status;
            TextView tvBookingDetailStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailStatus == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_time;
            TextView tvBookingDetailTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailTime == null) {
                break missingId;
            }

            id = R.id.tv_booking_detail_total;
            TextView tvBookingDetailTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingDetailTotal == null) {
                break missingId;
            }

            id = R.id.tv_booking_id;
            TextView tvBookingId = ViewBindings.findChildViewById(rootView, id);
            if (tvBookingId == null) {
                break missingId;
            }

            id = R.id.tv_discount_amount_detail;
            TextView tvDiscountAmountDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvDiscountAmountDetail == null) {
                break missingId;
            }

            id = R.id.tv_grand_total;
            TextView tvGrandTotal = ViewBindings.findChildViewById(rootView, id);
            if (tvGrandTotal == null) {
                break missingId;
            }

            id = R.id.tv_payment_desc;
            TextView tvPaymentDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDesc == null) {
                break missingId;
            }

            id = R.id.tv_payment_due_date;
            TextView tvPaymentDueDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentDueDate == null) {
                break missingId;
            }

            id = R.id.tv_payment_method;
            TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentMethod == null) {
                break missingId;
            }

            id = R.id.tv_payment_status;
            TextView tvPaymentStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatus == null) {
                break missingId;
            }

            // Distinct from tv_payment_status just above; each has its own required lookup and its
            // own field.
            id = R.id.tv_payment_status_badge;
            TextView tvPaymentStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvPaymentStatusBadge == null) {
                break missingId;
            }

            id = R.id.tv_pr_detail_chairs;
            TextView tvPrDetailChairs = ViewBindings.findChildViewById(rootView, id);
            if (tvPrDetailChairs == null) {
                break missingId;
            }

            id = R.id.tv_pr_detail_lighting;
            TextView tvPrDetailLighting = ViewBindings.findChildViewById(rootView, id);
            if (tvPrDetailLighting == null) {
                break missingId;
            }

            id = R.id.tv_pr_detail_sound;
            TextView tvPrDetailSound = ViewBindings.findChildViewById(rootView, id);
            if (tvPrDetailSound == null) {
                break missingId;
            }

            id = R.id.tv_pr_detail_tables;
            TextView tvPrDetailTables = ViewBindings.findChildViewById(rootView, id);
            if (tvPrDetailTables == null) {
                break missingId;
            }

            id = R.id.tv_priority_attachment_name;
            TextView tvPriorityAttachmentName = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityAttachmentName == null) {
                break missingId;
            }

            id = R.id.tv_priority_end_date;
            TextView tvPriorityEndDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityEndDate == null) {
                break missingId;
            }

            id = R.id.tv_priority_event_type;
            TextView tvPriorityEventType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityEventType == null) {
                break missingId;
            }

            id = R.id.tv_priority_guests;
            TextView tvPriorityGuests = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityGuests == null) {
                break missingId;
            }

            id = R.id.tv_priority_level_detail;
            TextView tvPriorityLevelDetail = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityLevelDetail == null) {
                break missingId;
            }

            id = R.id.tv_priority_notes;
            TextView tvPriorityNotes = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityNotes == null) {
                break missingId;
            }

            id = R.id.tv_priority_organizer;
            TextView tvPriorityOrganizer = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityOrganizer == null) {
                break missingId;
            }

            id = R.id.tv_priority_start_date;
            TextView tvPriorityStartDate = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityStartDate == null) {
                break missingId;
            }

            id = R.id.tv_remaining_balance;
            TextView tvRemainingBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainingBalance == null) {
                break missingId;
            }

            // The last lookup; passing its check is the only way to reach the return, so the
            // constructor below never receives a null.
            id = R.id.tv_reservation_type_badge;
            TextView tvReservationTypeBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvReservationTypeBadge == null) {
                break missingId;
            }

            // The cast of rootView runs only after all lookups pass, so a root of another type
            // still has every child checked first and then fails with ClassCastException rather
            // than the missing-view message. The arguments must stay in the constructor's
            // parameter order; most are TextViews, so swapping two still compiles and binds each
            // field to the other's view.
            return new ActivityBookingDetailBinding((CoordinatorLayout) rootView, appBar,
                    bookingDetailContent, btnCancelBooking, btnDetailBack, btnEditBooking,
                    btnGiveRating, btnPayBalance, btnPayRemaining, btnViewAddons, btnWriteComplaint,
                    collapsingToolbar, ivBookingDetailImage, llAddonsSection, llDiscountRowDetail,
                    llPaymentBreakdown, llPaymentStatus, llPriorityAttachmentSection,
                    llPriorityInfoSection, llPriorityNotesSection, llRatedBadge, toolbar,
                    tvAddonsCountBadge, tvAddonsSummary, tvAmountPaid, tvBookedBy,
                    tvBookingBarangay, tvBookingDetailDate, tvBookingDetailGuests,
                    tvBookingDetailName, tvBookingDetailRemainingBalance, tvBookingDetailStatus,
                    tvBookingDetailTime, tvBookingDetailTotal, tvBookingId, tvDiscountAmountDetail,
                    tvGrandTotal, tvPaymentDesc, tvPaymentDueDate, tvPaymentMethod, tvPaymentStatus,
                    tvPaymentStatusBadge, tvPrDetailChairs, tvPrDetailLighting, tvPrDetailSound,
                    tvPrDetailTables, tvPriorityAttachmentName, tvPriorityEndDate,
                    tvPriorityEventType, tvPriorityGuests, tvPriorityLevelDetail, tvPriorityNotes,
                    tvPriorityOrganizer, tvPriorityStartDate, tvRemainingBalance,
                    tvReservationTypeBadge);
        }
        // Reached only through a break, with id holding the failing id; getResourceName turns it
        // into the package:type/entry form, so a missing tv_booking_id gives a name ending in
        // :id/tv_booking_id.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, not a resource or layout exception, and it propagates
        // out of both inflate overloads as well as bind; callers that want to survive a mismatched
        // layout must catch this type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
