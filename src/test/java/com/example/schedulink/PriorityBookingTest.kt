/*
 * Walks a priority booking through the UI under Robolectric. BookingActivity's advance reservation
 * link opens the priority form, and submitForm fills it and returns the intent it starts. One test
 * checks that intent's price extras; the other runs PriorityReviewActivity on it and inspects the
 * requests it sends. submitForm sets up the canned responses for inventory, resident verification,
 * refund policy, conflict check and booking creation. Dates derive from startUtc and manila, so
 * expected timestamps follow the day the test runs.
 */
package com.example.schedulink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import okhttp3.MultipartReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URLDecoder

/**
 * A priority booking from BookingActivity's advance tab through PriorityBookingActivity and
 * PriorityReviewActivity to create_priority_booking; and the priority price rule.
 */
@RunWith(RobolectricTestRunner::class)
class PriorityBookingTest {

    private val day = 86_400_000L
    /**
     * Dividing by a day drops the time of day, and adding 10 gives the UTC midnight ten days
     * ahead, so the range is always in the future.
     */
    private val startUtc = (System.currentTimeMillis() / day + 10) * day // a UTC midnight, as the picker gives
    /**
     * An eight-hour offset in milliseconds. The request timestamps below are the UTC midnight
     * shifted back by it.
     */
    private val manila = 8 * 3_600_000L

    /** Fills the form for two days, 9 AM to 1 PM, 25 people and 40 chairs with a permit attached, and submits it. */
    private fun submitForm(): Intent {
        signIn()
        TestBackend.answer(
            "get_facility_inventory.php" to """{"status": "success", "chairs": {"id": "c", "quantity": "100", "price": 5},
                "free_chairs": 30}""",
            "get_resident_verification.php" to """{"status": "success", "is_verified_resident": true, "discount_percent": 10}""",
            "get_refund_policy.php" to """{"status": "success", "note": "No refund within 24 hours."}""",
            "check_conflict.php" to """{"status": "success", "has_conflict": false, "message": ""}""",
            "create_priority_booking.php" to """{"status": "success", "booking_id": "88", "overridden_count": 2}"""
        )
        val facility = Facility(id = "7", name = "Covered Court", price = "100", rateType = "per_hour", barangayId = "3")
        val app = RuntimeEnvironment.getApplication()
        val booking = Robolectric.buildActivity(BookingActivity::class.java,
            Intent(app, BookingActivity::class.java).putExtra("FACILITY_DATA", facility)).setup().get()
        booking.binding.tvAdvanceReservation.performClick()
        val form = Robolectric.buildActivity(PriorityBookingActivity::class.java, shadowOf(booking).nextStartedActivity).setup().get()
        // The verification must be known before prices are read, or the discount would be missing.
        awaitUi { ResidentVerificationCache.isVerified(form) }

        form.findViewById<View>(R.id.ll_date_range_picker).performClick()
        awaitUi { form.supportFragmentManager.findFragmentByTag("DATE_RANGE_PICKER") != null }
        val picker = form.supportFragmentManager.findFragmentByTag("DATE_RANGE_PICKER") as MaterialDatePicker<*>
        (MaterialDatePicker::class.java.getDeclaredField("dateSelector").apply { isAccessible = true }.get(picker) as DateSelector<*>)
            .apply { select(startUtc); select(startUtc + day) }
        picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
        // 9 to 13 gives the 4 hours charged per day.
        form.findViewById<View>(R.id.et_priority_start_time).performClick(); pickTime(9)
        form.findViewById<View>(R.id.et_priority_end_time).performClick(); pickTime(13)
        form.findViewById<Spinner>(R.id.spinner_event_type).setSelection(3) // Party
        form.findViewById<EditText>(R.id.et_priority_people).setText("25")
        form.findViewById<EditText>(R.id.et_organizer_name).setText("Juan")
        form.findViewById<EditText>(R.id.et_contact_info).setText("0917")
        form.findViewById<EditText>(R.id.et_priority_notes).setText("Birthday")
        form.findViewById<CompoundButton>(R.id.sw_priority_addons).isChecked = true
        form.findViewById<EditText>(R.id.et_p_chairs_count).setText("40")
        // The file's text is checked later as the attachment part's body.
        val permit = File(app.cacheDir, "permit.pdf").apply { writeText("PERMIT") }
        form.findViewById<View>(R.id.ll_attachment_picker).performClick()
        val pick = shadowOf(form).nextStartedActivityForResult.intent
        shadowOf(form).nextStartedActivity // the picker's start, recorded as a plain start too
        // The pick request is answered with the file's Uri as if the user had chosen it.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(permit)))
        // This line appears once the inventory response has been applied, so the prices read next
        // include the free chairs.
        awaitUi { form.findViewById<TextView>(R.id.tv_p_chairs_limit).text == "Available: 100 · First 30 included" }

        // 100 x 4 h x 2 days + (40 - 30 free) x 5 = 850; +20% = 1020; -10% resident = 918.
        assertEquals("₱850.00", form.findViewById<TextView>(R.id.tv_subtotal).text.toString())
        // 20% of the 850 subtotal is 170.
        assertEquals("+₱170.00", form.findViewById<TextView>(R.id.tv_surcharge).text.toString())
        val submit = form.findViewById<TextView>(R.id.btn_priority_next)
        assertEquals("Submit (₱918.00)", submit.text.toString())
        submit.performClick()
        // The next screen starts only after the conflict check answers, so its start is awaited.
        awaitUi { shadowOf(form).peekNextStartedActivity() != null }
        return shadowOf(form).nextStartedActivity
    }

