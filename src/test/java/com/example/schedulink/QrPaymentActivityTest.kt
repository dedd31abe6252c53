package com.example.schedulink

import android.widget.ImageView
import android.widget.TextView
import android.os.Looper.getMainLooper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** The QR screen the review screens open after generate_payment_qr.php, and its payment checks. */
@RunWith(RobolectricTestRunner::class)
class QrPaymentActivityTest {

    private val png = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNgAAAAAgABSK+kcQAAAABJRU5ErkJggg=="

    private fun qrReply(paymentStatus: String) = """{"status": "success", "message": "m", "token": "tok1",
        "qr_image": "data:image/png;base64,$png", "payment_intent_id": "pi_1", "payment_status": "$paymentStatus",
        "amount": 150, "expires_at": "2024-06-15 14:15:00", "booking_id": 42}"""

    /** The screen as BookingReviewActivity opens it, from the reply of generate_payment_qr.php. */
    private fun openQrScreen(): ActivityController<QrPaymentActivity> {
        signIn()
        TestBackend.answer("generate_payment_qr.php" to qrReply("pending"))
        val reply = RetrofitClient.instance.generatePaymentQr("42", "5", 150f, "downpayment").execute().body()!!
        val review = Robolectric.buildActivity(android.app.Activity::class.java).get()
        val intent = QrPaymentActivity.intentFromResponse(review, reply, 150f, "Reservation Fee", "14:00:00", "16:00:00", true, "5", "Covered Court")
        TestBackend.takeRequests()
        return Robolectric.buildActivity(QrPaymentActivity::class.java, intent).setup()
    }

    @Test
    fun showsTheQrAndAnUnpaidCheckLeavesItUp() {
        val activity = openQrScreen().get()
        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("Covered Court", text(R.id.tvQrFacilityName))
        assertEquals("2:00 PM – 4:00 PM", text(R.id.tvQrTimeSlot))
        assertEquals("Juan Dela Cruz", text(R.id.tvQrUserName))
        assertEquals("₱150.00", text(R.id.tvQrTotalPrice))
        assertEquals("QR expires at 2:15 PM", text(R.id.tvQrExpiry))
        assertNotNull(activity.findViewById<ImageView>(R.id.ivQrCode).drawable)

        TestBackend.answer("check_paymongo_payment.php" to qrReply("pending"))
        activity.findViewById<View>(R.id.btnCheckPayment).performClick()
        awaitUi { text(R.id.tvQrStatus) == "Not paid yet" }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.paymentSuccessOverlay).visibility)
        val check = TestBackend.takeRequests().single()
        assertEquals("/schedulink_api/check_paymongo_payment.php", check.path)
        assertEquals("token=tok1&payment_intent_id=pi_1", check.body.readUtf8())
    }

    @Test
    fun aPaidAnswerToThePollShowsTheOverlayAndSettlesThePayment() {
        val activity = openQrScreen().get()
        TestBackend.answer("check_paymongo_payment.php" to qrReply("paid"), "verify_payment_qr.php" to qrReply("paid"))
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5))
        awaitUi { activity.isFinishing }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.paymentSuccessOverlay).visibility)
        val requests = TestBackend.takeRequests()
        assertEquals(listOf("/schedulink_api/check_paymongo_payment.php", "/schedulink_api/verify_payment_qr.php"), requests.map { it.path })
        assertEquals("token=tok1&action=pay", requests[1].body.readUtf8())
        val main = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertTrue(main.getBooleanExtra("SWITCH_TO_BOOKINGS", false))
    }
}
