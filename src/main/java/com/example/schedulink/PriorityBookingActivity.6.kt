package com.example.schedulink

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import java.util.Locale

// This file shows part 6 of 10 of the class PriorityBookingActivity. This part holds the
// form validation, the price and surcharge display, and the time parsing and formatting helpers.
// Members used here but declared in other parts:
// private fun calculateBase(): Float
// private fun parseTimeToMin(t: String): Int
// private class ResidentDiscountQuote
class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding

    private var startDateMs: Long = 0L
    private var endDateMs: Long = 0L
    private var startTime: String? = null
    private var endTime: String? = null
    private var facilityOpenTime: String? = null
    private var facilityCloseTime: String? = null
    private var facilityCapacity: Int = 0
    private var isOutsideHours = false
    private var isTimeValid = true

    private fun validateTime() {
        // These fallback hours apply while the facility's hours are not loaded.
        val openMin = parseTimeToMin(facilityOpenTime ?: "08:00 AM")
        val closeMin = parseTimeToMin(facilityCloseTime ?: "10:00 PM")

        // Both flags are reset on each call, so a corrected time clears an earlier warning.
        isTimeValid = true
        isOutsideHours = false

        startTime?.let { st ->
            val startMin = parseTimeToMin(st)
            // A start may equal opening time but not closing time. With 08:00 AM to 10:00 PM, the
            // start must be within 480 to 1319 minutes.
            if (startMin < openMin || startMin >= closeMin) {
                isOutsideHours = true
                binding.cvPriorityStartTime.setCardBackgroundColor(getColor(R.color.schedulink_error_soft))
            } else {
                binding.cvPriorityStartTime.setCardBackgroundColor(getColor(R.color.schedulink_surface))
            }
        }

        endTime?.let { et ->
            val endMin = parseTimeToMin(et)
            // An end may equal closing time but not opening time, so it must be within 481 to 1320
            // minutes.
            if (endMin <= openMin || endMin > closeMin) {
                isOutsideHours = true
            } else {
                binding.cvPriorityEndTime.setCardBackgroundColor(getColor(R.color.schedulink_surface))
            }
        }

        if (startTime != null && endTime != null) {
            // Equal times count as invalid, and a range that crosses midnight cannot pass.
            if (parseTimeToMin(endTime!!) <= parseTimeToMin(startTime!!)) {
                isTimeValid = false
            }
        }

        binding.tvOutsideHoursWarning.visibility = if (isOutsideHours) View.VISIBLE else View.GONE
    }

    /**
     * Every check runs, so the user sees a toast for each failing field, not just the first.
     */
    private fun validateAll(): Boolean {
        var ok = true

        // Validate date was picked
        if (startDateMs == 0L) {
            Toast.makeText(this, "Please select a date range", Toast.LENGTH_SHORT).show()
            ok = false
        }
        if (startTime == null)  {
            Toast.makeText(this, "Please select start time", Toast.LENGTH_SHORT).show()
            ok = false
        }
        if (endTime == null)    {
            Toast.makeText(this, "Please select end time", Toast.LENGTH_SHORT).show()
            ok = false
        }
        if (!isTimeValid)       {
            Toast.makeText(this, "End time must be after start time", Toast.LENGTH_SHORT).show()
            ok = false
        }
        if (binding.spinnerEventType.selectedItemPosition == 0) {
            Toast.makeText(this, "Please select an event type", Toast.LENGTH_SHORT).show()
            ok = false
        }

        val people = binding.etPriorityPeople.text.toString().toIntOrNull()
        if (people == null || people <= 0) {
            Toast.makeText(this, "Please enter number of people", Toast.LENGTH_SHORT).show()
            ok = false
        }
        // A capacity of 0 skips the limit check. An unparsable people count is treated as 0 here.
        if (facilityCapacity > 0 && (people ?: 0) > facilityCapacity) {
            Toast.makeText(this, "Max capacity is $facilityCapacity", Toast.LENGTH_SHORT).show()
            ok = false
        }

        if (binding.etOrganizerName.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter organizer name", Toast.LENGTH_SHORT).show()
            ok = false
        }
        if (binding.etContactInfo.text.toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter contact info", Toast.LENGTH_SHORT).show()
            ok = false
        }

        return ok
    }



    /** True only when every required field has a value AND no time validation errors. */
    private fun isFormFilledEnough(): Boolean {
        // These are the same checks as validateAll, made silently so they can gate the button. The
        // capacity limit is not checked here.
        if (startDateMs == 0L) return false
        if (startTime == null || endTime == null) return false
        if (!isTimeValid) return false
        if (binding.spinnerEventType.selectedItemPosition == 0) return false
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        if (people <= 0) return false
        if (binding.etOrganizerName.text.toString().trim().isEmpty()) return false
        if (binding.etContactInfo.text.toString().trim().isEmpty()) return false
        return true
    }

    private fun refreshAutoFlags() {
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        // Inclusive day count from whole-day differences, so the same start and end date gives 1
        // and dates 172,800,000 ms apart give 3. Until both dates are picked it counts as 1 day.
        val days = if (startDateMs > 0 && endDateMs > 0) (((endDateMs - startDateMs) / 86_400_000L) + 1).toInt() else 1
        val needsFlag = people > 20 || days > 1
        binding.llAutoFlagNotice.visibility = if (needsFlag) View.VISIBLE else View.GONE
    }

    private fun calculateSubtotalWithSurcharge(): Float {
        val base = calculateBase()
        // Adds a 20% surcharge, so a base of 1000 gives 1200.
        return 0.2f * base + base
    }

    /** Verified residents get their cached discount percent, or 20% when none is set. */
    private fun quoteResidentDiscount(subtotal: Float): ResidentDiscountQuote {
        val eligible = ResidentVerificationCache.isVerified(this)
        val pct =
            if (!eligible) {
                0f
            } else {
                // A cached percent of zero or less falls back to 20%.
                ResidentVerificationCache.discountPercent(this).takeIf { it > 0f }
                    ?: 20f
            }
        val hasDiscount = eligible && pct > 0f
        val discountAmt = if (hasDiscount) (pct / 100f * subtotal) else 0f
        // The floor of 0 keeps a discount over 100% from producing a negative total.
        val finalTotal = (subtotal - discountAmt).coerceAtLeast(0f)
        return ResidentDiscountQuote(
            subtotal,
            if (hasDiscount) pct else 0f,
            discountAmt,
            finalTotal,
            hasDiscount,
        )
    }

    private fun updatePriceAndValidate() {
        val quote = quoteResidentDiscount(calculateSubtotalWithSurcharge())

        val base = calculateBase()
        val surchargeVal = 0.2f * base
        // The breakdown is hidden while the subtotal is zero, for example before the inputs give a
        // price.
        val show = quote.subtotal > 0f

        binding.llPriceBreakdown.visibility = if (show) View.VISIBLE else View.GONE
        binding.llSurchargeRow.visibility   = if (show) View.VISIBLE else View.GONE

        // Base price and the 20% surcharge row
        binding.tvSubtotal.text = "₱${String.format(Locale.US, "%.2f", base)}"
        binding.tvSurcharge.text = "+₱${String.format(Locale.US, "%.2f", surchargeVal)}"

        val formFilled = isFormFilledEnough()
        binding.btnPriorityNext.isEnabled = formFilled
        binding.btnPriorityNext.alpha     = if (formFilled) 1f else 0.5f

        // The button shows the discounted total only when a discount applies.
        val displayTotal = if (quote.hasDiscount) quote.finalTotal else quote.subtotal
        binding.btnPriorityNext.text = if (displayTotal > 0f)
            "Submit (₱${String.format(Locale.US, "%.2f", displayTotal)})"
            else "Submit Request"

        refreshAutoFlags()
    }



    private fun parseTimeToMinutesPr(timeStr: String): Int {
        // Any parse failure returns 0, which reads as midnight rather than as an error. A missing
        // minute part counts as 0.
        return try {
            val isPm  = timeStr.uppercase(Locale.ROOT).trim().contains("PM")
            val clean = timeStr.uppercase(Locale.ROOT).replace("AM", "").replace("PM", "").trim()
            val parts = clean.split(":")
            var h = parts[0].trim().toInt()
            val m = if (parts.size > 1) parts[1].trim().toInt() else 0
            // Converts 12-hour time to 24-hour minutes: 12 AM becomes hour 0, 12 PM stays 12, and
            // "1:30 PM" gives 13 * 60 + 30 = 810.
            if (isPm && h != 12) h += 12 else if (!isPm && h == 12) h = 0
            h * 60 + m
        } catch (_: Exception) { 0 }
    }

    private fun minutesToDisplayTimePr(minutes: Int): String {
        // The value is clamped to a single day, so 1440 wraps through % 24 to "12:00 AM".
        val clamped = minutes.coerceIn(0, 1440)
        val h24 = (clamped / 60) % 24
        val m   = clamped % 60
        val ap  = if (h24 < 12) "AM" else "PM"
        // Hours 0 and 12 display as 12. Other hours map onto 1 to 11.
        val h12 = when (h24) { 0, 12 -> 12; else -> h24 % 12 }
        return String.format(Locale.US, "%d:%02d %s", h12, m, ap)
    }
}
