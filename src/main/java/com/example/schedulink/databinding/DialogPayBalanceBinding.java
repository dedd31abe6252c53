/*
 * Binds the dialog_pay_balance layout, exposing the pay, full-amount, half-amount and close
 * buttons, the amount input, the billing lines container, the payment options radio group, the
 * discount row and four amount text views. Both inflate overloads create the view tree and defer
 * to bind. bind resolves the twelve children in field order and constructs the binding only if
 * each one exists. The resulting object carries no logic or mutable state; reading and updating
 * the views is left to its callers.
 */
package com.example.schedulink.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.schedulink.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class DialogPayBalanceBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnDialogPay;

  @NonNull
  public final MaterialButton btnFullAmount;

  @NonNull
  public final MaterialButton btnHalfAmount;

  @NonNull
  public final ImageButton btnPayClose;

  @NonNull
  public final TextInputEditText etAmount;

  @NonNull
  public final LinearLayout llBillingLines;

  @NonNull
  public final RadioGroup rgPaymentOptions;

  @NonNull
  public final RelativeLayout rlDiscountRow;

  @NonNull
  public final TextView tvAmountToPay;

  @NonNull
  public final TextView tvDiscountAmount;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTotalAmount;

  /**
   * Private, so instances come only from bind, after each of the twelve views has been found;
   * callers can rely on all fields being non-null.
   */
  private DialogPayBalanceBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnDialogPay, @NonNull MaterialButton btnFullAmount,
      @NonNull MaterialButton btnHalfAmount, @NonNull ImageButton btnPayClose,
      @NonNull TextInputEditText etAmount, @NonNull LinearLayout llBillingLines,
      @NonNull RadioGroup rgPaymentOptions, @NonNull RelativeLayout rlDiscountRow,
      @NonNull TextView tvAmountToPay, @NonNull TextView tvDiscountAmount,
      @NonNull TextView tvSubtotal, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.btnDialogPay = btnDialogPay;
    this.btnFullAmount = btnFullAmount;
    this.btnHalfAmount = btnHalfAmount;
    this.btnPayClose = btnPayClose;
    this.etAmount = etAmount;
    this.llBillingLines = llBillingLines;
    this.rgPaymentOptions = rgPaymentOptions;
    this.rlDiscountRow = rlDiscountRow;
    this.tvAmountToPay = tvAmountToPay;
    this.tvDiscountAmount = tvDiscountAmount;
    this.tvSubtotal = tvSubtotal;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the NestedScrollView given to bind, which is the view a caller attaches or shows as
    // the dialog content.
    return rootView;
  }

  @NonNull
  public static DialogPayBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent is touched and the root
    // is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses false for attaching, so a supplied parent only determines layout
    // params. The attachment, if requested, is done by addView below and throws a
    // NullPointerException when parent is null.
    View root = inflater.inflate(R.layout.dialog_pay_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayBalanceBinding bind(@NonNull View rootView) {
    int id;
    // The id checks follow the field order. A layout that is missing both et_amount and
    // tv_subtotal reports only et_amount, because its check comes first and breaks out of the
    // block.
    missingId: {
      id = R.id.btn_dialog_pay;
      MaterialButton btnDialogPay = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogPay == null) {
        break missingId;
      }

      id = R.id.btn_full_amount;
      MaterialButton btnFullAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnFullAmount == null) {
        break missingId;
      }

      id = R.id.btn_half_amount;
      MaterialButton btnHalfAmount = ViewBindings.findChildViewById(rootView, id);
      if (btnHalfAmount == null) {
        break missingId;
      }

      id = R.id.btn_pay_close;
      ImageButton btnPayClose = ViewBindings.findChildViewById(rootView, id);
      if (btnPayClose == null) {
        break missingId;
      }

      // etAmount is looked up as TextInputEditText. If a view with this id has another type,
      // findChildViewById does not return null, so the cast into the local variable can fail with
      // ClassCastException instead of the missing-view message.
      id = R.id.et_amount;
      TextInputEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.ll_billing_lines;
      LinearLayout llBillingLines = ViewBindings.findChildViewById(rootView, id);
      if (llBillingLines == null) {
        break missingId;
      }

      id = R.id.rg_payment_options;
      RadioGroup rgPaymentOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgPaymentOptions == null) {
        break missingId;
      }

      id = R.id.rl_discount_row;
      RelativeLayout rlDiscountRow = ViewBindings.findChildViewById(rootView, id);
      if (rlDiscountRow == null) {
        break missingId;
      }

      id = R.id.tv_amount_to_pay;
      TextView tvAmountToPay = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountToPay == null) {
        break missingId;
      }

      id = R.id.tv_discount_amount;
      TextView tvDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountAmount == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the layout root to be a
      // NestedScrollView.
      return new DialogPayBalanceBinding((NestedScrollView) rootView, btnDialogPay, btnFullAmount,
          btnHalfAmount, btnPayClose, etAmount, llBillingLines, rgPaymentOptions, rlDiscountRow,
          tvAmountToPay, tvDiscountAmount, tvSubtotal, tvTotalAmount);
    }
    // Converts the id left by the failing step into its resource name, so the NullPointerException
    // message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
