package com.example.schedulink

import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding

class PriorityBookingActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPriorityBookingBinding
    private var startDateMs = 0L
    private var endDateMs = 0L
    private var startTime: String? = null
    private var endTime: String? = null
    private var facility: Facility? = null
    private var barangayId: String? = null
    private var facilityRateType = "per_hour"

    private var isOutsideHours = false

    private var excessChairs = 0
    private var excessTables = 0

    // ── Confirmation ───────────────────────────────────────────────────────

    private fun showConfirmationDialog() {
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        val organizer = binding.etOrganizerName.text.toString().trim()
        val contact = binding.etContactInfo.text.toString().trim()
        val notes = binding.etPriorityNotes.text.toString().trim()
        val eventType = binding.spinnerEventType.selectedItem.toString()
        val priorityLvl = computePriorityLevel()
        // Whole days between the two dates, counting both ends: a start and end on the same day
        // give 1, and an end one day later gives 2. The floor of 1 also covers an end date set
        // before the start.
        val days = (((endDateMs - startDateMs) / (1000L * 60 * 60 * 24)) + 1).toInt().coerceAtLeast(1)
        // Hours matter only for per-hour rates. Any other rate type, a missing time, or an end not
        // after the start counts as one hour, so the price never drops to zero or goes negative.
        val durationHours: Float = if (facilityRateType == "per_hour" && startTime != null && endTime != null) {
            val mins = parseTimeToMinutesPr(endTime!!) - parseTimeToMinutesPr(startTime!!)
            if (mins > 0) mins / 60f else 1f
        } else 1f
        // More than 20 people, or a booking spanning more than one day, flags the request
        // automatically. An empty or non-numeric people field counts as 0.
        val autoFlagged = people > 20 || days > 1

        // Collect add-ons
        var lName = ""; var sName = ""; var stName = ""; var bName = ""; var fName = ""; var sbName = ""
        var lId: String? = null; var sId: String? = null; var stId: String? = null
        var bId: String? = null; var fId: String? = null; var sbId: String? = null
        var lPrice = 0f; var sPrice = 0f; var stPrice = 0f
        var bPrice = 0f; var fPrice = 0f; var sbPrice = 0f
        var stType = ""; var bType = ""; var fType = ""; var sbType = ""
        // With add-ons switched off, every name, id, price and price type stays empty, null or
        // zero. The review screen therefore receives a booking with no add-ons.
        if (binding.swPriorityAddons.isChecked) {
            selectedPriorityAddon(binding.rgPLightingOptions)?.let {
                lName = it.name ?: ""; lId = it.id; lPrice = it.price }
            selectedPriorityAddon(binding.rgPSoundOptions)?.let {
                sName = it.name ?: ""; sId = it.id; sPrice = it.price }
            selectedPriorityAddon(binding.rgPStageOptions)?.let {
                stName = it.name ?: ""; stId = it.id; stPrice = it.price; stType = it.price_type ?: "" }
            selectedPriorityAddon(binding.rgPBleachersOptions)?.let {
                bName = it.name ?: ""; bId = it.id; bPrice = it.price; bType = it.price_type ?: "" }
            selectedPriorityAddon(binding.rgPFansOptions)?.let {
                fName = it.name ?: ""; fId = it.id; fPrice = it.price; fType = it.price_type ?: "" }
            selectedPriorityAddon(binding.rgPScoreboardOptions)?.let {
                sbName = it.name ?: ""; sbId = it.id; sbPrice = it.price; sbType = it.price_type ?: "" }
        }

        // Chair and table counts are read only when add-ons are switched on and equipment is
        // selected. Otherwise they stay 0, even if the fields still hold numbers.
        val chairs = if (binding.swPriorityAddons.isChecked && hasPriorityEquipmentSelected())
            binding.etPChairsCount.text.toString().toIntOrNull() ?: 0 else 0
        val tables = if (binding.swPriorityAddons.isChecked && hasPriorityEquipmentSelected())
            binding.etPTablesCount.text.toString().toIntOrNull() ?: 0 else 0

        // Formatted add-ons string
        val addonParts = mutableListOf<String>()
        // Only groups with a selected option appear, in this fixed order. An option without a name
        // is left out of the text, but its id and price still go forward.
        if (lName.isNotEmpty()) addonParts.add("Lighting: $lName")
        if (sName.isNotEmpty()) addonParts.add("Sound: $sName")
        if (stName.isNotEmpty()) addonParts.add("Stage: $stName")
        if (bName.isNotEmpty()) addonParts.add("Bleachers: $bName")
        if (fName.isNotEmpty()) addonParts.add("Fans: $fName")
        if (sbName.isNotEmpty()) addonParts.add("Score Board: $sbName")
        if (chairs > 0) addonParts.add("Chairs: $chairs")
        if (tables > 0) addonParts.add("Tables: $tables")
        val addonsStr = addonParts.joinToString(", ")

        // Reference summary of the booking (built but not used further)
        buildString {
            append("Event: $eventType | Priority: $priorityLvl")
            append(" | Organizer: $organizer | Contact: $contact")
            if (notes.isNotEmpty()) append(" | Notes: $notes")
            if (autoFlagged) append(" | [AUTO-FLAGGED]")
            if (isOutsideHours) append(" | [OUTSIDE HOURS]")
            if (days > 1) append(" | Duration: $days days")
            if (excessChairs > 0) append(" | Excess chairs: $excessChairs")
            if (excessTables > 0) append(" | Excess tables: $excessTables")
        }

        // The loaded facility's id is preferred over the one passed in the intent. When neither is
        // present, an empty id is passed on.
        val facilityId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: ""
        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        // A signed-in user's resident status is synced before review opens, and review opens from
        // the callback. Without a stored user id, review opens straight away.
        if (!userId.isNullOrBlank()) {
            ResidentVerificationCache.sync(this, userId, barangayId) {
                // ── Go to Booking Review screen ──
                launchReview(
                    facilityId, people, organizer, contact, notes, eventType,
                    priorityLvl, addonsStr, chairs, tables,
                    lId, sId, stId, bId, fId, sbId,
                    lName, sName, stName, bName, fName, sbName,
                    lPrice, sPrice, stPrice, bPrice, fPrice, sbPrice,
                    autoFlagged, stType, bType, fType, sbType, durationHours
                )
            }
            // Returning here keeps review from being launched a second time by the call below.
            return
        }

        // ── Go to Booking Review screen ──
        launchReview(
            facilityId, people, organizer, contact, notes, eventType,
            priorityLvl, addonsStr, chairs, tables,
            lId, sId, stId, bId, fId, sbId,
            lName, sName, stName, bName, fName, sbName,
            lPrice, sPrice, stPrice, bPrice, fPrice, sbPrice,
            autoFlagged, stType, bType, fType, sbType, durationHours
        )
    }

}
