package com.example.schedulink

import android.app.TimePickerDialog
import android.net.Uri
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding;
    private var isEditMode = false

    // Date range (epoch ms)
    private var startDateMs: Long = 0L
    private var endDateMs: Long = 0L
    // Time (e.g. "9:30 AM")
    private var startTime: String? = null
    private var endTime: String? = null

    // Equipment & add-ons
    private var isEquipmentExpanded = false
    // Attachment
    private var attachmentUri: Uri? = null

    // 2. PREFILL EDIT DATA from the launching intent's extras
    private fun prefillEditData() {
        val startMs = intent.getLongExtra("EDIT_START_MS", 0L)
        // A missing end defaults to the start, giving a single-day range.
        val endMs   = intent.getLongExtra("EDIT_END_MS", startMs)

        if (startMs > 0L) {
            startDateMs = startMs
            // A non-positive end falls back to the start so the day count below never goes below 1
            // from a bad end value.
            endDateMs   = if (endMs > 0L) endMs else startMs
            val sdf     = SimpleDateFormat("MMM d, yyyy", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }
            val s       = sdf.format(startDateMs)
            val e       = sdf.format(endDateMs)
            binding.tvDateRangeValue.text = if (startDateMs == endDateMs) s else "$s → $e"
            binding.tvDateRangeValue.setTextColor(getColor(R.color.schedulink_text))
            // Inclusive day count from epoch ms: start equal to end gives 0 / 86,400,000 + 1 = 1
            // day, and a range three days apart gives 4 days. A time-of-day offset between the two
            // values is truncated by the integer division.
            val days    = ((endDateMs - startDateMs) / (1000 * 60 * 60 * 24) + 1).toInt()
            binding.llDurationInfo.visibility = android.view.View.VISIBLE
            binding.tvDurationDays.text = if (days == 1) "1 day" else "$days days"
            binding.tvMultiDayFlag.visibility = if (days > 1) android.view.View.VISIBLE
            else android.view.View.GONE
        }

        intent.getStringExtra("EDIT_START_TIME")?.takeIf { it.isNotEmpty() }?.let {
            startTime = it; binding.etPriorityStartTime.setText(it)
        }
        intent.getStringExtra("EDIT_END_TIME")?.takeIf { it.isNotEmpty() }?.let {
            endTime = it; binding.etPriorityEndTime.setText(it)
        }

        val eventType = intent.getStringExtra("EDIT_EVENT_TYPE") ?: ""
        if (eventType.isNotEmpty()) {
            val adapter = binding.spinnerEventType.adapter
            // Matching ignores case. The first match wins, and an unknown type leaves the spinner
            // on its current selection.
            for (i in 0 until adapter.count) {
                if (adapter.getItem(i).toString().equals(eventType, ignoreCase = true)) {
                    binding.spinnerEventType.setSelection(i)
                    break
                }
            }
        }

        val people = intent.getIntExtra("EDIT_PEOPLE", 0)
        if (people > 0) binding.etPriorityPeople.setText(people.toString())

        intent.getStringExtra("EDIT_ORGANIZER")?.takeIf { it.isNotEmpty() }?.let {
            binding.etOrganizerName.setText(it)
        }
        intent.getStringExtra("EDIT_NOTES")?.takeIf { it.isNotEmpty() }?.let {
            // Only the text after "| Notes:" and before the next "|" is kept, so a composite notes
            // string shows just the notes part; a string without that marker is used whole.
            val clean = if (it.contains("| Notes:")) it.substringAfter("| Notes:").split("|").first().trim() else it
            binding.etPriorityNotes.setText(clean)
        }

        val chairs = intent.getIntExtra("EDIT_CHAIRS", 0)
        val tables = intent.getIntExtra("EDIT_TABLES", 0)
        // Any positive count opens the add-ons card and equipment section so the prefilled counts
        // are visible.
        if (chairs > 0 || tables > 0) {
            binding.swPriorityAddons.isChecked = true
            binding.cvPriorityAddons.visibility = android.view.View.VISIBLE
            isEquipmentExpanded = true
            toggleSection(binding.llPEquipmentDetails, binding.ivPEquipmentArrow, expand = true)
            if (chairs > 0) binding.etPChairsCount.setText(chairs.toString())
            if (tables > 0) binding.etPTablesCount.setText(tables.toString())
        }

        // Runs last so price and validation see every prefilled field.
        updatePriceAndValidate()
    }

    // 3. TOGGLE ROW: Standard | Priority
    private fun setupTabToggle() {
        if (isEditMode) {
            // Edit mode — disable "Standard" tab
            binding.tvTabStandard.isEnabled = false
            binding.tvTabStandard.alpha = 0.3f
            // An empty listener replaces any earlier one, so tapping Standard in edit mode does
            // nothing.
            binding.tvTabStandard.setOnClickListener { }
        } else {
            binding.tvTabStandard.setOnClickListener {
                finish()
                overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
            }
        }
    }

    // 4. DATE RANGE PICKER
    private fun setupDateRangePicker() {
        binding.llDateRangePicker.setOnClickListener { showDateRangePicker() }
    }

    private fun showDateRangePicker() {
        // Only today and later dates are selectable.
        val constraints = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointForward.now())
            .build()

        val picker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select Event Date Range")
            .setCalendarConstraints(constraints)
            .build()

        picker.addOnPositiveButtonClickListener { selection ->
            selection ?: return@addOnPositiveButtonClickListener
            startDateMs = selection.first
            // A range with no second date is treated as a single day.
            endDateMs   = selection.second ?: selection.first


            val sdf = SimpleDateFormat("MMM d, yyyy", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }
            val startStr = sdf.format(startDateMs)
            val endStr   = sdf.format(endDateMs)
            binding.tvDateRangeValue.text = if (startDateMs == endDateMs) startStr
            else "$startStr → $endStr"
            binding.tvDateRangeValue.setTextColor(getColor(R.color.schedulink_text))

            // Same inclusive count as in prefill, for example a pick of the 1st through the 3rd
            // gives 2 + 1 = 3 days, which sets the multi-day flag.
            val days = ((endDateMs - startDateMs) / (1000 * 60 * 60 * 24) + 1).toInt()
            binding.llDurationInfo.visibility = View.VISIBLE
            binding.tvDurationDays.text = if (days == 1) "1 day" else "$days days"
            val isMultiDay = days > 1
            binding.tvMultiDayFlag.visibility = if (isMultiDay) View.VISIBLE else View.GONE

            refreshAutoFlags()
            fetchInventoryIfReady()
            updatePriceAndValidate()
        }
        picker.show(supportFragmentManager, "DATE_RANGE_PICKER")
    }

    // 5. TIME PICKERS
    private fun setupTimePickers() {
        binding.etPriorityStartTime.setOnClickListener { showTimePicker(isStart = true) }
        binding.cvPriorityStartTime.setOnClickListener { showTimePicker(isStart = true) }
        binding.etPriorityEndTime.setOnClickListener   { showTimePicker(isStart = false) }
        binding.cvPriorityEndTime.setOnClickListener   { showTimePicker(isStart = false) }
    }

    private fun showTimePicker(isStart: Boolean) {
        val cal = Calendar.getInstance()
        TimePickerDialog(
            this,
            { _, h, m ->
                val dh   = if (h == 0 || h == 12) 12 else h % 12
                val ampm = if (h < 12) "AM" else "PM"
                // Locale.US keeps ASCII digits and the AM/PM suffix fixed, giving the same "9:30
                // AM" form that the prefilled times use.
                val t    = String.format(Locale.US, "%d:%02d %s", dh, m, ampm)
                if (isStart) { startTime = t; binding.etPriorityStartTime.setText(t) }
                else         { endTime   = t; binding.etPriorityEndTime.setText(t) }
                validateTime()
                fetchInventoryIfReady()
                updatePriceAndValidate()
            },
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            false
        ).show()
    }

    // 6. EVENT TYPE SPINNER
    private fun setupSpinners() {
        // Index 0 is a placeholder and not a real event type.
        val eventTypes = listOf(
            "Select Event Type", "Meeting", "Tournament", "Party",
            "Emergency", "VIP", "Community Event", "Sports"
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, eventTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerEventType.adapter = adapter
        binding.spinnerEventType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
                refreshPriorityBadge()
                updatePriceAndValidate()
            }
            override fun onNothingSelected(p: AdapterView<*>?) {}
        }
    }

    // 7. PRIORITY LEVEL (auto-computed)
    // High   → People ≥ 100 OR (Emergency/VIP/Meeting + attachment)
    // Medium → Emergency/VIP/Meeting without attachment, and anything else
    // Low    → other events with ≤ 20 people, Tournament, Sports
    private fun computePriorityLevel(): String {
        // Empty or non-numeric input counts as 0 people.
        val people    = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        val eventType = binding.spinnerEventType.selectedItem?.toString() ?: ""
        val hasAttach = attachmentUri != null

        val highEvents = setOf("Emergency", "VIP", "Meeting")

        val isHighEvent = highEvents.any { eventType.equals(it, ignoreCase = true) }

        // Order decides ties. 100 or more people always wins, so a 150-person Tournament is High.
        // A Tournament or Sports event with 21 to 99 people reaches the explicit Low branches. The
        // unselected placeholder with 20 or fewer people is Low.
        return when {
            people >= 100 -> "High"
            isHighEvent && hasAttach -> "High"
            !isHighEvent && people <= 20 -> "Low"
            eventType.equals("Tournament", ignoreCase = true) -> "Low"
            eventType.equals("Sports", ignoreCase = true) -> "Low"
            else -> "Medium"
        }
    }

}
