/*
 * Handles the reply to a booking availability check: on a response it refreshes the button state
 * and total price, formats the selected date in Manila time and the chosen time range, then shows
 * a closed-day dialog, a conflict dialog or an error toast, or moves on to review. Both callbacks
 * do nothing once the activity is finishing or destroyed. Except when advancing to review, the
 * confirm button label goes back to "Next".
 */
package com.example.schedulink

import android.widget.Toast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConflictCheckCallback(private val activity: BookingActivity, private val effectiveBookingId: String) : Callback<ConflictCheckResponse> {
    override fun onResponse(call: Call<ConflictCheckResponse>, response: Response<ConflictCheckResponse>) {
        if (!activity.isFinishing && !activity.isDestroyed) {
            activity.updateNextButtonState()

            activity.calculateTotalPrice()
            val body = response.body()

            val isClosed = body != null && body.isClosedDay
            val facilityName = activity.facility?.name ?: (activity.intent.getStringExtra("FACILITY_NAME") ?: "this facility")
            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US)
            sdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
            val dateStr = sdf.format(Date(activity.selectedDate))
            // A missing slot becomes an empty string, so a null end slot gives "9:00 AM - ".
            val timeStr = (activity.selectedTimeSlot ?: "") + " - " + (activity.selectedEndTimeSlot ?: "")
            // A closed day is detected either by isClosedDay or by code "CLOSED_DAY"; either one
            // wins over a conflict.
            if (isClosed || body?.code == "CLOSED_DAY") {
                ScheduleDialogHelper.showClosedDayDialog(activity, facilityName, dateStr, timeStr, body?.message)
            } else {
                if (body != null && body.has_conflict) {
                    val cBody: ConflictInfo? = body.conflict
                    ConflictDialog(activity, facilityName, dateStr, timeStr, cBody?.booker_name, cBody?.start_time, cBody?.end_time, false) {}.show()
                } else if (body == null) {
                    Toast.makeText(activity, "Could not verify availability. Please try again.", Toast.LENGTH_SHORT).show()
                } else {
                    activity.goToReview(this.effectiveBookingId)
                    // Returning skips the button reset, since the user is leaving for review.
                    return
                }
            }
            activity.binding.btnConfirmBooking.setText("Next")
            activity.updateNextButtonState()
            return
        }
    }

    override fun onFailure(call: Call<ConflictCheckResponse>, t: Throwable) {
        // Cancelled calls are ignored, so no error toast appears for them.
        if (!activity.isFinishing && !activity.isDestroyed && !call.isCanceled) {
            activity.updateNextButtonState()

            activity.binding.btnConfirmBooking.setText("Next")
            Toast.makeText(activity, "Network Error: " + t.message, Toast.LENGTH_SHORT).show()
        }
    }
}
