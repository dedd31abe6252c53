/*
 * Binds the views of the activity_qr_payment layout to typed final fields, so an activity can
 * reach them without calling findViewById itself. A caller either inflates the layout through one
 * of the two inflate methods, both of which end in bind, or passes an already inflated root
 * straight to bind. bind looks up each required child by id in a fixed order and builds the
 * binding only once all of them are found, so every public field is set once and is non-null
 * afterwards. The root must be a CoordinatorLayout, and that same object is exposed both by
 * getRoot and by qrPaymentRoot.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field is final after that.
 */
public final class ActivityQrPaymentBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot; it is the same object as the public qrPaymentRoot field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnCheckPayment;

  @NonNull
  public final Button btnOpenGcash;

  @NonNull
  public final ImageButton btnQrBack;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final FrameLayout paymentSuccessOverlay;

  @NonNull
  public final LinearLayout qrPaymentContent;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it always refers to
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout qrPaymentRoot;

  @NonNull
  public final ProgressBar qrProgressBar;

  @NonNull
  public final CardView qrSuccessCard;

  @NonNull
  public final ProgressBar successProgressBar;

  @NonNull
  public final TextView tvQrExpiry;

  @NonNull
  public final TextView tvQrFacilityName;

  @NonNull
  public final TextView tvQrInstruction;

  @NonNull
  public final TextView tvQrStatus;

  @NonNull
  public final TextView tvQrTimeSlot;

  @NonNull
  public final TextView tvQrTotalPrice;

  @NonNull
  public final TextView tvQrUserName;

  @NonNull
  public final TextView tvSuccessMessage;

  /**
   * Only stores references. Null checks happen earlier in bind, which calls this only after every
   * lookup has succeeded.
   */
  private ActivityQrPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btnCheckPayment, @NonNull Button btnOpenGcash,
      @NonNull ImageButton btnQrBack, @NonNull ImageView ivQrCode,
      @NonNull FrameLayout paymentSuccessOverlay, @NonNull LinearLayout qrPaymentContent,
      @NonNull CoordinatorLayout qrPaymentRoot, @NonNull ProgressBar qrProgressBar,
      @NonNull CardView qrSuccessCard, @NonNull ProgressBar successProgressBar,
      @NonNull TextView tvQrExpiry, @NonNull TextView tvQrFacilityName,
      @NonNull TextView tvQrInstruction, @NonNull TextView tvQrStatus,
      @NonNull TextView tvQrTimeSlot, @NonNull TextView tvQrTotalPrice,
      @NonNull TextView tvQrUserName, @NonNull TextView tvSuccessMessage) {
    this.rootView = rootView;
    this.btnCheckPayment = btnCheckPayment;
    this.btnOpenGcash = btnOpenGcash;
    this.btnQrBack = btnQrBack;
    this.ivQrCode = ivQrCode;
    this.paymentSuccessOverlay = paymentSuccessOverlay;
    this.qrPaymentContent = qrPaymentContent;
    this.qrPaymentRoot = qrPaymentRoot;
    this.qrProgressBar = qrProgressBar;
    this.qrSuccessCard = qrSuccessCard;
    this.successProgressBar = successProgressBar;
    this.tvQrExpiry = tvQrExpiry;
    this.tvQrFacilityName = tvQrFacilityName;
    this.tvQrInstruction = tvQrInstruction;
    this.tvQrStatus = tvQrStatus;
    this.tvQrTimeSlot = tvQrTimeSlot;
    this.tvQrTotalPrice = tvQrTotalPrice;
    this.tvQrUserName = tvQrUserName;
    this.tvSuccessMessage = tvSuccessMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQrPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can generate layout parameters suited to it. Attachment
    // is always refused here and done by hand below, so bind sees the inflated root rather than
    // the parent.
    View root = inflater.inflate(R.layout.activity_qr_payment, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whichever path inflation took, the id checks happen in bind, which throws if the layout
    // lacks a required view.
    return bind(root);
  }

  @NonNull
  public static ActivityQrPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path.
    // The id of the view that was missing stays in id.
    missingId: {
      id = R.id.btnCheckPayment;
      Button btnCheckPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckPayment == null) {
        break missingId;
      }

      id = R.id.btnOpenGcash;
      Button btnOpenGcash = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGcash == null) {
        break missingId;
      }

      id = R.id.btnQrBack;
      ImageButton btnQrBack = ViewBindings.findChildViewById(rootView, id);
      if (btnQrBack == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.paymentSuccessOverlay;
      FrameLayout paymentSuccessOverlay = ViewBindings.findChildViewById(rootView, id);
      if (paymentSuccessOverlay == null) {
        break missingId;
      }

      id = R.id.qrPaymentContent;
      LinearLayout qrPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (qrPaymentContent == null) {
        break missingId;
      }

      // The root view itself plays the qrPaymentRoot role, so it is cast instead of searched for,
      // and no null check is needed.
      CoordinatorLayout qrPaymentRoot = (CoordinatorLayout) rootView;

      id = R.id.qrProgressBar;
      ProgressBar qrProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (qrProgressBar == null) {
        break missingId;
      }

      id = R.id.qrSuccessCard;
      CardView qrSuccessCard = ViewBindings.findChildViewById(rootView, id);
      if (qrSuccessCard == null) {
        break missingId;
      }

      id = R.id.successProgressBar;
      ProgressBar successProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (successProgressBar == null) {
        break missingId;
      }

      id = R.id.tvQrExpiry;
      TextView tvQrExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvQrExpiry == null) {
        break missingId;
      }

      id = R.id.tvQrFacilityName;
      TextView tvQrFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrFacilityName == null) {
        break missingId;
      }

      id = R.id.tvQrInstruction;
      TextView tvQrInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvQrInstruction == null) {
        break missingId;
      }

      id = R.id.tvQrStatus;
      TextView tvQrStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvQrStatus == null) {
        break missingId;
      }

      id = R.id.tvQrTimeSlot;
      TextView tvQrTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTimeSlot == null) {
        break missingId;
      }

      id = R.id.tvQrTotalPrice;
      TextView tvQrTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTotalPrice == null) {
        break missingId;
      }

      id = R.id.tvQrUserName;
      TextView tvQrUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvQrUserName == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      TextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null, which is what makes the
      // @NonNull fields hold.
      return new ActivityQrPaymentBinding((CoordinatorLayout) rootView, btnCheckPayment,
          btnOpenGcash, btnQrBack, ivQrCode, paymentSuccessOverlay, qrPaymentContent, qrPaymentRoot,
          qrProgressBar, qrSuccessCard, successProgressBar, tvQrExpiry, tvQrFacilityName,
          tvQrInstruction, tvQrStatus, tvQrTimeSlot, tvQrTotalPrice, tvQrUserName,
          tvSuccessMessage);
    }
    // Converts the numeric id into its full resource name so the message names the view, not a
    // number. For example, if tvQrStatus were the first view absent, the name would be
    // com.example.schedulink:id/tvQrStatus.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException, not a layout-specific exception, so
    // handlers must catch that type to intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
