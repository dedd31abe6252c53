/*
 * Drives BookingDetailActivity under Robolectric with a fixture booking passed in the BOOKING_DATA
 * extra. Server replies are queued with TestBackend.answer, and what the screen sent is read back
 * with TestBackend.takeRequests and form. Each test opens the screen, clicks through a dialog
 * found with ShadowDialog.getLatestDialog and waits with awaitUi for the asynchronous reply to
 * reach the screen. It then checks the decoded form fields, so each expected map names exactly the
 * fields that script receives. signIn runs before every test, and the forms carry user_id 5.
 */
package com.example.schedulink

import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.robolectric.RuntimeEnvironment
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder

/** The booking detail screen's jobs: details, cancel, edit, pay the balance, rate, complain. */
@RunWith(RobolectricTestRunner::class)
class BookingDetailActivityTest {

    /**
     * The fixture starts three days ahead, has status Pending and has nothing paid out of a total
     * of 1000; tests copy it to move the date, status or paid amount.
     */
    private val day = 86_400_000L
    private val booking = Booking(
        id = "42", facilityId = "7", facilityName = "Covered Court", barangayId = "3", barangayName = "San Roque",
        timestamp = System.currentTimeMillis() + 3 * day, timeSlot = "9:00 AM", endTime = "11:00 AM", peopleCount = 25,
        reservationType = "Standard", status = "Pending", totalPrice = 1000f, paidAmount = 0f, isRated = 0,
        price = "500.00", rateType = "per_hour", capacity = 80
    )

    @Before
    fun session() = signIn()

