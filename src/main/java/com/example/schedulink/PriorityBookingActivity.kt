package com.example.schedulink

import android.app.TimePickerDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The priority booking form. Its members run from the activity's lifecycle entry points, the
// intent and facility loading, the attachment picker callback and the lights-schedule helpers
// through the pickers, add-ons, validation, pricing and confirmation to the review launch and the
// edit submission.
class PriorityBookingActivity : AppCompatActivity() {

    /**
     * Inflated in onCreate; the file picker callback and every listener touch it, and none of them
     * can fire before onCreate has assigned it.
     */
    private lateinit var binding: ActivityPriorityBookingBinding

    /**
     * Parcelable facility from the launching intent; when it is null, each field below falls back
     * to its own separate extra instead.
     */
    private var facility: Facility? = null
    /**
     * Multiplied by hours only when facilityRateType is exactly "per_hour"; otherwise
     * calculateBase treats it as a flat price per day, times the number of days.
     */
    private var facilityBasePrice = 0f
    /**
     * Compared as an exact string in calculateBase and showConfirmationDialog, so "per_hour" is
     * the only value that enables hourly billing; it is not normalized the way isPerHourPriceType
     * normalizes add-on price types.
     */
    private var facilityRateType = "per_hour"
    /**
     * Held in "h:mm AM" display form after formatTime, so both minute parsers and validateTime can
     * read it directly.
     */
    private var facilityOpenTime: String? = null
    private var facilityCloseTime: String? = null
    /**
     * Zero means the capacity is unknown; the people watcher and validateAll both skip the
     * capacity cap in that case.
     */
    private var facilityCapacity = 0
    /**
     * Needed, together with a facility id, before fetchInventoryIfReady sends any request; it is
     * also passed to the resident cache sync.
     */
    private var barangayId: String? = null

    /**
     * Chairs up to this count are not billed in calculateBase; the inventory reply overwrites it,
     * and 30 is used again when the reply leaves the field out.
     */
    private var freeChairs = 30
    // Equipment stock
    private var maxTables = 999
    /**
     * The large defaults for tables and chairs stay in place until inventory arrives, so
     * checkEquipmentExcess reports no excess before the first successful fetch.
     */
    private var maxChairs = 999
    /**
     * Zero until the inventory reply sets them, so chairs and tables add nothing to the total
     * before that reply arrives.
     */
    private var chairPrice = 0f
    private var tablePrice = 0f

    // ── Booking selection state ───────────────────────────────────────
    // Date range (epoch ms)
    private var startDateMs = 0L
    /**
     * Equal to startDateMs for a single-day booking; day counts throughout are the millisecond
     * difference divided by one day, plus one.
     */
    private var endDateMs   = 0L
    // Time (e.g. "9:30 AM")
    private var startTime: String? = null
    /**
     * Both times are held as "h:mm AM/PM" strings as produced by the time picker or prefilled from
     * the edit extras; null means not chosen yet.
     */
    private var endTime: String?   = null

    /**
     * Set by validateTime when either time falls outside facility hours; it shows a warning and is
     * sent to review or to the edit request, but does not block submission.
     */
    private var isOutsideHours      = false
    /**
     * Starts true and turns false only when both times are set and the end is not after the start;
     * validateAll and isFormFilledEnough both refuse the form while it is false.
     */
    private var isTimeValid         = true
    /**
     * Null or blank means lighting is billed for the full event duration;
     * computeValidatedLightsHoursPerDay may rewrite it to the clamped start, and it computes
     * lightsOffTime itself.
     */
    private var lightsOnTime: String?  = null
    private var lightsOffTime: String? = null

    // Attachment
    private var attachmentUri: android.net.Uri? = null
    /**
     * Shown in the attachment row and passed to the review screen; attachmentUri being non-null is
     * what computePriorityLevel counts as having an attachment.
     */
    private var attachmentDisplayName: String?  = null

    /**
     * Read from IS_EDIT_MODE; it disables the Standard tab, relabels the button, triggers
     * prefillEditData and the re-selection of lighting and sound, and routes launchReview to
     * submitPriorityEdit.
     */
    private var isEditMode      = false
    private var editBookingId: String? = null

    /**
     * Held so a newer inventory fetch and onDestroy can cancel a request still in flight.
     */
    private var inventoryCall: retrofit2.Call<FacilityInventoryResponse>? = null
    /**
     * Held so a repeated edit submission and onDestroy can cancel an in-flight update request.
     */
    private var submitCall: okhttp3.Call? = null

    // Expanded state of the priority add-on sections
    private var isEquipmentExpanded  = false
    /**
     * Each flag mirrors whether its details panel is open; header clicks flip it before
     * toggleSection applies it, and the bleachers, fans and scoreboard flags are read and written
     * through lambdas handed to BookingAddonHelper.
     */
    private var isSoundExpanded      = false
    private var isScoreboardExpanded = false
    private var isStageExpanded      = false
    private var isBleachersExpanded  = false
    private var isLightingExpanded   = false
    private var isFansExpanded       = false

    // ── Excess chair/table tracking ────────────────────────────────────
    private var excessChairs = 0
    /**
     * Recomputed by checkEquipmentExcess from the requested counts minus stock; they only drive
     * the accommodation message and are forwarded to review or the edit request, never blocking
     * submission.
     */
    private var excessTables = 0

    companion object {
        /**
         * A headcount above this value (21 or more) shows the large-group flag and counts toward
         * auto-flagging.
         */
        private const val LARGE_GROUP_THRESHOLD = 20
        /**
         * Fraction of the base price added as the priority surcharge: a base of 1000 becomes 1200.
         */
        private const val PRIORITY_SURCHARGE = 0.2f
    }

