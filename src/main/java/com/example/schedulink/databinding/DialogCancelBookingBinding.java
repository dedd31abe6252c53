/*
 * Binds the dialog_cancel_booking layout, whose root is a NestedScrollView, to eight typed fields:
 * close, keep and confirm buttons, a refund-policy check box and hint, a reason Spinner, a comment
 * field and a facility-name label. The inflate overloads build the view tree and pass its root to
 * bind. bind looks the eight ids up in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent id, so no partly bound
 * instance can exist.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogCancelBookingBinding implements ViewBinding {
  /**
   * A scrolling root, so content taller than the available height scrolls instead of being cut
   * off.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageButton btnCancelClose;

  @NonNull
  public final MaterialButton btnCancelConfirm;

  @NonNull
  public final MaterialButton btnCancelKeep;

  /**
   * This class only exposes the check box; it links the box's checked state to no other view,
   * including btnCancelConfirm.
   */
  @NonNull
  public final MaterialCheckBox cbRefundPolicy;

  @NonNull
  public final TextInputEditText etCancelComment;

  /**
   * A bare Spinner. The binding attaches no adapter, so it shows no choices until one is set.
   */
  @NonNull
  public final Spinner spCancelReason;

  @NonNull
  public final TextView tvCancelFacilityName;

  @NonNull
  public final TextView tvRefundPolicyHint;

  /**
   * Private; bind is the only caller, and it passes views that were each found and checked for
   * null.
   */
  private DialogCancelBookingBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton btnCancelClose, @NonNull MaterialButton btnCancelConfirm,
      @NonNull MaterialButton btnCancelKeep, @NonNull MaterialCheckBox cbRefundPolicy,
      @NonNull TextInputEditText etCancelComment, @NonNull Spinner spCancelReason,
      @NonNull TextView tvCancelFacilityName, @NonNull TextView tvRefundPolicyHint) {
    this.rootView = rootView;
    this.btnCancelClose = btnCancelClose;
    this.btnCancelConfirm = btnCancelConfirm;
    this.btnCancelKeep = btnCancelKeep;
    this.cbRefundPolicy = cbRefundPolicy;
    this.etCancelComment = etCancelComment;
    this.spCancelReason = spCancelReason;
    this.tvCancelFacilityName = tvCancelFacilityName;
    this.tvRefundPolicyHint = tvRefundPolicyHint;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root keeps no parent layout params until it is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root, which bind needs,
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_cancel_booking, parent, false);
    // A true attachToParent with a null parent would fail at addView, so callers pair true with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelBookingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this block with id still set to that view's id, skipping the
    // constructor call.
    missingId: {
      id = R.id.btn_cancel_close;
      ImageButton btnCancelClose = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelClose == null) {
        break missingId;
      }

      id = R.id.btn_cancel_confirm;
      MaterialButton btnCancelConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel_keep;
      MaterialButton btnCancelKeep = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelKeep == null) {
        break missingId;
      }

      id = R.id.cb_refund_policy;
      MaterialCheckBox cbRefundPolicy = ViewBindings.findChildViewById(rootView, id);
      if (cbRefundPolicy == null) {
        break missingId;
      }

      id = R.id.et_cancel_comment;
      TextInputEditText etCancelComment = ViewBindings.findChildViewById(rootView, id);
      if (etCancelComment == null) {
        break missingId;
      }

      id = R.id.sp_cancel_reason;
      Spinner spCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (spCancelReason == null) {
        break missingId;
      }

      id = R.id.tv_cancel_facility_name;
      TextView tvCancelFacilityName = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFacilityName == null) {
        break missingId;
      }

      id = R.id.tv_refund_policy_hint;
      TextView tvRefundPolicyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRefundPolicyHint == null) {
        break missingId;
      }

      // The cast assumes the root is a NestedScrollView, and a root of any other type throws
      // ClassCastException. It is reached only when all eight lookups succeeded.
      return new DialogCancelBookingBinding((NestedScrollView) rootView, btnCancelClose,
          btnCancelConfirm, btnCancelKeep, cbRefundPolicy, etCancelComment, spCancelReason,
          tvCancelFacilityName, tvRefundPolicyHint);
    }
    // Builds the message from the resource name of the first missing id; for example, a missing
    // sp_cancel_reason is reported even if tv_refund_policy_hint is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