    /**
     * setup takes the activity through create, start and resume, so the screen already shows the
     * intent's booking when start returns.
     */
    private fun start(b: Booking = booking) = Robolectric.buildActivity(
        BookingDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), BookingDetailActivity::class.java).putExtra("BOOKING_DATA", b)
    ).setup()

    private fun open(b: Booking = booking) = start(b).get()

    private fun <T : View> Dialog.view(id: Int): T = findViewById(id)

    /** The form fields of the first request to [script], decoded. */
    private fun form(script: String, requests: List<RecordedRequest>): Map<String, String> =
        requests.first { it.path!!.contains(script) }.body.readUtf8().split("&").associate {
            // Only the first '=' splits a pair, so a value keeps any '=' it holds. Reading the
            // body consumes its buffer, so a second form call on the same request would find it
            // empty.
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

    private fun text(a: BookingDetailActivity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun showsTheBookingThenItsRefreshedRow() {
        val screen = start()
        val a = screen.get()
        assertEquals("Pending", text(a, R.id.tv_booking_detail_status))
        assertEquals("Standard", text(a, R.id.tv_reservation_type_badge))
        assertEquals("9:00 AM – 11:00 AM", text(a, R.id.tv_booking_detail_time))
        assertEquals("25 guests", text(a, R.id.tv_booking_detail_guests))
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_priority_info_section).visibility)

        TestBackend.answer("get_bookings.php" to """[{"id": "42", "facility_name": "Covered Court", "status": "Approved",
            "reservation_type": "Priority", "event_type": "Tournament", "priority_level": "High", "people_count": 60,
            "timestamp": 1718380800000, "end_date_ms": 1718553600000, "time_slot": "8:00 AM", "end_time": "5:00 PM",
            "addons": "Lighting: LED Floodlights, Chairs: 40, Equipment (10 Chairs)", "chairs_count": 40, "total_price": 3000,
            "discount_amount": 200, "paid_amount": 1000, "remaining_balance": 2000, "payment_status": "partial"}]""")
        // After pausing and resuming, the screen fetches get_bookings.php again, and the test
        // waits for the server's row to replace the intent's.
        screen.pause().resume()
        awaitUi { text(a, R.id.tv_booking_detail_status) == "Approved" }
        assertEquals("Priority", text(a, R.id.tv_reservation_type_badge))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_priority_info_section).visibility)
        assertEquals("Event: Tournament", text(a, R.id.tv_priority_event_type))
        // The range runs from timestamp to end_date_ms, which is 172800000 ms or two days later.
        // The add-on count of 3 is the number of comma-separated entries in addons.
        assertEquals("Sat, Jun 15, 2024 → Mon, Jun 17, 2024", text(a, R.id.tv_booking_detail_date))
        assertEquals("3", text(a, R.id.tv_addons_count_badge))
        assertEquals("Lighting: LED Floodlights, Chairs: 40, Equipment (10 Chairs)", text(a, R.id.tv_addons_summary))
        // remaining_balance 2000 is shown in pesos with grouping and two decimals, and the nonzero
        // discount_amount of 200 brings up the discount row.
        assertEquals("₱2,000.00", text(a, R.id.tv_booking_detail_remaining_balance))
        assertEquals("Partial", text(a, R.id.tv_payment_status_badge))
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_discount_row_detail).visibility)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btn_pay_remaining).visibility)
    }

    @Test
    fun cancelWaitsForThePolicyThenSendsTheReason() {
        TestBackend.answer(
            "get_refund_policy.php" to """{"status": "success", "note": "Full refund 72 hours ahead."}""",
            "cancel_booking.php" to """{"status": "success", "message": "Booking cancelled."}"""
        )
        val a = open()
        a.findViewById<View>(R.id.btn_cancel_booking).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val confirm = sheet.view<View>(R.id.btn_cancel_confirm)
        assertFalse(confirm.isEnabled)
        // Ticking the box opens a second dialog holding the refund policy, which becomes the
        // latest dialog. Confirm stays off while its note loads and turns on only when btn_accept
        // is pressed.
        sheet.view<View>(R.id.cb_refund_policy).performClick()
        val policy = ShadowDialog.getLatestDialog()
        awaitUi { policy.view<TextView>(R.id.tv_policy_body).text.toString() == "Full refund 72 hours ahead." }
        assertFalse(confirm.isEnabled)
        policy.view<View>(R.id.btn_accept).performClick()
        assertTrue(confirm.isEnabled)
        sheet.view<EditText>(R.id.et_cancel_comment).setText("Rained out")
        confirm.performClick()
        awaitUi { ShadowToast.getTextOfLatestToast() == "Booking cancelled." }
        val sent = form("cancel_booking.php", TestBackend.takeRequests())
        // No reason was picked in the sheet, so "Change of plans" is the reason the sheet sends
        // unprompted, alongside the typed comment.
        assertEquals(mapOf("booking_id" to "42", "user_id" to "5", "cancel_reason" to "Change of plans",
            "cancel_comment" to "Rained out"), sent)
    }

    @Test
    fun anUnpaidBookingClosesOnlyOnceTheServerHasWithdrawnIt() {
        val policy = "get_refund_policy.php" to """{"status": "success", "note": "No refund."}"""
        TestBackend.answer(policy)
        val a = open(booking.copy(status = "Awaiting Payment"))
        a.findViewById<View>(R.id.btn_cancel_booking).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.view<View>(R.id.cb_refund_policy).performClick()
        ShadowDialog.getLatestDialog().view<View>(R.id.btn_accept).performClick()
        val confirm = sheet.view<View>(R.id.btn_cancel_confirm)
        // With only the policy reply queued, the screen stays open after this attempt, and confirm
        // becomes enabled again for a retry.
        confirm.performClick()
        awaitUi { confirm.isEnabled }
        assertFalse(a.isFinishing)

        // An Awaiting Payment booking is withdrawn through cancel_unpaid_booking.php, and the
        // screen finishes once that reply reports success.
        TestBackend.answer(policy, "cancel_unpaid_booking.php" to """{"status": "success", "message": "Booking cancelled."}""")
        confirm.performClick()
        awaitUi { a.isFinishing }
    }

    @Test
    fun editOpensTheBookingScreenOfItsKindInEditMode() {
        val standard = open()
        standard.findViewById<View>(R.id.btn_edit_booking).performClick()
        val toStandard = shadowOf(standard).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, toStandard.component!!.className)
        assertEquals("42", toStandard.getStringExtra("BOOKING_ID"))
        val form = Robolectric.buildActivity(BookingActivity::class.java, toStandard).setup().get()
        assertEquals("Edit Booking", form.findViewById<TextView>(R.id.tv_booking_title).text.toString())

        // A Priority booking opens PriorityBookingActivity instead, flagged IS_EDIT_MODE and
        // filled from the booking, as the organizer field shows.
        val priority = open(booking.copy(reservationType = "Priority", organizerName = "Ana Cruz", eventType = "Sports"))
        priority.findViewById<View>(R.id.btn_edit_booking).performClick()
        val toPriority = shadowOf(priority).nextStartedActivity
        assertEquals(PriorityBookingActivity::class.java.name, toPriority.component!!.className)
        assertTrue(toPriority.getBooleanExtra("IS_EDIT_MODE", false))
        val priorityForm = Robolectric.buildActivity(PriorityBookingActivity::class.java, toPriority).setup().get()
        assertEquals("Ana Cruz", priorityForm.findViewById<TextView>(R.id.et_organizer_name).text.toString())
    }

    @Test
    fun payingTheBalanceByTransferReachesTheBarangayWallet() {
        TestBackend.answer(
            "pay_remaining_balance.php" to """{"status": "success", "message": "Payment submitted."}""",
            "get_barangay_payment.php" to """{"status": "success", "barangay_name": "San Roque",
                "payment": {"gcash_number": "09171234567", "gcash_name": "Ana", "is_configured": true}}"""
        )
        // With a total of 1000 and 400 paid, the balance is 600, so the half-amount button sets
        // 300.
        val a = open(booking.copy(status = "Approved", paidAmount = 400f))
        a.findViewById<View>(R.id.btn_pay_remaining).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The second option of the payment group is the transfer route that leads on to
        // RealPaymentActivity.
        dialog.view<RadioGroup>(R.id.rg_payment_options).getChildAt(1).performClick()
        dialog.view<View>(R.id.btn_half_amount).performClick()
        dialog.view<View>(R.id.btn_dialog_pay).performClick()
        awaitUi { shadowOf(a).peekNextStartedActivity() != null }
        val started = shadowOf(a).nextStartedActivity
        assertEquals(RealPaymentActivity::class.java.name, started.component!!.className)
        assertEquals(300f, started.getFloatExtra("amount", 0f))
        assertEquals("42", started.getStringExtra("booking_id"))
        assertEquals("3", started.getStringExtra("barangay_id"))
        // The amount is sent as a float's text, so 300 goes out as "300.0". The pay screen gets
        // the same 300 as a float extra, together with the booking and barangay ids.
        assertEquals("300.0", form("pay_remaining_balance.php", TestBackend.takeRequests())["amount"])

        val pay = Robolectric.buildActivity(RealPaymentActivity::class.java, started).setup().get()
        // RealPaymentActivity fetches get_barangay_payment.php by itself, so the test waits for
        // the wallet line to appear before reading it.
        awaitUi { pay.findViewById<View>(R.id.tvRealPayGcash).visibility == View.VISIBLE }
        assertEquals("GCash: 09171234567 (Ana)", pay.findViewById<TextView>(R.id.tvRealPayGcash).text.toString())
        assertEquals("Covered Court", pay.findViewById<TextView>(R.id.tvRealPayFacility).text.toString())
    }

    @Test
    fun ratingIsSentOnceAndTheButtonGoes() {
        TestBackend.answer("submit_rating.php" to """{"status": "success", "message": "Thank you for your rating!"}""")
        // With the date three days past and the status Approved, the rate button is visible.
        val a = open(booking.copy(status = "Approved", timestamp = System.currentTimeMillis() - 3 * day))
        val rate = a.findViewById<View>(R.id.btn_give_rating)
        assertEquals(View.VISIBLE, rate.visibility)
        rate.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.view<RatingBar>(R.id.rb_dialog_rating).rating = 4f
        dialog.view<EditText>(R.id.et_dialog_comment).setText("Clean court")
        dialog.view<View>(R.id.btn_rating_submit).performClick()
        // After a success reply the button is hidden and the rated badge is shown, so the screen
        // offers no second rating.
        awaitUi { rate.visibility == View.GONE }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_rated_badge).visibility)
        val sent = form("submit_rating.php", TestBackend.takeRequests())
        // The 4-star rating is sent as "4", with no decimal part.
        assertEquals(listOf("4", "Clean court"), listOf(sent["rating"], sent["comment"]))
    }

    @Test
    fun complaintIsSent() {
        TestBackend.answer("submit_complaint.php" to """{"status": "success", "message": "Complaint submitted."}""")
        val a = open(booking.copy(status = "Approved"))
        a.findViewById<View>(R.id.btn_write_complaint).performClick()
        // Idling the main looper lets the dialog finish showing before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // find walks the dialog's view tree depth-first and returns the first EditText it meets,
        // or null when there is none.
        fun find(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(dialog.window!!.decorView)!!.setText("The lights did not work")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        awaitUi { ShadowToast.getTextOfLatestToast() == "Complaint submitted." }
        assertFalse(dialog.isShowing)
        val sent = form("submit_complaint.php", TestBackend.takeRequests())
        // The complaint is sent with priority low, though the test sets only the message, and the
        // dialog is closed after the success reply.
        assertEquals(mapOf("user_id" to "5", "booking_id" to "42", "message" to "The lights did not work",
            "priority" to "low"), sent)
    }
}