    @Test
    fun priorityPriceAddsTheSurchargeThenTheResidentDiscountWithFreeChairs() {
        val review = submitForm()
        assertEquals(PriorityReviewActivity::class.java.name, review.component!!.className)
        // The subtotal includes the surcharge. The discount of 102 is 10% of 1020, and 1020 minus
        // 102 is 918.
        assertEquals(1020f, review.getFloatExtra("SUBTOTAL_PRICE", 0f), 0.001f)
        assertEquals(102f, review.getFloatExtra("DISCOUNT_AMOUNT", 0f), 0.001f)
        assertEquals(918f, review.getFloatExtra("FINAL_PRICE", 0f), 0.001f)
        assertEquals(30, review.getIntExtra("FREE_CHAIRS", 0))
    }

    @Test
    fun priorityReviewSubmitsTheMultipartRequest() {
        val review = Robolectric.buildActivity(PriorityReviewActivity::class.java, submitForm()).setup().get()
        // Ticking the box opens a dialog whose body comes from the refund policy response, and it
        // is accepted once that text has arrived.
        review.findViewById<View>(R.id.cb_refund_policy).performClick()
        val policy = ShadowDialog.getLatestDialog()
        awaitUi { policy.findViewById<TextView>(R.id.tv_policy_body).text == "No refund within 24 hours." }
        policy.findViewById<View>(R.id.btn_accept).performClick()
        // Earlier requests are taken and discarded, so the checks below look at what the submit
        // sends.
        TestBackend.takeRequests()
        review.findViewById<View>(R.id.btn_pr_submit).performClick()

        // The first day starts eight hours before startUtc, and the end is one day later.
        val start = startUtc - manila
        val end = start + day
        assertEquals(
            "/schedulink_api/check_conflict.php?facility_id=7&timestamp=$start&start_time=09:00:00&end_time=13:00:00&end_timestamp=$end",
            URLDecoder.decode(nextRequest("check_conflict.php").path, "UTF-8"))
        val request = nextRequest("create_priority_booking.php")
        // The boundary comes from the Content-Type header. Each part is keyed by the name in its
        // Content-Disposition and read as text.
        val parts = MultipartReader(request.body, request.getHeader("Content-Type")!!.substringAfter("boundary=")).use { reader ->
            generateSequence { reader.nextPart() }
                .associate { Regex("name=\"([^\"]*)\"").find(it.headers["Content-Disposition"]!!)!!.groupValues[1] to it.body.readUtf8() }
        }
        // The whole map must match, so any added, missing or changed field fails. Prices appear as
        // Float strings such as 918.0.
        assertEquals(
            mapOf("user_id" to "5", "facility_id" to "7", "facility_name" to "Covered Court", "timestamp" to "$start",
                "time_slot" to "09:00:00", "end_time" to "13:00:00", "people_count" to "25", "addons" to "Chairs: 40",
                "chairs_count" to "40", "tables_count" to "0", "lighting_id" to "", "sound_id" to "", "stage_id" to "",
                "bleacher_id" to "", "fan_id" to "", "scoreboard_id" to "", "total_price" to "918.0", "subtotal_price" to "1020.0",
                "end_date_ms" to "$end", "event_type" to "Party", "priority_level" to "Medium", "organizer_name" to "Juan",
                "priority_notes" to "Birthday", "is_auto_flagged" to "1", "is_outside_hours" to "0", "excess_chairs" to "0",
                "excess_tables" to "0", "payment_type" to "full", "attachment" to "PERMIT"),
            parts
        )
        // On success a toast is shown and MainActivity starts with a flag to switch to the
        // bookings tab.
        awaitUi { shadowOf(review).peekNextStartedActivity() != null }
        assertEquals("Booking submitted!", ShadowToast.getTextOfLatestToast())
        val home = shadowOf(review).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        assertEquals(true, home.getBooleanExtra("SWITCH_TO_BOOKINGS", false))
    }
}
