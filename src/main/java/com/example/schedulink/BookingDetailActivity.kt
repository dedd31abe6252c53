package com.example.schedulink

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref

// TODO(issue 8): the booking detail screen (activity_booking_detail); extra BOOKING_DATA.
class BookingDetailActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun onConfirmCancelClick(
            editText: TextInputEditText,
            activity: BookingDetailActivity,
            value: Float,
            dialog: BottomSheetDialog,
            booking: Booking,
            view: View?
        ) {
            // TODO(issue 8): confirm the cancellation (cancel_booking.php) from the cancel sheet.
        }

        @JvmStatic
        fun onRefundPolicyCheckClick(
            checkBox: MaterialCheckBox,
            textView: TextView,
            activity: BookingDetailActivity,
            booking: Booking,
            policyAccepted: Ref.BooleanRef,
            confirmButton: MaterialButton,
            view: View?
        ) {
            // TODO(issue 8): the refund hint in textView for this booking.
            policyAccepted.element = checkBox.isChecked
            updateCancelConfirmState(confirmButton, policyAccepted)
        }

        @JvmStatic
        fun updateCancelConfirmState(confirmButton: MaterialButton, policyAccepted: Ref.BooleanRef) {
            confirmButton.isEnabled = policyAccepted.element
        }
    }
}
