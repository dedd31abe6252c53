package com.example.schedulink

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

// TODO(issue 10): the QR payment screen (activity_qr_payment) that reads these extras.
class QrPaymentActivity : AppCompatActivity() {

    companion object {
        /**
         * The QR screen for a payment the server has just opened: its QR and token, the amount
         * with its label, the booking's times and the paying user.
         */
        fun intentFromResponse(
            activity: Activity,
            response: QrPaymentResponse,
            amount: Float,
            amountLabel: String,
            timeStart: String,
            timeEnd: String,
            isDownPayment: Boolean,
            userId: String
        ): Intent = Intent(activity, QrPaymentActivity::class.java).apply {
            putExtra("token", response.token)
            putExtra("qr_image", response.qrImage)
            putExtra("payment_intent_id", response.paymentIntentId)
            putExtra("payment_status", response.paymentStatus)
            putExtra("expires_at", response.expiresAt)
            putExtra("booking_id", response.bookingId)
            putExtra("amount", amount)
            putExtra("amount_label", amountLabel)
            putExtra("time_start", timeStart)
            putExtra("time_end", timeEnd)
            putExtra("is_down_payment", isDownPayment)
            putExtra("user_id", userId)
        }
    }
}