    /** Re-syncs the resident verification cache when returning to this screen. */
    override fun onResume() {
        super.onResume()
        // The cache filled here supplies the verified flag and discount percent that
        // quoteResidentDiscount reads, so it is refreshed each time the screen comes back to the
        // front; without a stored user id nothing is synced.
        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        if (!userId.isNullOrBlank()) {
            ResidentVerificationCache.sync(this, userId, barangayId)
        }
    }

    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, which the Activity Result API requires before the activity starts.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: android.net.Uri? ->
        if (uri != null) {
            // A null uri, as when the user backs out of the picker, leaves any earlier attachment
            // in place.
            attachmentUri = uri
            attachmentDisplayName = getFileName(uri)
            // When no display name can be resolved, a generic label is shown instead.
            binding.tvAttachmentName.text = attachmentDisplayName ?: "Document attached"
            binding.tvAttachmentName.setTextColor(getColor(R.color.schedulink_accent))
            binding.btnAttachmentClear.visibility = View.VISIBLE
            // Attaching a document can raise Emergency, VIP or Meeting bookings to High priority,
            // so the badge is recomputed here.
            refreshPriorityBadge()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriorityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(true, true, true)
        ResponsiveUi.adaptVerticalContent(binding.priorityBookingContent, 8, true)
        ResponsiveUi.constrainWidth(binding.priorityHeader, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(binding.priorityFooter, R.dimen.content_max_width)

        // Order matters: loadIntentData sets isEditMode and the facility fields the later setup
        // steps read, setupSpinners must run before prefillEditData matches the saved event type
        // against the adapter, and the listeners are attached before prefill so its text changes
        // trigger excess checks and price updates.
        loadIntentData()
        setupTabToggle()
        setupDateRangePicker()
        setupTimePickers()
        setupSpinners()
        setupAddons()
        setupPeopleWatcher()
        setupAttachment()
        setupSubmitButton()
        if (isEditMode) prefillEditData()
        // Called last so barangayId and the facility id are loaded; startDateMs is still zero here
        // unless prefillEditData set it, so the first request may carry no date.
        fetchInventoryIfReady()
    }

    override fun onDestroy() {
        // Cancels outstanding requests; the callbacks additionally check isFinishing and
        // isDestroyed in case one completes anyway.
        inventoryCall?.cancel()
        submitCall?.cancel()
        super.onDestroy()
    }

    // ── Initialisation ────────────────────────────────────────────────────────

    private fun loadIntentData() {
        // API 33 and later use the typed getParcelableExtra overload; older releases fall back to
        // the deprecated untyped one.
        facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra("FACILITY_DATA", Facility::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("FACILITY_DATA")

        // A facility price that is missing or not numeric falls through to the FACILITY_PRICE
        // extra, and then to 0.
        facilityBasePrice  = facility?.price?.toFloatOrNull()
            ?: intent.getFloatExtra("FACILITY_PRICE", 0f)
        facilityRateType   = facility?.rateType ?: intent.getStringExtra("RATE_TYPE") ?: "per_hour"
        // Defaults are normalized by formatTime, so a backend value like "13:00:00" is stored as
        // "1:00 PM" and "08:00 AM" as "8:00 AM".
        facilityOpenTime   = formatTime(facility?.openTime  ?: intent.getStringExtra("FACILITY_OPEN")  ?: "08:00 AM")
        facilityCloseTime  = formatTime(facility?.closeTime ?: intent.getStringExtra("FACILITY_CLOSE") ?: "10:00 PM")
        // Capacity is taken from the facility, then from a positive int extra, then from a string
        // extra parsed as a number; anything else leaves 0, meaning no cap.
        facilityCapacity   = facility?.capacity
            ?: intent.getIntExtra("FACILITY_CAPACITY", 0).takeIf { it > 0 }
            ?: intent.getStringExtra("FACILITY_CAPACITY")?.toIntOrNull() ?: 0
        barangayId         = facility?.barangayId ?: intent.getStringExtra("BARANGAY_ID")
        Log.d("PriorityBookingActivity", "loadIntentData barangayId=$barangayId facilityId=${facility?.id ?: intent.getStringExtra("FACILITY_ID")}")
        isEditMode         = intent.getBooleanExtra("IS_EDIT_MODE", false)
        editBookingId      = intent.getStringExtra("BOOKING_ID")

        // Finishing with the stay/slide-out pair makes this screen slide down over the previous
        // one.
        binding.btnBackPriority.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
        }
    }

    /**
     * Converts a stock quantity string to a count: null or unparseable gives 0, "available" in any
     * case gives 1, "12" gives 12 and "12.7" truncates to 12. Used for chair and table limits and
     * to drop lighting and sound options whose quantity is not positive.
     */
    private fun parseQty(qty: String?): Int {
        val q = qty?.trim() ?: return 0
        if (q.equals("available", ignoreCase = true)) return 1
        return q.toIntOrNull() ?: q.toDoubleOrNull()?.toInt() ?: 0
    }

    /** Whether the given price type denotes hourly billing. */
    private fun isPerHourPriceType(priceType: String?): Boolean {
        // Normalizes before comparing, so "Per Hour", "per-hour" and "PER_HOUR" all become
        // "per_hour"; anything ending in "_hour" also counts, while "hourly" and null do not.
        val normalized = (priceType ?: "")
            .trim()
            .lowercase(Locale.ROOT)
            .replace("-", "_")
            .replace(" ", "_")
        return normalized == "per_hour" ||
            normalized == "hour" ||
            normalized.endsWith("_hour")
    }

    private fun setLightsScheduleError(isError: Boolean) {
        // Both lights fields share one error state, since the clamp result depends on both ends of
        // the range.
        val bg = if (isError) R.drawable.edittext_error_background
        else R.drawable.edittext_background
        binding.etPLightsOn.setBackgroundResource(bg)
        binding.etPLightsOff.setBackgroundResource(bg)
    }

    /**
     * Lights can only bill for the slice inside the booking time range AND inside the
     * facility's operating hours. Clamps lights ON to booking start and facility open;
     * lights OFF is set to the earlier of booking end and facility close.
     *
     * Returns clamped hours/day, or 0 if clamped on >= off (invalid).
     */
    private fun computeValidatedLightsHoursPerDay(fallbackHours: Float): Float {
        val onT = lightsOnTime
        // With no lights-on time the fallback, normally the event's hourly duration, is billed
        // unchanged and any earlier error styling is removed.
        if (onT.isNullOrBlank()) {
            setLightsScheduleError(false)
            return fallbackHours
        }

        val onM = parseTimeToMinutesPr(onT)
        // A missing booking start or end widens the range to midnight at either end, and the
        // facility hours fall back the same way.
        val bookingStart = startTime?.let { parseTimeToMinutesPr(it) } ?: 0
        val bookingEnd = endTime?.let { parseTimeToMinutesPr(it) } ?: (24 * 60)
        val openM = facilityOpenTime?.let { parseTimeToMinutesPr(it) } ?: 0
        val closeM = facilityCloseTime?.let { parseTimeToMinutesPr(it) } ?: (24 * 60)

        // The off time is derived here rather than read from lightsOffTime: it is the earlier of
        // the booking end and facility close.
        val offM = minOf(bookingEnd, closeM)

        // The effective start is the latest of the chosen on time, the booking start and the
        // facility open. Example: booking 6:00 PM to 9:00 PM, facility 8:00 AM to 10:00 PM, lights
        // on at 5:00 PM gives 1080 minutes here, off 1260, so 180 minutes or 3 hours per day.
        val clampedOn = maxOf(onM, maxOf(bookingStart, openM))
        val clampedOff = minOf(offM, minOf(bookingEnd, closeM))

        val diff = clampedOff - clampedOn
        // An on time at or after the derived off time, such as 10:00 PM on a booking ending at
        // 9:00 PM, marks both fields and bills zero lighting hours.
        if (diff <= 0) {
            setLightsScheduleError(true)
            return 0f
        }

        // The on field is rewritten only when clamping moved it, while the off field is always
        // filled with the derived time; neither field has a text watcher, so this does not
        // re-enter the price update.
        if (clampedOn != onM) {
            lightsOnTime = minutesToDisplayTimePr(clampedOn)
            binding.etPLightsOn.setText(lightsOnTime)
        }
        lightsOffTime = minutesToDisplayTimePr(clampedOff)
        binding.etPLightsOff.setText(lightsOffTime)
        setLightsScheduleError(false)
        // Minutes become fractional hours, for example 90 gives 1.5.
        return diff / 60.0f
    }

    // 2. PREFILL EDIT DATA from the launching intent's extras
    private fun prefillEditData() {
        // A missing end extra defaults to the start, and a start of zero skips the whole date
        // section so the user must pick dates again.
        val startMs = intent.getLongExtra("EDIT_START_MS", 0L)
        val endMs   = intent.getLongExtra("EDIT_END_MS", startMs)

        if (startMs > 0L) {
            startDateMs = startMs
            endDateMs   = if (endMs > 0L) endMs else startMs
            val sdf     = SimpleDateFormat("MMM d, yyyy", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }
            // Dates are formatted in Manila time, matching how the date picker path formats them.
            val s       = sdf.format(startDateMs)
            val e       = sdf.format(endDateMs)
            binding.tvDateRangeValue.text = if (startDateMs == endDateMs) s else "$s → $e"
            binding.tvDateRangeValue.setTextColor(getColor(R.color.schedulink_text))
            // Whole days between start and end, plus one: a range whose end is two days after its
            // start counts as 3 days.
            val days    = ((endDateMs - startDateMs) / (1000 * 60 * 60 * 24) + 1).toInt()
            binding.llDurationInfo.visibility = android.view.View.VISIBLE
            binding.tvDurationDays.text = if (days == 1) "1 day" else "$days days"
            binding.tvMultiDayFlag.visibility = if (days > 1) android.view.View.VISIBLE
            else android.view.View.GONE
        }

        // Saved times are used as given, so they must already be in the "h:mm AM" form the minute
        // parsers read; empty strings are ignored.
        intent.getStringExtra("EDIT_START_TIME")?.takeIf { it.isNotEmpty() }?.let {
            startTime = it; binding.etPriorityStartTime.setText(it)
        }
        intent.getStringExtra("EDIT_END_TIME")?.takeIf { it.isNotEmpty() }?.let {
            endTime = it; binding.etPriorityEndTime.setText(it)
        }

        val eventType = intent.getStringExtra("EDIT_EVENT_TYPE") ?: ""
        if (eventType.isNotEmpty()) {
            val adapter = binding.spinnerEventType.adapter
            // Matching is case-insensitive against the spinner items; a saved type not in the list
            // leaves the placeholder selected, which blocks submission.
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
            // Stored notes may be a combined summary; only the text after "| Notes:" up to the
            // next "|" is kept, so "Event: Party | Notes: bring cake | [AUTO-FLAGGED]" becomes
            // "bring cake". Notes without that marker are used whole.
            val clean = if (it.contains("| Notes:")) it.substringAfter("| Notes:").split("|").first().trim() else it
            binding.etPriorityNotes.setText(clean)
        }

        val chairs = intent.getIntExtra("EDIT_CHAIRS", 0)
        val tables = intent.getIntExtra("EDIT_TABLES", 0)
        // Saved equipment opens the add-ons card and the equipment section; setting the switch
        // also fires its listener, and the count text changes run the excess check and price
        // update through their watchers.
        if (chairs > 0 || tables > 0) {
            binding.swPriorityAddons.isChecked = true
            binding.cvPriorityAddons.visibility = android.view.View.VISIBLE
            isEquipmentExpanded = true
            toggleSection(binding.llPEquipmentDetails, binding.ivPEquipmentArrow, expand = true)
            if (chairs > 0) binding.etPChairsCount.setText(chairs.toString())
            if (tables > 0) binding.etPTablesCount.setText(tables.toString())
        }

        // Final recompute so the price and button state reflect all the prefilled values at once.
        updatePriceAndValidate()
    }

    // 3. TOGGLE ROW: Standard | Priority
    private fun setupTabToggle() {
        // In edit mode the booking cannot switch type, so the tab is dimmed and given an empty
        // click handler; otherwise tapping it closes this screen with the same animation as the
        // back button.
        if (isEditMode) {
            // Edit mode — disable "Standard" tab
            binding.tvTabStandard.isEnabled = false
            binding.tvTabStandard.alpha = 0.3f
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
        // DateValidatorPointForward.now() disables days before today in the picker.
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
            // A missing end, as when only a start day is set, makes it a single-day booking.
            endDateMs   = selection.second ?: selection.first


            // The picker returns UTC-midnight milliseconds; formatting in Manila time, which is
            // ahead of UTC, keeps the label on the chosen calendar day.
            val sdf = SimpleDateFormat("MMM d, yyyy", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }
            val startStr = sdf.format(startDateMs)
            val endStr   = sdf.format(endDateMs)
            binding.tvDateRangeValue.text = if (startDateMs == endDateMs) startStr
            else "$startStr → $endStr"
            binding.tvDateRangeValue.setTextColor(getColor(R.color.schedulink_text))

            val days = ((endDateMs - startDateMs) / (1000 * 60 * 60 * 24) + 1).toInt()
            binding.llDurationInfo.visibility = View.VISIBLE
            binding.tvDurationDays.text = if (days == 1) "1 day" else "$days days"
            val isMultiDay = days > 1
            binding.tvMultiDayFlag.visibility = if (isMultiDay) View.VISIBLE else View.GONE

            // Dates feed three things, so all three are refreshed: the multi-day notice, the
            // inventory request keyed by the start date, and the price, which multiplies by the
            // day count.
            refreshAutoFlags()
            fetchInventoryIfReady()
            updatePriceAndValidate()
        }
        picker.show(supportFragmentManager, "DATE_RANGE_PICKER")
    }

    // 5. TIME PICKERS
    private fun setupTimePickers() {
        // Both the text field and its surrounding card open the same picker, so taps on either
        // reach it.
        binding.etPriorityStartTime.setOnClickListener { showTimePicker(isStart = true) }
        binding.cvPriorityStartTime.setOnClickListener { showTimePicker(isStart = true) }
        binding.etPriorityEndTime.setOnClickListener   { showTimePicker(isStart = false) }
        binding.cvPriorityEndTime.setOnClickListener   { showTimePicker(isStart = false) }
    }

    private fun showTimePicker(isStart: Boolean) {
        // The picker opens on the current time in 12-hour mode.
        val cal = Calendar.getInstance()
        TimePickerDialog(
            this,
            { _, h, m ->
                val dh   = if (h == 0 || h == 12) 12 else h % 12
                val ampm = if (h < 12) "AM" else "PM"
                val t    = String.format(Locale.US, "%d:%02d %s", dh, m, ampm)
                if (isStart) { startTime = t; binding.etPriorityStartTime.setText(t) }
                else         { endTime   = t; binding.etPriorityEndTime.setText(t) }
                // validateTime runs before the price update because isTimeValid feeds
                // isFormFilledEnough, which decides whether submit is enabled; the inventory
                // request is refreshed because it is keyed by the start time.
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
        // Index 0 is a placeholder; validateAll, isFormFilledEnough and refreshPriorityBadge all
        // treat position 0 as no event type chosen.
        val eventTypes = listOf(
            "Select Event Type", "Meeting", "Tournament", "Party",
            "Emergency", "VIP", "Community Event", "Sports"
        )
        val adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, eventTypes)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spinnerEventType.adapter = adapter
        binding.spinnerEventType.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p: AdapterView<*>?, v: View?, position: Int, id: Long) {
                // Event type changes the priority level and the form completeness, so both the
                // badge and the price and button state are refreshed.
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
        // Non-numeric or empty headcount counts as 0, and the branch order below decides ties.
        val people    = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        val eventType = binding.spinnerEventType.selectedItem?.toString() ?: ""
        val hasAttach = attachmentUri != null

        val highEvents = setOf("Emergency", "VIP", "Meeting")

        val isHighEvent = highEvents.any { eventType.equals(it, ignoreCase = true) }

        // Examples: Party with 150 people is High by headcount; Meeting with an attachment and 10
        // people is High; Meeting without one and 10 people is Medium because its type skips the
        // Low branch; Party with 15 is Low; Tournament with 50 is Low; Party with 50 is Medium.
        return when {
            people >= 100 -> "High"
            isHighEvent && hasAttach -> "High"
            !isHighEvent && people <= 20 -> "Low"
            eventType.equals("Tournament", ignoreCase = true) -> "Low"
            eventType.equals("Sports", ignoreCase = true) -> "Low"
            else -> "Medium"
        }
    }

    // ── 9. Refresh priority badge ───────────────────────────────

    private fun refreshPriorityBadge() {
        // Despite the name this is the spinner position; position 0 or a zero headcount shows the
        // prompt instead of a level.
        val level  = binding.spinnerEventType.selectedItemPosition
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0

        if (level == 0 || people == 0) {
            binding.tvPriorityLevelBadge.text = "Fill in event type and people count"
            binding.tvPriorityLevelBadge.setTextColor(getColor(android.R.color.darker_gray))
            return
        }

        val priority = computePriorityLevel()
        binding.tvPriorityLevelBadge.text = priority
        // Each level maps to its own fixed text color.
        binding.tvPriorityLevelBadge.setTextColor(when (priority) {
            "High"   -> Color.parseColor("#D32F2F")
            "Medium" -> Color.parseColor("#F57C00")
            else     -> Color.parseColor("#388E3C")
        })
    }

    // ── 10. People watcher ──────────────────────────────────────

    private fun setupPeopleWatcher() {
        binding.etPriorityPeople.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Non-numeric input counts as 0.
                val people = s.toString().toIntOrNull() ?: 0

                // Auto-cap at facility max capacity
                if (facilityCapacity > 0 && people > facilityCapacity) {
                    binding.etPriorityPeople.setText(facilityCapacity.toString())
                    // Puts the cursor after the replaced text so typing continues at the end.
                    binding.etPriorityPeople.setSelection(binding.etPriorityPeople.text?.length ?: 0)
                    Toast.makeText(this@PriorityBookingActivity,
                        "Max capacity is $facilityCapacity", Toast.LENGTH_SHORT).show()
                    return
                }

                // The large-group flag appears from 21 people upward.
                binding.tvLargeGroupFlag.visibility = if (people > LARGE_GROUP_THRESHOLD) View.VISIBLE else View.GONE
                refreshAutoFlags()
                refreshPriorityBadge()
                updatePriceAndValidate()
            }
        })
        // Organizer and contact are required fields, so their edits re-run the completeness check
        // that enables submit.
        binding.etOrganizerName.addTextChangedListener(simpleWatcher { updatePriceAndValidate() })
        binding.etContactInfo.addTextChangedListener(simpleWatcher   { updatePriceAndValidate() })
    }

    // ── Equipment excess check ──────────────────────────────────

    private fun checkEquipmentExcess() {
        // Empty or non-numeric counts are treated as 0.
        val reqChairs = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
        val reqTables = binding.etPTablesCount.text.toString().toIntOrNull() ?: 0

        // Excess is the amount over stock, never negative: 60 chairs requested against 50 in stock
        // gives 10.
        excessChairs = maxOf(0, reqChairs - maxChairs)
        excessTables = maxOf(0, reqTables - maxTables)

        if (excessChairs > 0 || excessTables > 0) {
            val parts = mutableListOf<String>()
            // Builds one phrase per excess kind, with a plural suffix above 1, and joins them with
            // "and" when both apply; the note is informational and does not block submission.
            if (excessChairs > 0) parts.add("$excessChairs additional chair${if (excessChairs > 1) "s" else ""} beyond current stock")
            if (excessTables > 0) parts.add("$excessTables additional table${if (excessTables > 1) "s" else ""} beyond current stock")
            binding.tvEquipmentAccommodation.text =
                "We'll do our best to accommodate ${parts.joinToString(" and ")}. " +
                        "Our team will coordinate with you prior to the event to confirm arrangements."
            binding.tvEquipmentAccommodation.visibility = View.VISIBLE
        } else {
            binding.tvEquipmentAccommodation.visibility = View.GONE
        }
    }

    private fun setupAddons() {
        // Add-on prices are only summed while the switch is on, so toggling it re-runs the price
        // calculation as well as showing or hiding the card.
        binding.swPriorityAddons.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root)
            binding.cvPriorityAddons.visibility = if (isChecked) View.VISIBLE else View.GONE
            updatePriceAndValidate()
        }
        binding.llPLightingHeader.setOnClickListener { isLightingExpanded = !isLightingExpanded; toggleSection(binding.llPLightingDetails, binding.ivPLightingArrow, isLightingExpanded) }
        // Changing the lighting choice decides whether the lights schedule is shown before the
        // price is recomputed with it.
        binding.rgPLightingOptions.setOnCheckedChangeListener { _, checkedId ->
            updatePriorityLightingScheduleVisibility(checkedId)
            updatePriceAndValidate()
        }
        binding.etPLightsOn.setOnClickListener { showLightsTimePicker(true) }
        binding.etPLightsOff.setOnClickListener { showLightsTimePicker(false) }
        binding.llPEquipmentHeader.setOnClickListener { isEquipmentExpanded = !isEquipmentExpanded; toggleSection(binding.llPEquipmentDetails, binding.ivPEquipmentArrow, isEquipmentExpanded) }
        // The excess check runs first so the accommodation message matches the counts the price
        // update uses.
        binding.etPChairsCount.addTextChangedListener(simpleWatcher { checkEquipmentExcess(); updatePriceAndValidate() })
        binding.etPTablesCount.addTextChangedListener(simpleWatcher { checkEquipmentExcess(); updatePriceAndValidate() })
        binding.llPSoundHeader.setOnClickListener { isSoundExpanded = !isSoundExpanded; toggleSection(binding.llPSoundDetails, binding.ivPSoundArrow, isSoundExpanded) }
        binding.rgPSoundOptions.setOnCheckedChangeListener { _, _ -> updatePriceAndValidate() }
        binding.llPStageHeader.setOnClickListener { isStageExpanded = !isStageExpanded; toggleSection(binding.llPStageDetails, binding.ivPStageArrow, isStageExpanded) }
        binding.rgPStageOptions.setOnCheckedChangeListener { _, _ -> updatePriceAndValidate() }
        // The remaining sections share BookingAddonHelper's setup; the getter and setter lambdas
        // let it read and flip this activity's expanded flags, and each selection change triggers
        // a price update.
        setupPriorityUtilitySection(binding.llPBleachersHeader, binding.llPBleachersDetails, binding.ivPBleachersArrow, binding.rgPBleachersOptions, { isBleachersExpanded }, { isBleachersExpanded = it })
        setupPriorityUtilitySection(binding.llPFansHeader, binding.llPFansDetails, binding.ivPFansArrow, binding.rgPFansOptions, { isFansExpanded }, { isFansExpanded = it })
        setupPriorityUtilitySection(binding.llPScoreboardHeader, binding.llPScoreboardDetails, binding.ivPScoreboardArrow, binding.rgPScoreboardOptions, { isScoreboardExpanded }, { isScoreboardExpanded = it })
    }

    private fun updatePriorityLightingScheduleVisibility(checkedId: Int) {
        // With no lighting option checked the schedule is reset and hidden, so later billing falls
        // back to the full event duration.
        if (checkedId == View.NO_ID) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etPLightsOn.setText("")
            binding.etPLightsOff.setText("")
            binding.llPLightsSchedule.visibility = View.GONE
            setLightsScheduleError(false)
            return
        }

        val selectedItem = BookingAddonHelper.selectedItem(binding.rgPLightingOptions)
        // Only hourly lighting uses the on and off times; choosing a flat-priced option also
        // clears them so they cannot affect a later hourly choice.
        val perHour = isPerHourPriceType(selectedItem?.price_type)
        binding.llPLightsSchedule.visibility = if (perHour) View.VISIBLE else View.GONE
        if (!perHour) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etPLightsOn.setText("")
            binding.etPLightsOff.setText("")
            setLightsScheduleError(false)
        }
    }

    private fun hasPriorityEquipmentSelected(): Boolean {
        // True when either count is positive; blank fields count as 0.
        val chairs = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
        val tables = binding.etPTablesCount.text.toString().toIntOrNull() ?: 0
        return chairs > 0 || tables > 0
    }

    private fun selectedPriorityAddon(group: RadioGroup): InventoryItem? {
        // With the add-ons switch off every group reads as unselected, so a radio left checked
        // adds neither price nor id.
        if (!binding.swPriorityAddons.isChecked) return null
        return BookingAddonHelper.selectedItem(group)
    }

    private fun setupPriorityUtilitySection(
        header: View,
        details: View,
        arrow: ImageView,
        radioGroup: RadioGroup,
        getExpanded: () -> Boolean,
        setExpanded: (Boolean) -> Unit
    ) {
        BookingAddonHelper.setupRadioAddonSection(header, details, arrow, radioGroup, getExpanded, setExpanded) {
            updatePriceAndValidate()
        }
    }

    private fun setupAttachment() {
        binding.llAttachmentPicker.setOnClickListener { openFilePicker() }
        binding.btnAttachmentClear.setOnClickListener {
            attachmentUri = null
            attachmentDisplayName = null
            binding.tvAttachmentName.text = "Tap to attach document (optional)"
            binding.tvAttachmentName.setTextColor(getColor(R.color.schedulink_text_muted))
            binding.btnAttachmentClear.visibility = View.GONE
            refreshPriorityBadge()
        }
    }

    private fun openFilePicker() {
        filePickerLauncher.launch("*/*")
    }

    /**
     * Content URIs are queried for their display name; other schemes, or a provider without that
     * column, fall back to the last path segment, so a path ending "docs/letter.pdf" gives
     * "letter.pdf". The cursor is closed by use.
     */
    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) result = cursor.getString(idx)
                }
            }
        }
        if (result == null) result = uri.path?.substringAfterLast('/')
        return result
    }

    private fun setupSubmitButton() {
        // isEditMode is already set here because loadIntentData runs before this in onCreate;
        // later price updates replace this label with the Submit text.
        if (isEditMode) binding.btnPriorityNext.text = "Update Request"
        binding.btnPriorityNext.setOnClickListener {
            // Submit is also disabled while the form is incomplete, but validateAll re-checks on
            // click and shows a toast for each problem, including the capacity limit.
            if (!validateAll()) return@setOnClickListener
            showConfirmationDialog()
        }
    }

    private fun fetchInventoryIfReady() {
        // Without a barangay id or facility id no request is made and the stock defaults remain.
        val bId = barangayId ?: return
        val fId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: return

        // The date is sent as yyyy-MM-dd in Manila time, or null before a range is picked; the
        // start time is sent as "HH:mm:ss", or an empty string when not chosen.
        val dateStr = if (startDateMs > 0) {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("Asia/Manila")
            }.format(startDateMs)
        } else null

        val startTime24 = convertTo24Hour(startTime)

        Log.d("PriorityBookingActivity",
            "Fetching inventory bId=$bId fId=$fId date=$dateStr time=$startTime24")

        // Drop any request still in flight before starting a new one
        inventoryCall?.cancel()
        inventoryCall = RetrofitClient.instance
            .getFacilityInventory(bId, fId, dateStr, startTime24, null)

        inventoryCall?.enqueue(object : Callback<FacilityInventoryResponse> {
            override fun onResponse(
                call: Call<FacilityInventoryResponse>,
                response: Response<FacilityInventoryResponse>
            ) {
                // A reply arriving after the screen closed is dropped before it touches the views.
                if (isFinishing || isDestroyed) return
                // Non-success responses and empty bodies are ignored, leaving the previous stock,
                // prices and options in place.
                if (!response.isSuccessful) return
                val inv = response.body() ?: return

                Log.d("PriorityBookingActivity", "Inventory received: $inv")

                // When the reply omits the free-chair count, 30 is used again.
                freeChairs = inv.freeChairs ?: 30

                inv.chairs?.let {
                    // Stock limits come through parseQty, so a quantity of "available" counts as
                    // one unit.
                    maxChairs  = parseQty(it.quantity)
                    chairPrice = it.price
                    binding.tvPChairsLabel.text =
                        "Chairs (first $freeChairs free, then ₱${it.price}/chair)"
                    binding.tvPChairsLimit.text =
                        "Available: $maxChairs · First $freeChairs included"
                }
                inv.tables?.let {
                    maxTables  = parseQty(it.quantity)
                    tablePrice = it.price
                    binding.tvPTablesLabel.text = "Tables (₱${it.price}/unit)"
                    binding.tvPTablesLimit.text = "Available: $maxTables"
                }

                // Lighting and sound options with a non-positive quantity are filtered out before
                // rendering; the stage, bleacher, fan and scoreboard lists are passed to the
                // helper as received.
                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPLightingOptions,
                    (inv.lights ?: emptyList()).filter { parseQty(it.quantity) > 0 },
                    binding.tvPNoLighting, false, "Lighting")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPSoundOptions,
                    (inv.sound ?: emptyList()).filter { parseQty(it.quantity) > 0 },
                    binding.tvPNoSound, false, "Sound")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPStageOptions,
                    inv.stages, binding.tvPNoStage, true, "Stage")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPBleachersOptions,
                    inv.bleachers, binding.tvPNoBleachers, true)

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPFansOptions,
                    inv.fans, binding.tvPNoFans)

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPScoreboardOptions,
                    inv.scoreboards, binding.tvPNoScoreboard, true)

                // When editing, re-select the previously chosen lighting and sound options
                if (isEditMode) {
                    val editLightName = intent.getStringExtra("EDIT_LIGHTING_NAME") ?: ""
                    val editSoundName = intent.getStringExtra("EDIT_SOUND_NAME") ?: ""
                    if (editLightName.isNotEmpty()) {
                        for (i in 0 until binding.rgPLightingOptions.childCount) {
                            val rb = binding.rgPLightingOptions.getChildAt(i) as? RadioButton
                            val item = rb?.tag as? InventoryItem
                            if (item?.name.equals(editLightName, ignoreCase = true)) {
                                // Checking the switch and the matched button fires their
                                // listeners, so the lighting schedule visibility and the price are
                                // updated along with the visible selection.
                                binding.swPriorityAddons.isChecked = true
                                binding.cvPriorityAddons.visibility = View.VISIBLE
                                isLightingExpanded = true
                                toggleSection(binding.llPLightingDetails, binding.ivPLightingArrow, true)
                                rb?.isChecked = true
                                break
                            }
                        }
                    }
                    if (editSoundName.isNotEmpty()) {
                        for (i in 0 until binding.rgPSoundOptions.childCount) {
                            val rb = binding.rgPSoundOptions.getChildAt(i) as? RadioButton
                            val item = rb?.tag as? InventoryItem
                            if (item?.name.equals(editSoundName, ignoreCase = true)) {
                                binding.swPriorityAddons.isChecked = true
                                binding.cvPriorityAddons.visibility = View.VISIBLE
                                isSoundExpanded = true
                                toggleSection(binding.llPSoundDetails, binding.ivPSoundArrow, true)
                                rb?.isChecked = true
                                break
                            }
                        }
                    }
                }

                // Prices and limits may have changed with the new inventory, so the total is
                // recomputed.
                updatePriceAndValidate()
            }
            override fun onFailure(call: Call<FacilityInventoryResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
            }
        })
    }

    // Form validation, the price and surcharge display, and the time parsing and formatting helpers.
    private fun validateTime() {
        // Missing facility hours fall back to 8:00 AM and 10:00 PM, converted with parseTimeToMin
        // rather than the Pr variant.
        val openMin = parseTimeToMin(facilityOpenTime ?: "08:00 AM")
        val closeMin = parseTimeToMin(facilityCloseTime ?: "10:00 PM")

        // Both flags are reset on every call so a corrected time clears an earlier error.
        isTimeValid = true
        isOutsideHours = false

        startTime?.let { st ->
            val startMin = parseTimeToMin(st)
            // A start may equal the opening time but not the closing time: with hours 8:00 AM to
            // 10:00 PM, 7:30 AM and 10:00 PM are both flagged.
            if (startMin < openMin || startMin >= closeMin) {
                isOutsideHours = true
                binding.cvPriorityStartTime.setCardBackgroundColor(getColor(R.color.schedulink_error_soft))
            } else {
                binding.cvPriorityStartTime.setCardBackgroundColor(getColor(R.color.schedulink_surface))
            }
        }

        endTime?.let { et ->
            val endMin = parseTimeToMin(et)
            // An end may equal the closing time but not the opening time, the mirror of the start
            // rule.
            if (endMin <= openMin || endMin > closeMin) {
                isOutsideHours = true
                binding.cvPriorityEndTime.setCardBackgroundColor(getColor(R.color.schedulink_error_soft))
            } else {
                binding.cvPriorityEndTime.setCardBackgroundColor(getColor(R.color.schedulink_surface))
            }
        }

        if (startTime != null && endTime != null) {
            // Both times are compared as minutes within one day, so an end equal to the start or
            // an overnight range such as 10:00 PM to 1:00 AM is invalid.
            if (parseTimeToMin(endTime!!) <= parseTimeToMin(startTime!!)) {
                isTimeValid = false
            }
        }

        binding.tvOutsideHoursWarning.visibility = if (isOutsideHours) View.VISIBLE else View.GONE
    }

    private fun validateAll(): Boolean {
        // Every check runs even after a failure, so several toasts can queue for one tap.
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
        // The capacity limit is re-checked here because a saved headcount may exceed it without
        // passing through the capacity watcher.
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
        // Same required-field rules as validateAll but silent and without the capacity check; it
        // only decides whether submit is enabled.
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
        // Counts as one day until both dates are set; a three-day range or 21 people shows the
        // notice.
        val days = if (startDateMs > 0 && endDateMs > 0) (((endDateMs - startDateMs) / 86_400_000L) + 1).toInt() else 1
        val needsFlag = people > LARGE_GROUP_THRESHOLD || days > 1
        binding.llAutoFlagNotice.visibility = if (needsFlag) View.VISIBLE else View.GONE
    }

    private fun calculateSubtotalWithSurcharge(): Float {
        // Adds the surcharge to the base: 1000 becomes 0.2 × 1000 + 1000 = 1200.
        val base = calculateBase()
        return PRIORITY_SURCHARGE * base + base
    }

    /** Verified residents get their cached discount percent, or 20% when none is set. */
    private fun quoteResidentDiscount(subtotal: Float): ResidentDiscountQuote {
        val eligible = ResidentVerificationCache.isVerified(this)
        val pct =
            if (!eligible) {
                0f
            } else {
                ResidentVerificationCache.discountPercent(this).takeIf { it > 0f }
                    ?: 20f
            }
        val hasDiscount = eligible && pct > 0f
        // The discount applies to the surcharged subtotal: 1200 at 20% takes off 240, leaving 960.
        val discountAmt = if (hasDiscount) (pct / 100f * subtotal) else 0f
        // The final total is kept at zero or above, and the reported percent is 0 whenever no
        // discount applies.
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
        // calculateBase runs again below for the breakdown rows; its lighting clamp rewrites the
        // same fields to the same values, so the second run changes nothing further.
        val quote = quoteResidentDiscount(calculateSubtotalWithSurcharge())

        val base = calculateBase()
        val surchargeVal = PRIORITY_SURCHARGE * base
        // The breakdown and surcharge rows are hidden while the subtotal is zero, as before any
        // priced selection.
        val show = quote.subtotal > 0f

        binding.llPriceBreakdown.visibility = if (show) View.VISIBLE else View.GONE
        binding.llSurchargeRow.visibility   = if (show) View.VISIBLE else View.GONE

        // Base price and the 20% surcharge row
        binding.tvSubtotal.text = "₱${String.format(Locale.US, "%.2f", base)}"
        binding.tvSurcharge.text = "+₱${String.format(Locale.US, "%.2f", surchargeVal)}"

        // The button is disabled and dimmed until every required field is filled and the times are
        // valid.
        val formFilled = isFormFilledEnough()
        binding.btnPriorityNext.isEnabled = formFilled
        binding.btnPriorityNext.alpha     = if (formFilled) 1f else 0.5f

        // A verified resident sees the discounted figure: a 1200 subtotal at 20% reads "Submit
        // (₱960.00)", and a zero total reads "Submit Request".
        val displayTotal = if (quote.hasDiscount) quote.finalTotal else quote.subtotal
        binding.btnPriorityNext.text = if (displayTotal > 0f)
            "Submit (₱${String.format(Locale.US, "%.2f", displayTotal)})"
            else "Submit Request"

        refreshAutoFlags()
    }



    /**
     * Converts display time to minutes after midnight: "9:30 PM" gives 1290, "12:15 AM" gives 15
     * and "12:00 PM" gives 720; a value without AM or PM is read as 24-hour, and anything
     * unparseable gives 0.
     */
    private fun parseTimeToMinutesPr(timeStr: String): Int {
        return try {
            val isPm  = timeStr.uppercase(Locale.ROOT).trim().contains("PM")
            val clean = timeStr.uppercase(Locale.ROOT).replace("AM", "").replace("PM", "").trim()
            val parts = clean.split(":")
            var h = parts[0].trim().toInt()
            val m = if (parts.size > 1) parts[1].trim().toInt() else 0
            if (isPm && h != 12) h += 12 else if (!isPm && h == 12) h = 0
            h * 60 + m
        } catch (_: Exception) { 0 }
    }

    private fun minutesToDisplayTimePr(minutes: Int): String {
        // Input is clamped to one day first, so 1440 wraps to "12:00 AM"; 810 gives "1:30 PM".
        val clamped = minutes.coerceIn(0, 1440)
        val h24 = (clamped / 60) % 24
        val m   = clamped % 60
        val ap  = if (h24 < 12) "AM" else "PM"
        val h12 = when (h24) { 0, 12 -> 12; else -> h24 % 12 }
        return String.format(Locale.US, "%d:%02d %s", h12, m, ap)
    }

    private fun calculateBase(): Float {
        // At least one day; an unset date or an end before the start counts as a single day.
        val days = if (startDateMs > 0L && endDateMs >= startDateMs)
            (((endDateMs - startDateMs) / (1000L * 60 * 60 * 24)) + 1)
                .toInt().coerceAtLeast(1)
        else 1

        // For hourly facilities the factor is the time span in hours, so 9:00 AM to 1:30 PM gives
        // 270 minutes or 4.5; a zero or negative span falls back to 1. Example: 200 per hour, 4.5
        // hours, 2 days gives 1800.
        val durationFactor = if (facilityRateType == "per_hour" && startTime != null && endTime != null) {
            val endMins = parseTimeToMinutesPr(endTime!!)
            val startMins = parseTimeToMinutesPr(startTime!!)
            val diffMins = endMins - startMins
            if (diffMins > 0) diffMins / 60.0f else 1.0f
        } else {
            1.0f
        }

        var total = facilityBasePrice * durationFactor * days

        if (binding.swPriorityAddons.isChecked) {
            // ── Lighting ──────────────────────────────────────────
            selectedPriorityAddon(binding.rgPLightingOptions)?.let { item ->
                val unitPrice = item.price
                val priceType = item.price_type
                // Hourly lighting bills unit price × clamped hours per day × days, so 100 per hour
                // for 3 hours over 2 days adds 600; with no on time the full event duration is
                // used instead of the clamp.
                if (isPerHourPriceType(priceType)) {
                    binding.llPLightsSchedule.visibility = View.VISIBLE
                    val validatedHoursPerDay = computeValidatedLightsHoursPerDay(durationFactor)
                    // Whole hours print without a decimal, so 3.0 shows "3" and 2.5 shows "2.5".
                    val hrsStr = if (validatedHoursPerDay == validatedHoursPerDay.toLong().toFloat())
                        validatedHoursPerDay.toLong().toString()
                    else String.format(Locale.US, "%.1f", validatedHoursPerDay)
                    binding.tvPLightsDuration.text = if (lightsOnTime.isNullOrBlank())
                        "Leave blank to use full event duration"
                    else
                        "$hrsStr hour${if (validatedHoursPerDay == 1f) "" else "s"} per day will be charged"
                    total += unitPrice * validatedHoursPerDay * days
                } else {
                    binding.llPLightsSchedule.visibility = View.GONE
                    setLightsScheduleError(false)
                    // Flat-priced lighting is added once, whatever the number of days.
                    total += unitPrice
                }
            } ?: run { binding.llPLightsSchedule.visibility = View.GONE }

            // ── Sound ─────────────────────────────────────────────
            selectedPriorityAddon(binding.rgPSoundOptions)?.let {
                // Sound and stage are added once at their unit price, with no day or hour
                // multiplier.
                total += it.price
            }

            // ── Stage ─────────────────────────────────────────────
            selectedPriorityAddon(binding.rgPStageOptions)?.let {
                total += it.price
            }
            // Bleachers, fans and scoreboards are priced by BookingAddonHelper from the hourly
            // factor and day count; an unselected group passes null.
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPBleachersOptions), durationFactor, days)
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPFansOptions), durationFactor, days)
            total += BookingAddonHelper.addonLinePrice(
                selectedPriorityAddon(binding.rgPScoreboardOptions), durationFactor, days)

            // ── Equipment ─────────────────────────────────────────
            if (hasPriorityEquipmentSelected()) {
                // Chairs beyond the free allowance are billed: 45 chairs with 30 free at 10 each
                // adds 150; every table is billed at its unit price.
                val chairQty = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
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
        // Opens on the current time; hour 0 becomes 12 AM and hour 12 stays 12 PM.
        TimePickerDialog(this, { _, h, m ->
            val ampm = if (h < 12) "AM" else "PM"
            val hr12 = when { h == 0 -> 12; h > 12 -> h - 12; else -> h }
            val formatted = String.format(Locale.US, "%d:%02d %s", hr12, m, ampm)
            // Only the on time is stored from the picker; the recompute that follows derives
            // lightsOffTime from the clamped range.
            if (isOnTime) {
                lightsOnTime = formatted
                binding.etPLightsOn.setText(formatted)
            }
            updatePriceAndValidate()
        }, hour, minute, false).show()
    }

    private fun computeLightsHoursPerDay(fallbackDailyHours: Float): Float =
        computeValidatedLightsHoursPerDay(fallbackDailyHours)

    private fun calculateTotal(): Float {
        val subtotal = calculateSubtotalWithSurcharge()
        return quoteResidentDiscount(subtotal).finalTotal
    }

    // ── Confirmation ───────────────────────────────────────────────────────

    private fun showConfirmationDialog() {
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0
        val organizer = binding.etOrganizerName.text.toString().trim()
        val contact = binding.etContactInfo.text.toString().trim()
        val notes = binding.etPriorityNotes.text.toString().trim()
        val eventType = binding.spinnerEventType.selectedItem.toString()
        val priorityLvl = computePriorityLevel()
        // The day count has no date guard here because validateAll already required a date before
        // this runs.
        val days = (((endDateMs - startDateMs) / (1000L * 60 * 60 * 24)) + 1).toInt().coerceAtLeast(1)
        // Same hourly factor as calculateBase, passed on so the review screen and lighting clamp
        // use the same duration.
        val durationHours: Float = if (facilityRateType == "per_hour" && startTime != null && endTime != null) {
            val mins = parseTimeToMinutesPr(endTime!!) - parseTimeToMinutesPr(startTime!!)
            if (mins > 0) mins / 60f else 1f
        } else 1f
        // Same rule as refreshAutoFlags: more than 20 people or more than one day.
        val autoFlagged = people > LARGE_GROUP_THRESHOLD || days > 1

        // Collect add-ons
        var lName = ""; var sName = ""; var stName = ""; var bName = ""; var fName = ""; var sbName = ""
        var lId: String? = null; var sId: String? = null; var stId: String? = null
        var bId: String? = null; var fId: String? = null; var sbId: String? = null
        var lPrice = 0f; var sPrice = 0f; var stPrice = 0f
        var bPrice = 0f; var fPrice = 0f; var sbPrice = 0f
        var stType = ""; var bType = ""; var fType = ""; var sbType = ""
        // Names, ids, prices and price types start empty or null and are filled only for add-ons
        // selected while the switch is on.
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

        // Equipment counts are sent as 0 when the add-ons switch is off, even if the fields still
        // hold numbers.
        val chairs = if (binding.swPriorityAddons.isChecked && hasPriorityEquipmentSelected())
            binding.etPChairsCount.text.toString().toIntOrNull() ?: 0 else 0
        val tables = if (binding.swPriorityAddons.isChecked && hasPriorityEquipmentSelected())
            binding.etPTablesCount.text.toString().toIntOrNull() ?: 0 else 0

        // Formatted add-ons string
        val addonParts = mutableListOf<String>()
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

        // The facility id falls back to the FACILITY_ID extra and then to an empty string.
        val facilityId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: ""
        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        // With a stored user id the cache is synced first and the review is launched from its
        // callback, so launchReview prices with fresh verification data; runOnUiThread puts the
        // launch on the main thread whichever thread the callback uses.
        if (!userId.isNullOrBlank()) {
            ResidentVerificationCache.sync(this, userId, barangayId) {
                runOnUiThread {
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

    // In edit mode the booking goes straight to the edit submission; otherwise the whole
    // booking state, including the discount quote, is handed to the review screen.
    private fun launchReview(facilityId: String, people: Int, organizer: String, contact: String, notes: String, eventType: String, priorityLvl: String, addonsStr: String, chairs: Int, tables: Int, lId: String?, sId: String?, stId: String?, bId: String?, fId: String?, sbId: String?, lName: String, sName: String, stName: String, bName: String, fName: String, sbName: String, lPrice: Float, sPrice: Float, stPrice: Float, bPrice: Float, fPrice: Float, sbPrice: Float, autoFlagged: Boolean, stType: String, bType: String, fType: String, sbType: String, durationHours: Float) {
        // The quote is recomputed at launch so the prices sent match the verification state after
        // the sync.
        val quote = quoteResidentDiscount(calculateSubtotalWithSurcharge())

        if (isEditMode) {
            submitPriorityEdit(facilityId, people, organizer, contact, notes, eventType, priorityLvl, addonsStr, chairs, tables, lId, sId, stId, bId, fId, sbId, lName, sName, stName, bName, fName, sbName, lPrice, sPrice, stPrice, bPrice, fPrice, sbPrice, autoFlagged, quote)
        } else {
            // The review screen receives the whole booking as extras, including raw inputs, each
            // add-on's id, name, price and price type, and the computed discount figures.
            val intent = Intent(this, PriorityReviewActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            intent.putExtra("IMAGE_URL", facility?.imageUrl ?: this.intent.getStringExtra("IMAGE_URL"))
            intent.putExtra("FACILITY_ID", facilityId)
            intent.putExtra("BARANGAY_ID", barangayId)
            intent.putExtra("SELECTED_DATE", startDateMs)
            intent.putExtra("PRIORITY_END_DATE", endDateMs)
            intent.putExtra("START_TIME", startTime)
            intent.putExtra("END_TIME", endTime)

            intent.putExtra("PEOPLE_COUNT", people)
            intent.putExtra("ORGANIZER_NAME", organizer)
            intent.putExtra("CONTACT_INFO", contact)
            intent.putExtra("PRIORITY_NOTES_RAW", notes)
            intent.putExtra("EVENT_TYPE", eventType)
            intent.putExtra("PRIORITY_LEVEL", priorityLvl)
            intent.putExtra("ADDONS_STRING", addonsStr)
            intent.putExtra("CHAIRS_COUNT", chairs)
            intent.putExtra("TABLES_COUNT", tables)

            intent.putExtra("LIGHTING_NAME", lName)
            intent.putExtra("LIGHTING_ID", lId)
            intent.putExtra("LIGHTING_PRICE", lPrice)
            intent.putExtra("SOUND_NAME", sName)
            intent.putExtra("SOUND_ID", sId)
            intent.putExtra("SOUND_PRICE", sPrice)
            intent.putExtra("STAGE_NAME", stName)
            intent.putExtra("STAGE_ID", stId)
            intent.putExtra("STAGE_PRICE", stPrice)
            intent.putExtra("STAGE_PRICE_TYPE", stType)
            intent.putExtra("BLEACHER_NAME", bName)
            intent.putExtra("BLEACHER_ID", bId)
            intent.putExtra("BLEACHER_PRICE", bPrice)
            intent.putExtra("BLEACHER_PRICE_TYPE", bType)
            intent.putExtra("FAN_NAME", fName)
            intent.putExtra("FAN_ID", fId)
            intent.putExtra("FAN_PRICE", fPrice)
            intent.putExtra("FAN_PRICE_TYPE", fType)
            intent.putExtra("SCOREBOARD_NAME", sbName)
            intent.putExtra("SCOREBOARD_ID", sbId)
            intent.putExtra("SCOREBOARD_PRICE", sbPrice)
            intent.putExtra("SCOREBOARD_PRICE_TYPE", sbType)

            intent.putExtra("CHAIR_PRICE", chairPrice)

            intent.putExtra("TABLE_PRICE", tablePrice)

            intent.putExtra("FACILITY_PRICE", facilityBasePrice)
            intent.putExtra("RATE_TYPE", facilityRateType)

            intent.putExtra("SUBTOTAL_PRICE", quote.subtotal)
            intent.putExtra("TOTAL_PRICE", quote.subtotal)
            intent.putExtra("FINAL_PRICE", quote.finalTotal)
            intent.putExtra("DISCOUNT_PERCENT", quote.percent)
            intent.putExtra("DISCOUNT_AMOUNT", quote.amount)
            intent.putExtra("HAS_DISCOUNT", quote.hasDiscount)

            intent.putExtra("FREE_CHAIRS", freeChairs)
            // View.NO_ID means no lighting option is checked. In that case, or when the checked
            // button has no InventoryItem tag, or the item's price_type is null, the lighting price type
            // stays "per_hour".
            val selectedLightingRadioId = binding.rgPLightingOptions.checkedRadioButtonId
            var selectedLightPriceType = "per_hour"
            if (selectedLightingRadioId != View.NO_ID) {
                val rb = binding.rgPLightingOptions.findViewById<RadioButton>(selectedLightingRadioId)
                val invItem = rb?.tag as? InventoryItem
                selectedLightPriceType = invItem?.price_type ?: "per_hour"
            }
            intent.putExtra("LIGHTING_PRICE_TYPE", selectedLightPriceType)

            // Computed before the lights times are put so the clamped on and off values, not the
            // raw picks, are what the review screen receives.
            val displayHours = computeValidatedLightsHoursPerDay(durationHours)
            intent.putExtra("LIGHTS_ON_TIME", lightsOnTime)
            intent.putExtra("LIGHTS_OFF_TIME", lightsOffTime)
            intent.putExtra("LIGHTS_HOURS_PER_DAY", displayHours)
            intent.putExtra("IS_AUTO_FLAGGED", autoFlagged)

            intent.putExtra("IS_OUTSIDE_HOURS", isOutsideHours)
            intent.putExtra("EXCESS_CHAIRS", excessChairs)
            intent.putExtra("EXCESS_TABLES", excessTables)

            intent.putExtra("ATTACHMENT_NAME", attachmentDisplayName)
            // The URI travels as a string; the review screen receives no file contents.
            intent.putExtra("ATTACHMENT_URI", attachmentUri?.toString())

            startActivity(intent)
        }
    }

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
        // An empty user id is sent when none is stored.
        val userId = sharedPrefs.getString("user_id", "") ?: ""
        val bookingId = editBookingId
        // Without a booking id the update cannot target a record, so the user is told and no
        // request is made.
        if (bookingId == null) {
            Toast.makeText(this, "Booking ID missing", Toast.LENGTH_SHORT).show()
            return
        }

        // ── Resolve facility info — prefer already-loaded state over intents ──
        val resolvedFacilityName = facility?.name
            ?: intent.getStringExtra("FACILITY_NAME")
            ?: ""
        // Times go out as "HH:mm:ss": "1:05 PM" becomes "13:05:00".
        val start24       = convertTo24Hour(this.startTime)
        val end24         = convertTo24Hour(this.endTime)

        // The button is disabled during the request; failure paths re-enable it and restore the
        // edit label.
        binding.btnPriorityNext.isEnabled = false
        binding.btnPriorityNext.text = "Updating..."

        // total_price carries the discounted final amount and subtotal_price the surcharged amount
        // before discount.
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

        // Any earlier update still in flight is cancelled before the new call starts.
        submitCall?.cancel()
        submitCall = OkHttpClient().newCall(request)

        submitCall?.enqueue(object : okhttp3.Callback {
            // OkHttp calls this off the main thread, so the UI work is posted with runOnUiThread
            // and re-checks that the screen is still alive.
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
                if (isFinishing || isDestroyed) return
                // The body is read on the background thread, then anything before the first "{" is
                // dropped; a body with no "{" is kept whole and then fails to parse, showing
                // "Response error".
                val raw = response.body?.string() ?: ""
                val clean = raw.substring(maxOf(raw.indexOf('{'), 0))
                runOnUiThread {
                    if (isFinishing || isDestroyed) return@runOnUiThread
                    try {
                        val json = JSONObject(clean)
                        // On success the app returns to MainActivity, clearing the activities
                        // above it, and this screen finishes.
                        if (json.optString("status") == "success") {
                            Toast.makeText(this@PriorityBookingActivity,
                                "Booking updated successfully!", Toast.LENGTH_SHORT).show()
                            val intent = Intent(this@PriorityBookingActivity, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            startActivity(intent)
                            finish()
                        } else {
                            val msg  = json.optString("message", "Update failed")
                            val code = json.optString("code", "")
                            binding.btnPriorityNext.isEnabled = true
                            binding.btnPriorityNext.text = "Update Request"
                            // A CLOSED_DAY code shows a dialog with the date range, or the single
                            // date, and the chosen times; any other failure shows the server
                            // message in a toast.
                            if (code == "CLOSED_DAY") {
                                val displaySdf = java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.US)
                                displaySdf.timeZone = java.util.TimeZone.getTimeZone("Asia/Manila")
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

    /**
     * Animates the change within the add-ons card; the arrow turns 90 degrees when the section is
     * open.
     */
    private fun toggleSection(section: View, arrow: ImageView, expand: Boolean) {
        TransitionManager.beginDelayedTransition(binding.cvPriorityAddons)
        section.visibility = if (expand) View.VISIBLE else View.GONE
        arrow.rotation = if (expand) 90f else 0f
    }

    /**
     * Normalizes a time to "h:mm AM/PM": "14:30" gives "2:30 PM", "08:00:00" gives "8:00 AM" and
     * "08:00 am" gives "8:00 AM"; null or empty gives "", and anything unparseable is returned
     * unchanged.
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
                if (parts.size == 3) SimpleDateFormat("HH:mm:ss", Locale.US).parse(cleanTime)
                else SimpleDateFormat("HH:mm", Locale.US).parse(cleanTime)
            }
            if (date != null) outputSdf.format(date).uppercase() else raw
        } catch (e: Exception) { raw }
    }

    /**
     * Same 12-hour to minutes conversion as parseTimeToMinutesPr, so "12:30 AM" gives 30;
     * validateTime uses this one, and any failure gives 0.
     */
    private fun parseTimeToMin(t: String): Int {
        return try {
            val upper = t.uppercase()
            val isPm = upper.contains("PM")
            val clean = upper.replace("AM","").replace("PM","").trim()
            val parts = clean.split(":")
            var h = parts[0].toInt()
            val m = if (parts.size > 1) parts[1].toInt() else 0
            if (isPm && h < 12) h += 12
            if (!isPm && h == 12) h = 0
            h * 60 + m
        } catch (e: Exception) { 0 }
    }

    /**
     * Gives "" for no time, "9:30 AM" becomes "09:30:00", and input that neither pattern parses is
     * returned as given.
     */
    private fun convertTo24Hour(t: String?): String {
        if (t.isNullOrEmpty()) return ""
        return try {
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

    /**
     * Result of one discount calculation; percent and amount are zero and finalTotal equals
     * subtotal when hasDiscount is false.
     */
    private data class ResidentDiscountQuote(
        val subtotal: Float, val percent: Float, val amount: Float,
        val finalTotal: Float, val hasDiscount: Boolean
    )
}
