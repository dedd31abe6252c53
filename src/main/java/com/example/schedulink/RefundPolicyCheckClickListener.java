/*
 * Click listener that forwards to BookingDetailActivity.onRefundPolicyCheckClick. It passes the
 * refund-policy checkbox, its hint, the activity, the booking, a shared acceptance flag and the
 * confirm button, all captured when the listener is built. The flag is a mutable Ref.BooleanRef,
 * so a click sees whatever RefundPolicyNoteCallback last wrote to it, such as the reset to false
 * after a failed policy load.
 */
package com.example.schedulink;

import android.view.View;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import kotlin.jvm.internal.Ref;

public final class RefundPolicyCheckClickListener implements View.OnClickListener {
    public final MaterialCheckBox checkBox;
    public final TextView refundHint;
    public final BookingDetailActivity activity;
    public final Booking booking;
    public final Ref.BooleanRef policyAccepted;
    public final MaterialButton confirmButton;

    public RefundPolicyCheckClickListener(MaterialCheckBox materialCheckBox, TextView refundHint, BookingDetailActivity bookingDetailActivity, Booking booking, Ref.BooleanRef booleanRef, MaterialButton materialButton) {
        this.checkBox = materialCheckBox;
        this.refundHint = refundHint;
        this.activity = bookingDetailActivity;
        this.booking = booking;
        this.policyAccepted = booleanRef;
        this.confirmButton = materialButton;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BookingDetailActivity.onRefundPolicyCheckClick(this.checkBox, this.refundHint, this.activity, this.booking, this.policyAccepted, this.confirmButton, view);
    }
}
