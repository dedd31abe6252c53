/*
 * Binds the views of the activity_real_payment layout to typed final fields for the activity that
 * shows them. Both inflate overloads inflate the layout and then hand the root to bind; a root
 * inflated elsewhere can go to bind directly. bind resolves fourteen child views by id in a fixed
 * order, then casts the root to CoordinatorLayout for realPaymentRoot. It returns a binding only
 * after all of them are present, and otherwise throws naming the first id it could not find.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;

/**
 * Instances are created only through bind, because the constructor is private, and all references
 * are final once built.
 */
public final class ActivityRealPaymentBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy; realPaymentRoot holds this same object.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnCopyPaymentDetails;

  @NonNull
  public final MaterialButton btnOpenGcash;

  @NonNull
  public final MaterialButton btnOpenMaya;

  @NonNull
  public final ImageButton btnRealPayBack;

  @NonNull
  public final LinearLayout layoutPaymentRecipients;

  @NonNull
  public final LinearLayout realPaymentContent;

  /**
   * Filled by casting the root in bind rather than by an id lookup, so it never differs from
   * rootView.
   */
  @NonNull
  public final CoordinatorLayout realPaymentRoot;

  @NonNull
  public final TextView tvRealPayAdminNote;

  @NonNull
  public final TextView tvRealPayAmount;

  @NonNull
  public final TextView tvRealPayBarangay;

  @NonNull
  public final TextView tvRealPayBookingRef;

  @NonNull
  public final TextView tvRealPayFacility;

  @NonNull
  public final TextView tvRealPayGcash;

  @NonNull
  public final TextView tvRealPayMaya;

  @NonNull
  public final TextView tvRealPaySetupMissing;

  /**
   * Plain assignment with no checks of its own. It relies on bind having confirmed that every view
   * exists before it is called.
   */
  private ActivityRealPaymentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnCopyPaymentDetails, @NonNull MaterialButton btnOpenGcash,
      @NonNull MaterialButton btnOpenMaya, @NonNull ImageButton btnRealPayBack,
      @NonNull LinearLayout layoutPaymentRecipients, @NonNull LinearLayout realPaymentContent,
      @NonNull CoordinatorLayout realPaymentRoot, @NonNull TextView tvRealPayAdminNote,
      @NonNull TextView tvRealPayAmount, @NonNull TextView tvRealPayBarangay,
      @NonNull TextView tvRealPayBookingRef, @NonNull TextView tvRealPayFacility,
      @NonNull TextView tvRealPayGcash, @NonNull TextView tvRealPayMaya,
      @NonNull TextView tvRealPaySetupMissing) {
    this.rootView = rootView;
    this.btnCopyPaymentDetails = btnCopyPaymentDetails;
    this.btnOpenGcash = btnOpenGcash;
    this.btnOpenMaya = btnOpenMaya;
    this.btnRealPayBack = btnRealPayBack;
    this.layoutPaymentRecipients = layoutPaymentRecipients;
    this.realPaymentContent = realPaymentContent;
    this.realPaymentRoot = realPaymentRoot;
    this.tvRealPayAdminNote = tvRealPayAdminNote;
    this.tvRealPayAmount = tvRealPayAmount;
    this.tvRealPayBarangay = tvRealPayBarangay;
    this.tvRealPayBookingRef = tvRealPayBookingRef;
    this.tvRealPayFacility = tvRealPayFacility;
    this.tvRealPayGcash = tvRealPayGcash;
    this.tvRealPayMaya = tvRealPayMaya;
    this.tvRealPaySetupMissing = tvRealPaySetupMissing;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRealPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters. Attachment is deferred to
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_real_payment, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException, so callers
    // must pair the two.
    if (attachToParent) {
      parent.addView(root);
    }
    // The actual lookups and checks happen in bind, even for a freshly inflated layout.
    return bind(root);
  }

  @NonNull
  public static ActivityRealPaymentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Any failed lookup breaks out of this block, skipping the return. id is left holding the
    // resource id that was not found.
    missingId: {
      id = R.id.btnCopyPaymentDetails;
      MaterialButton btnCopyPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPaymentDetails == null) {
        break missingId;
      }

      id = R.id.btnOpenGcash;
      MaterialButton btnOpenGcash = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGcash == null) {
        break missingId;
      }

      id = R.id.btnOpenMaya;
      MaterialButton btnOpenMaya = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMaya == null) {
        break missingId;
      }

      id = R.id.btnRealPayBack;
      ImageButton btnRealPayBack = ViewBindings.findChildViewById(rootView, id);
      if (btnRealPayBack == null) {
        break missingId;
      }

      id = R.id.layoutPaymentRecipients;
      LinearLayout layoutPaymentRecipients = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentRecipients == null) {
        break missingId;
      }

      id = R.id.realPaymentContent;
      LinearLayout realPaymentContent = ViewBindings.findChildViewById(rootView, id);
      if (realPaymentContent == null) {
        break missingId;
      }

      // No lookup here: the root view doubles as realPaymentRoot, so it cannot be missing once
      // bind has been called.
      CoordinatorLayout realPaymentRoot = (CoordinatorLayout) rootView;

      id = R.id.tvRealPayAdminNote;
      TextView tvRealPayAdminNote = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAdminNote == null) {
        break missingId;
      }

      id = R.id.tvRealPayAmount;
      TextView tvRealPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayAmount == null) {
        break missingId;
      }

      id = R.id.tvRealPayBarangay;
      TextView tvRealPayBarangay = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayBarangay == null) {
        break missingId;
      }

      id = R.id.tvRealPayBookingRef;
      TextView tvRealPayBookingRef = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayBookingRef == null) {
        break missingId;
      }

      id = R.id.tvRealPayFacility;
      TextView tvRealPayFacility = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayFacility == null) {
        break missingId;
      }

      id = R.id.tvRealPayGcash;
      TextView tvRealPayGcash = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayGcash == null) {
        break missingId;
      }

      id = R.id.tvRealPayMaya;
      TextView tvRealPayMaya = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPayMaya == null) {
        break missingId;
      }

      id = R.id.tvRealPaySetupMissing;
      TextView tvRealPaySetupMissing = ViewBindings.findChildViewById(rootView, id);
      if (tvRealPaySetupMissing == null) {
        break missingId;
      }

      // Reached only when all fourteen id lookups returned non-null views, so every @NonNull field
      // is honoured.
      return new ActivityRealPaymentBinding((CoordinatorLayout) rootView, btnCopyPaymentDetails,
          btnOpenGcash, btnOpenMaya, btnRealPayBack, layoutPaymentRecipients, realPaymentContent,
          realPaymentRoot, tvRealPayAdminNote, tvRealPayAmount, tvRealPayBarangay,
          tvRealPayBookingRef, tvRealPayFacility, tvRealPayGcash, tvRealPayMaya,
          tvRealPaySetupMissing);
    }
    // Looks up the full resource name for the failing id, such as
    // com.example.schedulink:id/tvRealPayMaya if that were the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // failing id shows up in the stack trace.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
