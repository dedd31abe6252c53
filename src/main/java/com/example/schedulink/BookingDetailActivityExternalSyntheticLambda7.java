/*
 * Click listener that passes a text input, the activity, a float, a bottom sheet dialog and the
 * booking to BookingDetailActivity.onConfirmCancelClick. The float is fixed when the listener is
 * built, so a different value needs a new listener. The input and dialog are passed as references,
 * so the handler reads the input's text as it is at click time.
 */
package com.example.schedulink;

import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;

public final class BookingDetailActivityExternalSyntheticLambda7 implements View.OnClickListener {
    public final TextInputEditText editText;
    public final BookingDetailActivity activity;
    public final float value;
    public final BottomSheetDialog dialog;
    public final Booking booking;

    public BookingDetailActivityExternalSyntheticLambda7(TextInputEditText textInputEditText, BookingDetailActivity bookingDetailActivity, float value, BottomSheetDialog bottomSheetDialog, Booking booking) {
        this.editText = textInputEditText;
        this.activity = bookingDetailActivity;
        this.value = value;
        this.dialog = bottomSheetDialog;
        this.booking = booking;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookingDetailActivity.onConfirmCancelClick(this.editText, this.activity, this.value, this.dialog, this.booking, view);
    }
}
