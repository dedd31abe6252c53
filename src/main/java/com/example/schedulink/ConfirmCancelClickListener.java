/*
 * Click listener that passes a text input, the activity, the amount paid, a bottom sheet dialog and the
 * booking to BookingDetailActivity.onConfirmCancelClick. The amount is fixed when the listener is
 * built, so a different paidAmount needs a new listener. The input and dialog are passed as references,
 * so the handler reads the input's text as it is at click time.
 */
package com.example.schedulink;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final TextInputEditText editText;
    public final BookingDetailActivity activity;
    public final float paidAmount;
    public final BottomSheetDialog dialog;
    public final Booking booking;

    public ConfirmCancelClickListener(TextInputEditText textInputEditText, BookingDetailActivity bookingDetailActivity, float paidAmount, BottomSheetDialog bottomSheetDialog, Booking booking) {
        this.editText = textInputEditText;
        this.activity = bookingDetailActivity;
        this.paidAmount = paidAmount;
        this.dialog = bottomSheetDialog;
        this.booking = booking;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookingDetailActivity.onConfirmCancelClick(this.editText, this.activity, this.paidAmount, this.dialog, this.booking, view);
    }
}
