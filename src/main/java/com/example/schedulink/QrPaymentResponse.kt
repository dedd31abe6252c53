package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * Reply of generate_payment_qr.php, check_paymongo_payment.php and verify_payment_qr.php. qrImage
 * is a data: URI or an absolute URL; paymentStatus is "pending", "paid" or "expired".
 */
data class QrPaymentResponse(
    @SerializedName("status") val status: String,
    @SerializedName("message") val message: String? = null,
    @SerializedName("token") val token: String? = null,
    @SerializedName("qr_image") val qrImage: String? = null,
    @SerializedName("payment_intent_id") val paymentIntentId: String? = null,
    @SerializedName("payment_status") val paymentStatus: String? = null,
    @SerializedName("expires_at") val expiresAt: String? = null,
    @SerializedName("booking_id") val bookingId: String? = null
)
