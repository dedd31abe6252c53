package com.example.schedulink

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import java.util.Locale

// This file shows part 1 of 10 of the PriorityBookingActivity class. This part covers the
// activity's lifecycle entry points, the intent and facility loading, the attachment picker
// callback, and the lights-schedule helpers. It uses these members declared in other parts:
//   private fun prefillEditData()
//   private fun setupTabToggle()
//   private fun setupDateRangePicker()
//   private fun setupTimePickers()
//   private fun setupSpinners()
//   private fun refreshPriorityBadge()
//   private fun setupPeopleWatcher()
//   private fun setupAddons()
//   private fun setupAttachment()
//   private fun getFileName(uri: Uri): String?
//   private fun setupSubmitButton()
//   private fun fetchInventoryIfReady()
//   private fun parseTimeToMinutesPr(timeStr: String): Int
//   private fun minutesToDisplayTimePr(minutes: Int): String
//   private fun formatTime(raw: String): String
class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding

    private var facility: Facility? = null
    private var facilityBasePrice = 0f
    private var facilityRateType = "per_hour"
    private var facilityOpenTime: String? = null
    private var facilityCloseTime: String? = null
    private var facilityCapacity = 0
    private var barangayId: String? = null

    private var freeChairs = 30
    private var maxTables = 0
    private var maxChairs = 0
    private var chairPrice = 0f
    private var tablePrice = 0f

    private var startDateMs = 0L
    private var endDateMs   = 0L
    private var startTime: String? = null
    private var endTime: String?   = null

    private var isOutsideHours      = false
    private var isTimeValid         = true
    private var lightsOnTime: String?  = null
    private var lightsOffTime: String? = null

    private var attachmentUri: android.net.Uri? = null
    private var attachmentDisplayName: String?  = null

    private var isEditMode      = false
    private var editBookingId: String? = null

    private var inventoryCall: retrofit2.Call<FacilityInventoryResponse>? = null
    private var submitCall: okhttp3.Call? = null

    private var isEquipmentExpanded  = false
    private var isSoundExpanded      = false
    private var isScoreboardExpanded = false
    private var isStageExpanded      = false
    private var isBleachersExpanded  = false
    private var isLightingExpanded   = false
    private var isFansExpanded       = false

    private var excessChairs = 0
    private var excessTables = 0

    companion object {
        private const val LARGE_GROUP_THRESHOLD = 20
        private const val PRIORITY_SURCHARGE = 0.2f
    }

    /** Re-syncs the resident verification cache when returning to this screen. */
    override fun onResume() {
        super.onResume()
        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        // The sync is skipped for a missing or blank user id; barangayId may still be null before
        // loadIntentData has run.
        if (!userId.isNullOrBlank()) {
            ResidentVerificationCache.sync(this, userId, barangayId)
        }
    }

    /**
     * The launcher is registered as a property initializer because registerForActivityResult must
     * be called before the activity reaches STARTED.
     */
    private val filePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: android.net.Uri? ->
        if (uri != null) {
            attachmentUri = uri
            attachmentDisplayName = getFileName(uri)
            binding.tvAttachmentName.text = attachmentDisplayName ?: "Document attached"
            binding.tvAttachmentName.setTextColor(getColor(R.color.schedulink_accent))
            binding.btnAttachmentClear.visibility = View.VISIBLE
            refreshPriorityBadge()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriorityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        applyResponsiveInsets(binding.root, true, true, true)
        ResponsiveUi.adaptVerticalContent(binding.priorityBookingContent, 8, true)
        ResponsiveUi.constrainWidth(binding.priorityHeader, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(binding.priorityFooter, R.dimen.content_max_width)

        // Intent data must load before the setup calls, which read facility hours, rate type and
        // edit mode.
        loadIntentData()
        setupTabToggle()
        setupDateRangePicker()
        setupTimePickers()
        setupSpinners()
        setupAddons()
        setupPeopleWatcher()
        setupAttachment()
        setupSubmitButton()
        // Prefill runs after every widget is set up, so the populated values are not overwritten
        // by defaults.
        if (isEditMode) prefillEditData()
        fetchInventoryIfReady()
    }

    override fun onDestroy() {
        // Pending network calls are cancelled so their callbacks do not touch the binding of a
        // destroyed activity.
        inventoryCall?.cancel()
        submitCall?.cancel()
        super.onDestroy()
    }

    // ── Initialisation ────────────────────────────────────────────────────────

    private fun loadIntentData() {
        // The typed getParcelableExtra overload exists only from API 33; older devices use the
        // deprecated untyped call.
        facility = if (Build.VERSION.SDK_INT >= 33)
            intent.getParcelableExtra("FACILITY_DATA", Facility::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("FACILITY_DATA")

        // The facility parcel wins over loose extras; a non-numeric parcel price falls back to the
        // FACILITY_PRICE extra, then 0.
        facilityBasePrice  = facility?.price?.toFloatOrNull()
            ?: intent.getFloatExtra("FACILITY_PRICE", 0f)
        facilityRateType   = facility?.rateType ?: intent.getStringExtra("RATE_TYPE") ?: "per_hour"
        // Open and close default to 8:00 AM and 10:00 PM when neither the parcel nor the extras
        // provide them.
        facilityOpenTime   = formatTime(facility?.openTime  ?: intent.getStringExtra("FACILITY_OPEN")  ?: "08:00 AM")
        facilityCloseTime  = formatTime(facility?.closeTime ?: intent.getStringExtra("FACILITY_CLOSE") ?: "10:00 PM")
        // Capacity may arrive as an Int or a String extra; a non-positive Int is treated as absent
        // so the String form is still tried.
        facilityCapacity   = facility?.capacity
            ?: intent.getIntExtra("FACILITY_CAPACITY", 0).takeIf { it > 0 }
            ?: intent.getStringExtra("FACILITY_CAPACITY")?.toIntOrNull() ?: 0
        barangayId         = facility?.barangayId ?: intent.getStringExtra("BARANGAY_ID")
        Log.d("PriorityBookingActivity", "loadIntentData barangayId=$barangayId facilityId=${facility?.id ?: intent.getStringExtra("FACILITY_ID")}")
        isEditMode         = intent.getBooleanExtra("IS_EDIT_MODE", false)
        editBookingId      = intent.getStringExtra("BOOKING_ID")

        binding.btnBackPriority.setOnClickListener {
            finish()
            overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
        }
    }

    private fun parseQty(qty: String?): Int {
        val q = qty?.trim() ?: return 0
        // An inventory quantity of "available" counts as one unit; decimals such as "2.7" truncate
        // to 2, and unparseable text gives 0.
        if (q.equals("available", ignoreCase = true)) return 1
        return q.toIntOrNull() ?: q.toDoubleOrNull()?.toInt() ?: 0
    }

    /** Whether the given price type denotes hourly billing. */
    private fun isPerHourPriceType(priceType: String?): Boolean {
        // Hyphens and spaces become underscores, so "Per Hour", "per-hour" and "hour" all count as
        // hourly.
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
        // With no lights-on time the caller's fallback is returned unchanged and any earlier error
        // highlight is cleared.
        if (onT.isNullOrBlank()) {
            setLightsScheduleError(false)
            return fallbackHours
        }

        val onM = parseTimeToMinutesPr(onT)
        // A missing booking or facility time widens the window to the whole day (0 to 1440
        // minutes) so it does not constrain the clamp.
        val bookingStart = startTime?.let { parseTimeToMinutesPr(it) } ?: 0
        val bookingEnd = endTime?.let { parseTimeToMinutesPr(it) } ?: (24 * 60)
        val openM = facilityOpenTime?.let { parseTimeToMinutesPr(it) } ?: 0
        val closeM = facilityCloseTime?.let { parseTimeToMinutesPr(it) } ?: (24 * 60)

        val offM = minOf(bookingEnd, closeM)

        // Clamping never moves lights ON earlier: a requested 5:00 PM inside a 2:00 PM–9:00 PM
        // booking stays 5:00 PM, but 1:00 PM becomes 2:00 PM.
        val clampedOn = maxOf(onM, maxOf(bookingStart, openM))
        // The second minOf repeats the bounds already in offM, so the result equals offM; a
        // user-entered lights-off time is ignored here.
        val clampedOff = minOf(offM, minOf(bookingEnd, closeM))

        val diff = clampedOff - clampedOn
        // Zero or negative means the lights-on time is at or after the effective end, for example
        // on 10:30 PM against a 10:00 PM close; the fields turn red and no lights hours are
        // billed.
        if (diff <= 0) {
            setLightsScheduleError(true)
            return 0f
        }

        // The lights-on field is rewritten only when clamping moved it, so a valid entry keeps the
        // user's own text.
        if (clampedOn != onM) {
            lightsOnTime = minutesToDisplayTimePr(clampedOn)
            binding.etPLightsOn.setText(lightsOnTime)
        }
        // Lights OFF is always rewritten to the derived end, since it never comes from user input
        // in this calculation.
        lightsOffTime = minutesToDisplayTimePr(clampedOff)
        binding.etPLightsOff.setText(lightsOffTime)
        setLightsScheduleError(false)
        // Minutes to fractional hours: 17:00 to 21:30 is 270 minutes, giving 4.5.
        return diff / 60.0f
    }

}
