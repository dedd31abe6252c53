/*
 * Checks that the booking history screen loads the user's bookings, keeps only the closed ones,
 * counts them in the stat cards and narrows them with the Approved chip. A single Robolectric test
 * seeds get_bookings.php with six bookings that differ in status, in past or future timestamp and
 * in rating flag. It then reads the rows, the result count and the stats. Last, it taps a row and
 * checks that the detail screen is started with that booking.
 */
package com.example.schedulink

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Closed bookings in BookingHistoryActivity, narrowed by a status chip. */
@RunWith(RobolectricTestRunner::class)
class BookingHistoryTest {

    @Test
    fun historyKeepsClosedBookingsAndFiltersByStatus() {
        // The timestamps sit two days (2 × 86,400,000 ms) either side of now, so each booking is
        // clearly past or upcoming however long the test takes.
        val past = System.currentTimeMillis() - 2 * 86_400_000L
        val future = System.currentTimeMillis() + 2 * 86_400_000L
        signIn()
        TestBackend.answer("get_bookings.php" to """[
            {"id": "1", "facility_name": "A", "status": "Cancelled", "timestamp": $future},
            {"id": "2", "facility_name": "B", "status": "Rejected", "timestamp": $past},
            {"id": "3", "facility_name": "C", "status": "Approved", "timestamp": $past, "end_time": "5:00 PM", "is_rated": 1},
            {"id": "4", "facility_name": "D", "status": "Approved", "timestamp": $past, "is_rated": 0},
            {"id": "5", "facility_name": "E", "status": "Pending", "timestamp": $past},
            {"id": "6", "facility_name": "F", "status": "Approved", "timestamp": $future, "is_rated": 1}]""")
        val history = Robolectric.buildActivity(BookingHistoryActivity::class.java).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.rv_history)
        val count = history.findViewById<TextView>(R.id.tvResultCount)
        // The list fills after an asynchronous fetch, so the test waits on the count text. Three
        // of the six are kept: A (cancelled, though upcoming), B (rejected) and C (approved, past,
        // rated). D (approved, past, unrated), E (pending) and F (approved but upcoming) are left
        // out.
        awaitUi { count.text == "3 bookings" }
        // Sorting keeps the check independent of row order.
        assertEquals(listOf("A", "B", "C"), list.texts(R.id.tvBookingFacilityName).sorted())
        // The stat cards read three in total, one approved (C) and one cancelled (A); the rejected
        // B is in neither of the last two.
        assertEquals(listOf("3", "1", "1"), listOf(R.id.tvStatTotalCount, R.id.tvStatApprovedCount, R.id.tvStatCancelledCount)
            .map { history.findViewById<TextView>(it).text.toString() })

        // The assertions after this click have no wait, so the chip filters the list already
        // loaded, and the count uses the singular for one booking.
        history.findViewById<View>(R.id.chipFilterApproved).performClick()
        assertEquals("1 booking", count.text.toString())
        assertEquals(listOf("C"), list.texts(R.id.tvBookingFacilityName))

        // The first row that has a facility-name view is tapped.
        list.rows().first { it.findViewById<View>(R.id.tvBookingFacilityName) != null }.performClick()
        val detail = shadowOf(history).nextStartedActivity
        assertEquals(BookingDetailActivity::class.java.name, detail.component!!.className)
        // The booking travels as a Parcelable extra under BOOKING_DATA, and its id shows it is C.
        assertEquals("3", detail.getParcelableExtra("BOOKING_DATA", Booking::class.java)!!.id)
    }
}
