package com.example.schedulink

import android.app.TimePickerDialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import java.util.Calendar
import java.util.Locale

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding

    // ── Booking selection state ───────────────────────────────────────
    private var startDateMs: Long = 0L
    private var endDateMs: Long = 0L
    private var startTime: String? = null
    private var endTime: String? = null

    private var facilityBasePrice: Float = 0f
    private var facilityRateType: String = "per_hour"

    private var chairPrice: Float = 0f
    private var tablePrice: Float = 0f
    private var freeChairs: Int = 30

    private var lightsOnTime: String? = null

    /**
     * Inclusive day count: start and end on the same date gives 1 day, a span ending the next day
     * gives 2. A missing or reversed range falls back to 1 day.
     */
    private fun calculateBase(): Float {
        val days = if (startDateMs > 0L && endDateMs >= startDateMs)
            (((endDateMs - startDateMs) / (1000L * 60 * 60 * 24)) + 1)
                .toInt().coerceAtLeast(1)
        else 1

        val durationFactor = if (facilityRateType == "per_hour" && startTime != null && endTime != null) {
            val endMins = parseTimeToMinutesPr(endTime!!)
            val startMins = parseTimeToMinutesPr(startTime!!)
            val diffMins = endMins - startMins
            // Only per-hour facilities scale by time of day. With end not after start, such as an
            // overnight span or equal times, the factor falls back to 1 hour instead of going to
            // zero or negative. For example, 9:00 to 13:30 gives 270 minutes, which is 4.5.
            if (diffMins > 0) diffMins / 60.0f else 1.0f
        } else {
            1.0f
        }

        // The base is price times hours per day times days, so 100 per hour for 4.5 hours over 2
        // days comes to 900.
        var total = facilityBasePrice * durationFactor * days

        if (binding.swPriorityAddons.isChecked) {
            // ── Lighting ──────────────────────────────────────────
            selectedPriorityAddon(binding.rgPLightingOptions)?.let { item ->
                val unitPrice = item.price.toFloat()
                val priceType = item.price_type
                if (isPerHourPriceType(priceType)) {
                    binding.llPLightsSchedule.visibility = View.VISIBLE
                    val validatedHoursPerDay = computeValidatedLightsHoursPerDay(durationFactor)
                    // Whole hours print without a decimal, so 3.0 shows as "3" and 2.5 as "2.5".
                    // Locale.US keeps the decimal point a dot.
                    val hrsStr = if (validatedHoursPerDay == validatedHoursPerDay.toLong().toFloat())
                        validatedHoursPerDay.toLong().toString()
                    else String.format(Locale.US, "%.1f", validatedHoursPerDay)
                    binding.tvPLightsDuration.text = if (lightsOnTime.isNullOrBlank())
                        "Leave blank to use full event duration"
                    else
                        "$hrsStr hour${if (validatedHoursPerDay == 1f) "" else "s"} per day will be charged"
                    // Per-hour lighting is charged per day for the validated hours, separately
                    // from the facility duration factor.
                    total += unitPrice * validatedHoursPerDay * days
                } else {
                    binding.llPLightsSchedule.visibility = View.GONE
                    setLightsScheduleError(false)
                    // Flat-priced lighting is added once, whatever the number of days, and the
                    // schedule row and its error are hidden.
                    total += unitPrice
                }
            } ?: run { binding.llPLightsSchedule.visibility = View.GONE }

            // ── Sound ─────────────────────────────────────────────
            selectedPriorityAddon(binding.rgPSoundOptions)?.let {
                total += it.price.toFloat()
            }

            // ── Stage ─────────────────────────────────────────────
            selectedPriorityAddon(binding.rgPStageOptions)?.let {
                total += it.price.toFloat()
            }
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPBleachersOptions), durationFactor, days)
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPFansOptions), durationFactor, days)
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPScoreboardOptions), durationFactor, days)

            // ── Equipment ─────────────────────────────────────────
            if (hasPriorityEquipmentSelected()) {
                val chairQty = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
                // The first freeChairs chairs cost nothing, so asking for 25 when 30 are free
                // bills 0. An empty or non-numeric count counts as 0.
                val billableChairs = (chairQty - freeChairs).coerceAtLeast(0)
                total += billableChairs * chairPrice
                val tableQty = binding.etPTablesCount.text.toString().toIntOrNull() ?: 0
                total += tableQty * tablePrice
            }
        }
        return total
    }

    private fun showLightsTimePicker(isOnTime: Boolean) {
        val cal = Calendar.getInstance()
        val hour = cal.get(Calendar.HOUR_OF_DAY)
        val minute = cal.get(Calendar.MINUTE)
        TimePickerDialog(this, { _, h, m ->
            val ampm = if (h < 12) "AM" else "PM"
            val hr12 = when { h == 0 -> 12; h > 12 -> h - 12; else -> h }
            val formatted = String.format(Locale.US, "%d:%02d %s", hr12, m, ampm)
            if (isOnTime) {
                lightsOnTime = formatted
                binding.etPLightsOn.setText(formatted)
            }
            // The total is recomputed after every pick, so a new on-time changes the lighting
            // charge right away.
            updatePriceAndValidate()
        }, hour, minute, false).show()
    }

    private fun computeLightsHoursPerDay(fallbackDailyHours: Float): Float =
        computeValidatedLightsHoursPerDay(fallbackDailyHours)

    private fun calculateTotal(): Float {
        val subtotal = calculateSubtotalWithSurcharge()
        // The resident discount is applied after the surcharge, to the surcharged subtotal.
        return quoteResidentDiscount(subtotal).finalTotal
    }

}
