package com.example.schedulink

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding
    private var facility: Facility? = null
    private var startDateMs: Long = 0L
    private var endDateMs: Long = 0L
    private var startTime: String? = null
    private var endTime: String? = null
    private var isOutsideHours: Boolean = false

    private var submitCall: okhttp3.Call? = null
    private var editBookingId: String? = null

    // ── Excess chair/table tracking ────────────────────────────────────
    private var excessChairs: Int = 0
    private var excessTables: Int = 0

    private fun submitPriorityEdit(
        facilityId: String,
        people: Int, organizer: String, contact: String, notes: String,
        eventType: String, priorityLvl: String, addonsStr: String,
        chairs: Int, tables: Int,
        lId: String?, sId: String?, stId: String?, bId: String?,
        fId: String?, sbId: String?,
        lName: String?, sName: String?, stName: String?, bName: String?,
        fName: String?, sbName: String?,
        lPrice: Float, sPrice: Float, stPrice: Float, bPrice: Float,
        fPrice: Float, sbPrice: Float,
        autoFlagged: Boolean,
        quote: ResidentDiscountQuote
    ) {
        val sharedPrefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = sharedPrefs.getString("user_id", "") ?: ""
        val bookingId = editBookingId
        // Without a booking id there is nothing to update, so the request is never sent and the
        // button is left untouched.
        if (bookingId == null) {
            Toast.makeText(this, "Booking ID missing", Toast.LENGTH_SHORT).show()
            return
        }

        // ── Resolve facility info — prefer already-loaded state over intents ──
        val resolvedFacilityName = facility?.name
            ?: intent.getStringExtra("FACILITY_NAME")
            ?: ""
        // The server receives times as "HH:mm:ss"; e.g. "1:30 PM" becomes "13:30:00". A value that
        // fails to parse is sent as it stands.
        val start24       = convertTo24Hour(this.startTime)
        val end24         = convertTo24Hour(this.endTime)

        // The button stays disabled until a reply or failure arrives; every failure path below
        // re-enables it and restores "Update Request".
        binding.btnPriorityNext.isEnabled = false
        binding.btnPriorityNext.text = "Updating..."

        val formBody = FormBody.Builder()
            .add("booking_id",      bookingId)
            .add("user_id",         userId)
            .add("facility_id",     facilityId)
            .add("facility_name",   resolvedFacilityName)
            .add("timestamp",       startDateMs.toString())
            .add("time_slot",       start24)
            .add("end_time",        end24)
            .add("people_count",    people.toString())
            .add("addons",          addonsStr)
            .add("reservation_type","Priority")
            .add("chairs_count",    chairs.toString())
            .add("tables_count",    tables.toString())
            .add("lighting_id",     lId ?: "")
            .add("sound_id",        sId ?: "")
            .add("stage_id",        stId ?: "")
            .add("bleacher_id",     bId ?: "")
            .add("fan_id",          fId ?: "")
            .add("scoreboard_id",   sbId ?: "")
            .add("total_price",     quote.finalTotal.toString())
            .add("subtotal_price",  quote.subtotal.toString())
            // ── Priority-specific ────────────────────────────────────
            .add("event_type",      eventType)
            .add("priority_level",  priorityLvl)
            .add("organizer_name",  organizer)
            .add("priority_notes",  notes)
            .add("is_auto_flagged", if (autoFlagged) "1" else "0")
            .add("is_outside_hours", if (isOutsideHours) "1" else "0")
            .add("end_date_ms",     endDateMs.toString())
            // ── Excess chair/table data ──────────────────────────────
            .add("excess_chairs",   excessChairs.toString())
            .add("excess_tables",   excessTables.toString())
            .build()

        val request = Request.Builder()
            .url(ApiConfig.API_BASE_URL + "update_booking.php")
            .post(formBody)
            .build()

        // Any earlier in-flight update is cancelled so a repeated tap cannot leave two update
        // requests racing to change the same booking.
        submitCall?.cancel()
        submitCall = OkHttpClient().newCall(request)

        submitCall?.enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                if (isFinishing || isDestroyed) return
                runOnUiThread {
                    if (!isFinishing && !isDestroyed) {
                        binding.btnPriorityNext.isEnabled = true
                        binding.btnPriorityNext.text = "Update Request"
                        Toast.makeText(this@PriorityBookingActivity,
                            "Network error: ${e.message}", Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The body is read here on the OkHttp thread because string() does blocking I/O;
                // only the parsed text crosses to the UI thread.
                if (isFinishing || isDestroyed) return
                val raw = response.body?.string() ?: ""
                // The server reply may carry text before the JSON object, so everything before the
                // first '{' is dropped; with no '{' the whole body is kept and JSONObject throws,
                // landing in the "Response error" branch.
                val clean = raw.substring(maxOf(raw.indexOf('{'), 0))
                runOnUiThread {
                    // The activity can finish between the network callback and this UI hop, so the
                    // check is repeated before touching the binding.
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    try {
                        val json = JSONObject(clean)
                        if (json.optString("status") == "success") {
                            Toast.makeText(this@PriorityBookingActivity,
                                "Booking updated successfully!", Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@PriorityBookingActivity, MainActivity::class.java)
                            // CLEAR_TOP drops activities stacked above an existing MainActivity so
                            // Back does not return into this finished form.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                            finish()
                        } else {
                            val msg  = json.optString("message", "Update failed")
                            val code = json.optString("code", "")
                            binding.btnPriorityNext.isEnabled = true
                            binding.btnPriorityNext.text = "Update Request"
                            if (code == "CLOSED_DAY") {
                                val displaySdf = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US)
                                // Dates are rendered in the Asia/Manila zone so the label does not
                                // shift with the device's own time zone.
                                displaySdf.timeZone = java.util.TimeZone.getTimeZone("Asia/Manila")
                                // A multi-day request shows "start – end"; when the end is not
                                // after the start, only the start date is shown.
                                val dateLabel = if (endDateMs > startDateMs)
                                    "${displaySdf.format(java.util.Date(startDateMs))} – ${displaySdf.format(java.util.Date(endDateMs))}"
                                else
                                    displaySdf.format(java.util.Date(startDateMs))
                                val timeLabel = "${startTime ?: ""} – ${endTime ?: ""}"
                                ScheduleDialogHelper.showClosedDayDialog(
                                    this@PriorityBookingActivity, resolvedFacilityName, dateLabel, timeLabel, msg)
                            } else {
                                Toast.makeText(this@PriorityBookingActivity, msg, Toast.LENGTH_LONG).show()
                            }
                        }
                    } catch (e: Exception) {
                        binding.btnPriorityNext.isEnabled = true
                        binding.btnPriorityNext.text = "Update Request"
                        Toast.makeText(this@PriorityBookingActivity, "Response error", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    private fun toggleSection(section: View, arrow: ImageView, show: Boolean) {
        // The delayed transition animates the show/hide of the section inside the add-ons card;
        // the arrow points down (90°) when open.
        TransitionManager.beginDelayedTransition(binding.cvPriorityAddons as ViewGroup)
        section.visibility = if (show) View.VISIBLE else View.GONE
        arrow.rotation = if (show) 90f else 0f
    }

    /**
     * Normalises a time to "h:mm a" upper case: "13:05:00" and "13:05" both give "1:05 PM". Null
     * or empty gives "", and anything unparsable is returned unchanged.
     */
    private fun formatTime(raw: String?): String {
        if (raw.isNullOrEmpty()) return ""
        return try {
            val cleanTime = raw.trim().uppercase()
            val outputSdf = SimpleDateFormat("h:mm a", Locale.US)
            val date: Date? = if (cleanTime.contains("AM") || cleanTime.contains("PM")) {
                try  { SimpleDateFormat("h:mm a",  Locale.US).parse(cleanTime) }
                catch (e: Exception) { SimpleDateFormat("hh:mm a", Locale.US).parse(cleanTime) }
            } else {
                val parts = cleanTime.split(":")
                // Three colon-separated parts mean a seconds field, so the pattern with seconds
                // must be used.
                if (parts.size == 3) SimpleDateFormat("HH:mm:ss", Locale.US).parse(cleanTime)
                else SimpleDateFormat("HH:mm", Locale.US).parse(cleanTime)
            }
            if (date != null) outputSdf.format(date).uppercase() else raw
        } catch (e: Exception) { raw }
    }

    /**
     * Returns minutes since midnight: "1:30 PM" gives 810, "12:15 AM" gives 15. Any unparsable
     * input yields 0, the same as midnight.
     */
    private fun parseTimeToMin(t: String): Int {
        return try {
            val upper = t.uppercase()
            val isPm = upper.contains("PM")
            val clean = upper.replace("AM","").replace("PM","").trim()
            val parts = clean.split(":")
            var h = parts[0].toInt()
            val m = if (parts.size > 1) parts[1].toInt() else 0
            // 12 PM stays 12 and 12 AM becomes 0, matching the 12-hour clock.
            if (isPm && h < 12) h += 12
            if (!isPm && h == 12) h = 0
            h * 60 + m
        } catch (e: Exception) { 0 }
    }

    private fun convertTo24Hour(t: String?): String {
        if (t.isNullOrEmpty()) return ""
        return try {
            // "h:mm a" is tried first; "hh:mm a" is only a fallback when that parse throws.
            val inputSdf  = try { SimpleDateFormat("h:mm a",  Locale.US).parse(t.uppercase().trim()) }
                            catch (e: Exception) { SimpleDateFormat("hh:mm a", Locale.US).parse(t.uppercase().trim()) }
            SimpleDateFormat("HH:mm:ss", Locale.US).format(inputSdf!!)
        } catch (e: Exception) { t }
    }

    // Text watcher that runs the given action whenever the text changes
    private fun simpleWatcher(action: () -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { action() }
    }

    companion object

    /**
     * finalTotal and subtotal are sent as total_price and subtotal_price when the edit is
     * submitted.
     */
    private data class ResidentDiscountQuote(
        val subtotal: Float, val percent: Float, val amount: Float,
        val finalTotal: Float, val hasDiscount: Boolean
    )
}
