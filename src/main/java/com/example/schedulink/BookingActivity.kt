/*
 * Runs the single-facility booking screen: the user picks a day on a month grid, a start and end
 * time, a head count and optional add-ons, and a live total is kept on the Next button. onCreate
 * reads facility data from the Intent, restores any previously chosen values, and starts three
 * network loads: booked dates for the calendar, bookings on the selected day, and the barangay's
 * add-on inventory. Every input change feeds the shared fields (selectedDate, the time slots, the
 * inventory limits and prices) into validateTimeRange, validateInventory and calculateTotalPrice.
 * Pressing Next runs local checks, then a server conflict check, and only then goToReview, which
 * prices everything again and forwards it all to the review screen. Each Retrofit call is held in
 * a field so a newer request cancels the older one and onDestroy can cancel whatever is still
 * pending.
 */
package com.example.schedulink

import android.app.TimePickerDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.schedulink.databinding.ActivityBookingBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookingActivity : AppCompatActivity() {

    internal lateinit var binding: ActivityBookingBinding
    /**
     * Start of the chosen day in the Asia/Manila zone, in epoch millis. Zero means nothing is
     * chosen yet, and onCreate replaces it with today's midnight.
     */
    var selectedDate: Long = 0
    /**
     * Times are usually in the picker's "h:mm AM/PM" form, but restoreBookingData may load them as
     * whatever string the Intent carried. parseTimeToMinutes reads both the 12-hour and 24-hour
     * forms.
     */
    var selectedTimeSlot: String? = null
    var selectedEndTimeSlot: String? = null
    var facility: Facility? = null

    private var bookingId: String? = null
    private var isEditMode: Boolean = false

    private lateinit var calendarAdapter: CalendarAdapter
    /**
     * Only decides which month the grid shows. The prev and next buttons move it by whole months,
     * and it is independent of selectedDate.
     */
    private var currentCalendar: Calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
    private lateinit var simpleBookingAdapter: SimpleBookingAdapter
    
    /**
     * Each pending request is kept so the next call of the same kind can cancel it first, and
     * onDestroy can cancel it on exit.
     */
    private var checkConflictCall: Call<ConflictCheckResponse>? = null
    private var getBookedDatesCall: Call<List<BookedDateInfo>>? = null
    private var getFacilityBookingsCall: Call<List<Booking>>? = null

    /**
     * Zero or less means no capacity limit is enforced, either by clampPeopleToCapacity or by the
     * confirm check.
     */
    private var facilityCapacity: Int = 0
    private var facilityOpenTime: String? = null
    private var facilityCloseTime: String? = null
    private var facilityBasePrice: Float = 0f
    private var facilityRateType: String = "per_hour"
    private var barangayId: String? = null
    private var barangayName: String? = null

    /**
     * Stays 0 until fetchInventory succeeds. Until then any non-zero chair or table count fails
     * validateInventory.
     */
    private var maxChairs: Int = 0
    private var chairPrice: Float = 0f
    private var maxTables: Int = 0
    private var tablePrice: Float = 0f

    /**
     * Lights-on time is chosen by the user and may be moved forward by
     * computeValidatedLightsHoursPerDay. Lights-off time is never picked; it is always derived
     * there from the booking end and the closing time.
     */
    private var lightsOnTime: String? = null
    private var lightsOffTime: String? = null

    /**
     * Starts true, but restoreBookingData runs validateTimeRange during onCreate, so from then on
     * it reflects the current start and end times.
     */
    private var isValidTime: Boolean = true
    private var isInventoryValid: Boolean = true

    /**
     * One expanded flag per collapsible add-on section. Each click handler flips its flag before
     * calling toggleSection.
     */
    private var isEquipmentExpanded = false
    private var isLightingExpanded = false
    private var isSoundExpanded = false
    private var isStageExpanded = false
    private var isBleachersExpanded = false
    private var isFansExpanded = false
    private var isScoreboardExpanded = false
    private var getInventoryCall: Call<FacilityInventoryResponse>? = null

    /**
     * Refreshes the resident-verification cache each time the screen returns to the foreground,
     * but only when a user id is stored. barangayId is already filled in by onCreate at this
     * point.
     */
    override fun onResume() {
        super.onResume()
        val userId = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
            .getString("user_id", null)
        if (!userId.isNullOrBlank()) {
            ResidentVerificationCache.sync(this, userId, barangayId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Applies layout adjustments first, so the header, footer and content are sized before any
        // data is put into them.
        binding.root.applyResponsiveInsets(true, true, true)
        ResponsiveUi.adaptVerticalContent(binding.bookingContent, 2, true)
        ResponsiveUi.constrainWidth(binding.bookingHeader, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(binding.bookingFooter, R.dimen.content_max_width)

        // API 33 added the typed getParcelableExtra. Older devices use the deprecated untyped
        // form.
        facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("FACILITY_DATA", Facility::class.java) else @Suppress("DEPRECATION") intent.getParcelableExtra("FACILITY_DATA")
        isEditMode = intent.getBooleanExtra("IS_EDIT_MODE", false)
        bookingId = intent.getStringExtra("BOOKING_ID")

        // Robust Data Extraction
        barangayId = facility?.barangayId ?: intent.getStringExtra("BARANGAY_ID")
        // The Parcelable Facility wins over the loose extras. The individual BARANGAY_ID and
        // BARANGAY_NAME extras are only read when the facility or its field is null.
        barangayName = facility?.barangayName ?: intent.getStringExtra("BARANGAY_NAME")
        
        // Capacity may arrive as an int extra or as a numeric string. A string stored under this
        // key makes getIntExtra return the default 0, so the string parse is then tried. Anything
        // unparsable ends as 0, meaning no limit.
        val capFromIntent = intent.getIntExtra("FACILITY_CAPACITY", 0).takeIf { it > 0 } 
            ?: intent.getStringExtra("FACILITY_CAPACITY")?.toIntOrNull() ?: 0
        facilityCapacity = facility?.capacity ?: capFromIntent
        
        // Price is tried as a string first and then as a float extra. The facility's own price
        // string still takes precedence when it parses.
        val priceFromIntent = intent.getStringExtra("FACILITY_PRICE")?.toFloatOrNull() 
            ?: intent.getFloatExtra("FACILITY_PRICE", 0f)
        facilityBasePrice = facility?.price?.toFloatOrNull() ?: priceFromIntent
        facilityRateType = facility?.rateType ?: intent.getStringExtra("RATE_TYPE") ?: "per_hour"

        // Open and close times fall back to 8 AM and 10 PM. They are normalised to "h:mm AM/PM",
        // so "22:00" is stored as "10:00 PM", which is what validateTimeRange later parses.
        val rawOpen = facility?.openTime ?: intent.getStringExtra("FACILITY_OPEN") ?: "08:00 AM"
        facilityOpenTime = formatFacilityTime(rawOpen)

        val rawClose = facility?.closeTime ?: intent.getStringExtra("FACILITY_CLOSE") ?: "10:00 PM"
        facilityCloseTime = formatFacilityTime(rawClose)

        // Update Header to show hours
        binding.tvFacilityHours.text = "${facilityOpenTime ?: ""} to ${facilityCloseTime ?: ""}"

        // Edit mode only changes the labels here. The booking id it carries is used by the
        // conflict check and passed on to review.
        if (isEditMode) {
            binding.tvBookingTitle.text = "Edit Booking"
            binding.btnConfirmBooking.text = "Review Changes"
        }

        // This is always true on a fresh create, since the field starts at 0. It seeds today's
        // midnight in Asia/Manila before restoreBookingData may replace it.
        if (selectedDate == 0L) {
            val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)
            selectedDate = cal.timeInMillis
        }

        // Order matters. The adapters must exist before restoreBookingData fills fields, because
        // the text watchers it triggers end in calculateTotalPrice and updateNextButtonState.
        setupExistingBookingsRecyclerView()
        setupUI()
        restoreBookingData()
        updateNextButtonState()

        fetchBookedDates()
        fetchExistingBookings()
        // Inventory can only be loaded with a barangay id. Without one the add-on lists stay empty
        // and the chair and table limits stay 0.
        barangayId?.let { id ->
            fetchInventory(id, facility?.id ?: intent.getStringExtra("FACILITY_ID"))
        }

        // Closes the screen with the slide-down animation that matches how the booking screens are
        // opened.
        binding.btnBackBooking.setOnClickListener { 
            finish()
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.stay, R.anim.slide_out_bottom)
        }
        // The checks run from cheapest to costliest: date, both times present, capacity, time
        // window, equipment stock. Only after all of them pass is the server asked about
        // conflicts.
        binding.btnConfirmBooking.setOnClickListener {
            if (isDateBeforeToday(selectedDate)) {
                Toast.makeText(this, "Please select today or a future date", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Both times are required here because validateTimeRange alone would only show a
            // warning.
            if (selectedTimeSlot.isNullOrBlank() || selectedEndTimeSlot.isNullOrBlank()) {
                Toast.makeText(this, "Please select both start and end time", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // An empty or non-numeric count is 0 and passes. Only a positive count above a
            // positive capacity is rejected and reset to the capacity.
            val peopleCount = binding.etNumberOfPeople.text?.toString()?.toIntOrNull() ?: 0
            if (peopleCount > 0 && facilityCapacity > 0 && peopleCount > facilityCapacity) {
                Toast.makeText(this, "Max capacity is $facilityCapacity", Toast.LENGTH_SHORT).show()
                binding.etNumberOfPeople.setText(facilityCapacity.toString())
                binding.etNumberOfPeople.setSelection(binding.etNumberOfPeople.text?.length ?: 0)
                return@setOnClickListener
            }

            if (!isValidTime) {
                Toast.makeText(this, "Please select a valid time within facility hours", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Stock limits are only enforced when add-ons are on and at least one chair or table
            // is requested. A zero count is valid even before the inventory has loaded.
            if (binding.swShowAddons.isChecked && hasEquipmentSelected() && !isInventoryValid) {
                Toast.makeText(this, "Equipment quantity exceeds availability", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The current booking id is sent only when editing; a new booking sends null.
            val currentBookingId = if (isEditMode) bookingId else null
            val fId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: ""
            // Converts the display times to "HH:mm:00" for the server. For example, "2:30 PM"
            // becomes "14:30:00". An unparsable time is sent as an empty string.
            val startSql = convertTo24Hour(selectedTimeSlot)
            val endSql = convertTo24Hour(selectedEndTimeSlot)

            // Disabling the button blocks double submission while the check is in flight.
            // calculateTotalPrice restores its label and enabled state once the check fails or
            // the review is launched.
            binding.btnConfirmBooking.isEnabled = false
            binding.btnConfirmBooking.text = "Checking…"
            // Cancelling any earlier check means only the latest request can lead to goToReview.
            checkConflictCall?.cancel()
            checkConflictCall = RetrofitClient.instance.checkBookingConflict(fId, selectedDate, startSql ?: "", endSql ?: "", currentBookingId)
            checkConflictCall?.enqueue(object : Callback<ConflictCheckResponse> {
                override fun onResponse(call: Call<ConflictCheckResponse>, response: Response<ConflictCheckResponse>) {
                    // The Activity may have closed while the request was pending. Touching its
                    // views then would fail, so the callback returns early.
                    if (isFinishing || isDestroyed) return
                    // A failed HTTP response is treated the same as a reported conflict, so the
                    // user never reaches review without a clean answer.
                    if (!response.isSuccessful || response.body()?.has_conflict == true) {
                        calculateTotalPrice()
                        Toast.makeText(this@BookingActivity, "This time slot is not available", Toast.LENGTH_SHORT).show()
                        return
                    }
                    goToReview(currentBookingId)
                }

                override fun onFailure(call: Call<ConflictCheckResponse>, t: Throwable) {
                    // A cancelled call also arrives here. It is ignored so a superseded check
                    // shows no error.
                    if (isFinishing || isDestroyed || call.isCanceled) return
                    calculateTotalPrice()
                    Toast.makeText(this@BookingActivity, "Unable to check availability. Please try again", Toast.LENGTH_SHORT).show()
                }
            })
        }
    }

    private fun setupUI() {
        // Tapping a day normalises it to midnight in Asia/Manila, redraws the grid with the new
        // highlight, reloads that day's bookings and re-evaluates whether Next may be enabled.
        calendarAdapter = CalendarAdapter { date ->
            val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            cal.time = date
            cal.set(Calendar.HOUR_OF_DAY, 0)
            cal.set(Calendar.MINUTE, 0)
            cal.set(Calendar.SECOND, 0)
            cal.set(Calendar.MILLISECOND, 0)

            selectedDate = cal.timeInMillis
            calendarAdapter.updateDays(generateDaysForMonth(currentCalendar), Date(selectedDate))
            fetchExistingBookings()
            updateNextButtonState()
        }
        // Seven columns match the week rows built by generateDaysForMonth.
        binding.rvCalendar.layoutManager = GridLayoutManager(this, 7)
        binding.rvCalendar.adapter = calendarAdapter

        // Moves only the displayed month. selectedDate keeps its value across month changes.
        binding.btnPrevMonth.setOnClickListener { currentCalendar.add(Calendar.MONTH, -1); updateCalendarUI() }
        binding.btnNextMonth.setOnClickListener { currentCalendar.add(Calendar.MONTH, 1); updateCalendarUI() }
        updateCalendarUI()

        binding.etStartTime.setOnClickListener { showTimePicker(true) }
        binding.etEndTime.setOnClickListener { showTimePicker(false) }

        // Every edit of the head count is clamped to capacity as soon as it is typed.
        binding.etNumberOfPeople.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                clampPeopleToCapacity()
            }
        })

        // Turning add-ons off hides the container and clears the lights schedule. Chair and table
        // counts are left in their fields, but calculateTotalPrice ignores all add-ons while the
        // switch is off.
        binding.swShowAddons.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root)
            binding.cvAddonsContainer.visibility = if (isChecked) View.VISIBLE else View.GONE
            if (!isChecked) {
                lightsOnTime = null
                lightsOffTime = null
                binding.etLightsOn.setText("")
                binding.llLightsSchedule.visibility = View.GONE
            }
            calculateTotalPrice()
        }

        binding.llEquipmentHeader.setOnClickListener {
            isEquipmentExpanded = !isEquipmentExpanded
            toggleSection(binding.llEquipmentDetails, binding.ivEquipmentArrow, isEquipmentExpanded)
        }
        binding.llLightingHeader.setOnClickListener {
            isLightingExpanded = !isLightingExpanded
            toggleSection(binding.llLightingDetails, binding.ivLightingArrow, isLightingExpanded)
        }
        // A change of lighting option may show or hide the lights-on field, depending on whether
        // the item is priced per hour.
        binding.rgLightingOptions.setOnCheckedChangeListener { _, checkedId ->
            updateLightingScheduleVisibility(checkedId)
            calculateTotalPrice()
        }
        binding.etLightsOn.setOnClickListener { showLightsOnTimePicker() }

        binding.llSoundHeader.setOnClickListener {
            isSoundExpanded = !isSoundExpanded
            toggleSection(binding.llSoundDetails, binding.ivSoundArrow, isSoundExpanded)
        }
        // Sound and stage options affect only the price, so any change simply recalculates.
        binding.rgSoundOptions.setOnCheckedChangeListener { _, _ -> calculateTotalPrice() }
        binding.llStageHeader.setOnClickListener {
            isStageExpanded = !isStageExpanded
            toggleSection(binding.llStageDetails, binding.ivStageArrow, isStageExpanded)
        }
        binding.rgStageOptions.setOnCheckedChangeListener { _, _ -> calculateTotalPrice() }

        // Bleachers, fans and scoreboard share one setup. The getter and setter lambdas let the
        // helper read and flip this Activity's own expanded flags.
        setupUtilityAddonSection(
            binding.llBleachersHeader,
            binding.llBleachersDetails,
            binding.ivBleachersArrow,
            binding.rgBleachersOptions,
            { isBleachersExpanded },
            { isBleachersExpanded = it }
        )
        setupUtilityAddonSection(
            binding.llFansHeader,
            binding.llFansDetails,
            binding.ivFansArrow,
            binding.rgFansOptions,
            { isFansExpanded },
            { isFansExpanded = it }
        )
        setupUtilityAddonSection(
            binding.llScoreboardHeader,
            binding.llScoreboardDetails,
            binding.ivScoreboardArrow,
            binding.rgScoreboardOptions,
            { isScoreboardExpanded },
            { isScoreboardExpanded = it }
        )

        // Basic is the reservation this screen already handles, so tapping it only restyles the
        // two tabs.
        binding.tvBasicReservation.setOnClickListener {
            binding.tvBasicReservation.setBackgroundResource(R.drawable.button_background_gradient)
            binding.tvBasicReservation.setTextColor(getColor(R.color.white))
            binding.tvAdvanceReservation.background = null
            binding.tvAdvanceReservation.setTextColor(getColor(R.color.schedulink_text_muted))
        }

        // The advance tab hands the same facility data to PriorityBookingActivity. It passes the
        // normalised 12-hour open and close times and the price as a float, not as a string.
        binding.tvAdvanceReservation.setOnClickListener {
            val intent = Intent(this, PriorityBookingActivity::class.java).apply {
                putExtra("FACILITY_DATA", facility)
                putExtra("FACILITY_ID", facility?.id ?: getIntent().getStringExtra("FACILITY_ID"))
                putExtra("BARANGAY_ID", barangayId ?: getIntent().getStringExtra("BARANGAY_ID"))
                putExtra("BARANGAY_NAME", barangayName)
                putExtra("FACILITY_OPEN", facilityOpenTime)
                putExtra("FACILITY_CLOSE", facilityCloseTime)
                putExtra("FACILITY_PRICE", facilityBasePrice)
                putExtra("RATE_TYPE", facilityRateType)
                putExtra("IMAGE_URL", facility?.imageUrl ?: getIntent().getStringExtra("IMAGE_URL"))
            }
            startActivity(intent)
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }

        // One watcher serves both count fields: it re-checks stock and then recalculates the
        // price.
        val inventoryWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                validateInventory()
                calculateTotalPrice()
            }
        }
        binding.etChairsCount.addTextChangedListener(inventoryWatcher)
        binding.etTablesCount.addTextChangedListener(inventoryWatcher)
    }

    /**
     * Also used to reset the lights schedule when the radio group is cleared, because View.NO_ID
     * is what RadioGroup reports for no selection.
     */
    private fun updateLightingScheduleVisibility(checkedId: Int) {
        if (checkedId == View.NO_ID) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etLightsOn.setText("")
            binding.llLightsSchedule.visibility = View.GONE
            setLightsScheduleError(false)
            return
        }

        val selected = BookingAddonHelper.selectedItem(binding.rgLightingOptions)
        // Any price_type containing "hour", in any case, counts as hourly. A null type is treated
        // as a flat price.
        val isHourly = (selected?.price_type ?: "").lowercase(Locale.US).contains("hour")
        binding.llLightsSchedule.visibility = if (isHourly) View.VISIBLE else View.GONE
        if (!isHourly) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etLightsOn.setText("")
            setLightsScheduleError(false)
        }
    }

    /**
     * Blank or non-numeric counts count as 0.
     */
    private fun hasEquipmentSelected(): Boolean {
        val chairs = binding.etChairsCount.text?.toString()?.toIntOrNull() ?: 0
        val tables = binding.etTablesCount.text?.toString()?.toIntOrNull() ?: 0
        return chairs > 0 || tables > 0
    }

    /**
     * Returns null whenever the add-on switch is off, even if a radio button is still checked.
     * This keeps hidden selections out of both pricing and the review extras.
     */
    private fun selectedRadioAddon(group: RadioGroup): InventoryItem? {
        if (!binding.swShowAddons.isChecked) return null
        return BookingAddonHelper.selectedItem(group)
    }

    /**
     * Starts empty; fetchExistingBookings fills it for the selected day.
     */
    private fun setupExistingBookingsRecyclerView() {
        simpleBookingAdapter = SimpleBookingAdapter(emptyList())
        binding.rvExistingBookings.layoutManager = LinearLayoutManager(this)
        binding.rvExistingBookings.adapter = simpleBookingAdapter
    }

    /**
     * The month label uses Locale.US, so month names are in English.
     */
    private fun updateCalendarUI() {
        val sdf = SimpleDateFormat("MMMM yyyy", Locale.US)
        binding.tvMonthYear.text = sdf.format(currentCalendar.time)
        calendarAdapter.updateDays(generateDaysForMonth(currentCalendar), Date(selectedDate))
    }

    /**
     * Builds a fixed six-week grid of 42 cells, starting on the Sunday on or before the first of
     * the month. isCurrentMonth lets the adapter tell padding days apart.
     */
    private fun generateDaysForMonth(calendar: Calendar): List<CalendarDay> {
        val days = mutableListOf<CalendarDay>()
        // The clone keeps the day walk from moving currentCalendar itself.
        val cal = calendar.clone() as Calendar
        cal.timeZone = TimeZone.getTimeZone("Asia/Manila")
        cal.set(Calendar.DAY_OF_MONTH, 1)
        // DAY_OF_WEEK is 1 for Sunday, so this is the number of days to step back. For example, a
        // month starting on Wednesday (4) steps back 3 days.
        val firstDayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1
        cal.add(Calendar.DAY_OF_MONTH, -firstDayOfWeek)
        for (i in 0 until 42) {
            val dayCal = cal.clone() as Calendar
            dayCal.timeZone = TimeZone.getTimeZone("Asia/Manila")
            // The month is compared with the source calendar, so the days borrowed from the
            // previous and next months are flagged as outside the month.
            val isCurrentMonth = dayCal.get(Calendar.MONTH) == calendar.get(Calendar.MONTH)
            days.add(CalendarDay(dayCal.time, isCurrentMonth))
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        return days
    }

    /**
     * Opens a 12-hour picker and stores the result as "h:mm AM/PM". For example, 0:05 is shown as
     * "12:05 AM" and 13:30 as "1:30 PM". The range is re-validated and the price recalculated
     * after each pick.
     */
    private fun showTimePicker(isStartTime: Boolean) {
        // The picker opens at the device's current time in the default zone; this value is only
        // the starting position.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        TimePickerDialog(this, { _, selectedHour, selectedMinute ->
            val ampm = if (selectedHour < 12) "AM" else "PM"
            val displayHour = if (selectedHour == 0 || selectedHour == 12) 12 else selectedHour % 12
            val timeString = String.format(Locale.US, "%d:%02d %s", displayHour, selectedMinute, ampm)

            if (isStartTime) {
                selectedTimeSlot = timeString
                binding.etStartTime.setText(timeString)
            } else {
                selectedEndTimeSlot = timeString
                binding.etEndTime.setText(timeString)
            }
            validateTimeRange()
            calculateTotalPrice()
        }, hour, minute, false).show()
    }

    /**
     * Only the lights-on time is picked here. computeValidatedLightsHoursPerDay then derives the
     * off time and may move this value forward during the price calculation.
     */
    private fun showLightsOnTimePicker() {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        TimePickerDialog(this, { _, selectedHour, selectedMinute ->
            val ampm = if (selectedHour < 12) "AM" else "PM"
            val displayHour = if (selectedHour == 0 || selectedHour == 12) 12 else selectedHour % 12
            val timeString = String.format(Locale.US, "%d:%02d %s", displayHour, selectedMinute, ampm)
            lightsOnTime = timeString
            binding.etLightsOn.setText(timeString)
            calculateTotalPrice()
        }, hour, minute, false).show()
    }

    /**
     * Caps the typed count at capacity. Blank input, non-numeric input, or a capacity of zero or
     * less leaves the text untouched.
     */
    private fun clampPeopleToCapacity() {
        val cap = facilityCapacity
        if (cap <= 0) return
        // Calling setText here re-enters this watcher. The second pass finds current equal to cap
        // and stops.
        val current = binding.etNumberOfPeople.text?.toString()?.toIntOrNull() ?: return
        if (current > cap) {
            binding.etNumberOfPeople.setText(cap.toString())
            binding.etNumberOfPeople.setSelection(binding.etNumberOfPeople.text?.length ?: 0)
            Toast.makeText(this, "Max capacity is $cap", Toast.LENGTH_SHORT).show()
        }
    }

    /** Minutes from midnight; accepts 24h ("14:00") or 12h ("2:00 PM"). */
    private fun parseTimeToMinutes(timeStr: String?): Int? {
        // Tries the 24-hour form first, then the 12-hour form. Anything else returns null, and
        // callers substitute their own default.
        if (timeStr.isNullOrBlank()) return null
        val s = timeStr.trim()
        // Accepts "14:00" and "9:05", plus an optional seconds part that is matched but ignored.
        // For example, "14:00:30" gives 840.
        val m24 = Regex("^([01]?\\d|2[0-3]):([0-5]\\d)(?::([0-5]\\d))?$").matchEntire(s)
        if (m24 != null) {
            val h = m24.groupValues[1].toInt()
            val min = m24.groupValues[2].toInt()
            return h * 60 + min
        }
        // Needs a space-optional AM or PM suffix, in any case. For example, "2:30 pm" gives 870.
        val m12 = Regex("^(0?[1-9]|1[0-2]):([0-5]\\d)\\s*(AM|PM)$", RegexOption.IGNORE_CASE).matchEntire(s)
        if (m12 != null) {
            var h = m12.groupValues[1].toInt()
            val min = m12.groupValues[2].toInt()
            val ap = m12.groupValues[3].uppercase(Locale.US)
            // 12 AM maps to hour 0 and 12 PM stays 12. For example, "12:15 AM" gives 15 and "12:15
            // PM" gives 735.
            if (ap == "AM") {
                if (h == 12) h = 0
            } else {
                if (h != 12) h += 12
            }
            return h * 60 + min
        }
        return null
    }

    /**
     * Returns null when the input cannot be parsed. Seconds are always written as 00.
     */
    private fun convertTo24Hour(timeStr: String?): String? {
        val mins = parseTimeToMinutes(timeStr) ?: return null
        val h = mins / 60
        val min = mins % 60
        return String.format(Locale.US, "%02d:%02d:00", h, min)
    }

    /**
     * Normalises a 12-hour or 24-hour time to "h:mm AM/PM". A string that doesn't parse is
     * returned unchanged, and blank input gives an empty string.
     */
    private fun formatFacilityTime(timeStr: String?): String {
        if (timeStr.isNullOrBlank()) return ""
        val mins = parseTimeToMinutes(timeStr) ?: return timeStr
        val h = mins / 60
        val min = mins % 60
        val ampm = if (h < 12) "AM" else "PM"
        val displayH = if (h == 0 || h == 12) 12 else h % 12
        return String.format(Locale.US, "%d:%02d %s", displayH, min, ampm)
    }

    /**
     * A valid range needs both times, an end strictly after the start, and the whole span inside
     * opening hours. With a missing open or close time the bound falls back to midnight or the end
     * of the day.
     */
    private fun validateTimeRange() {
        val openMins = parseTimeToMinutes(facilityOpenTime) ?: 0
        val closeMins = parseTimeToMinutes(facilityCloseTime) ?: (24 * 60)

        val startMins = parseTimeToMinutes(selectedTimeSlot)
        val endMins = parseTimeToMinutes(selectedEndTimeSlot)

        // For example, open 8:00 AM (480), close 10:00 PM (1320), 9:00 AM to 11:00 PM (540 to
        // 1380) fails because the end exceeds 1320. Any span past midnight fails because the end
        // is not after the start.
        isValidTime = startMins != null && endMins != null &&
            endMins > startMins &&
            startMins >= openMins &&
            endMins <= closeMins

        binding.tvTimeWarning.visibility = if (isValidTime) View.GONE else View.VISIBLE
        binding.etStartTime.setBackgroundResource(if (isValidTime) R.drawable.edittext_background else R.drawable.edittext_error_background)
        binding.etEndTime.setBackgroundResource(if (isValidTime) R.drawable.edittext_background else R.drawable.edittext_error_background)
    }

    /**
     * Expanded sections show their details and turn the arrow 90 degrees. The transition animates
     * the change across the whole root layout.
     */
    private fun toggleSection(view: View, iconView: ImageView, isExpanded: Boolean) {
        TransitionManager.beginDelayedTransition(binding.root)
        view.visibility = if (isExpanded) View.VISIBLE else View.GONE
        iconView.rotation = if (isExpanded) 90f else 0f
    }

    /**
     * Loads dates that already have bookings for this facility so the calendar can mark them. The
     * call is skipped without a facility id, and failures leave the grid unmarked.
     */
    private fun fetchBookedDates() {
        val fId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: return
        getBookedDatesCall?.cancel()
        getBookedDatesCall = RetrofitClient.instance.getBookedDates(fId)
        getBookedDatesCall?.enqueue(object : Callback<List<BookedDateInfo>> {
            override fun onResponse(call: Call<List<BookedDateInfo>>, response: Response<List<BookedDateInfo>>) {
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful) {
                    // Keyed by date string, with a missing priority level stored as "". If a date
                    // appears more than once, associate keeps the last entry.
                    val bookedMap = response.body()?.associate { it.date to (it.priorityLevel ?: "") } ?: emptyMap()
                    calendarAdapter.setBookedDates(bookedMap)
                }
            }
            override fun onFailure(call: Call<List<BookedDateInfo>>, t: Throwable) {}
        })
    }

    /**
     * Lists bookings on the selected day. The date is formatted as yyyy-MM-dd in Asia/Manila, so
     * it matches the midnight stored in selectedDate.
     */
    private fun fetchExistingBookings() {
        val fId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: return
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }
        val dateStr = sdf.format(Date(selectedDate))

        // Cancelling first means quick date taps only ever show the result for the most recent
        // date.
        getFacilityBookingsCall?.cancel()
        getFacilityBookingsCall = RetrofitClient.instance.getFacilityBookings(fId, dateStr)
        getFacilityBookingsCall?.enqueue(object : Callback<List<Booking>> {
            override fun onResponse(call: Call<List<Booking>>, response: Response<List<Booking>>) {
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful) {
                    val list = response.body() ?: emptyList()
                    simpleBookingAdapter.updateData(list)
                    binding.cvExistingBookings.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            // A cancelled call is a superseded request, not an error, so it must not hide the card
            // that the newer request may fill.
            override fun onFailure(call: Call<List<Booking>>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                if (call.isCanceled) return
                binding.cvExistingBookings.visibility = View.GONE
            }
        })
    }

    /**
     * Loads the chair and table limits and prices, plus the option lists for each add-on group.
     * Only on success does it re-validate counts and reprice, since both depend on these values.
     */
    private fun fetchInventory(barangayId: String, facilityId: String?) {
        getInventoryCall?.cancel()
        getInventoryCall = RetrofitClient.instance.getFacilityInventory(barangayId, facilityId, null, null, null)
        getInventoryCall?.enqueue(object : Callback<FacilityInventoryResponse> {
            override fun onResponse(call: Call<FacilityInventoryResponse>, response: Response<FacilityInventoryResponse>) {
                if (isFinishing || isDestroyed) return
                if (!response.isSuccessful) return
                val data = response.body() ?: return

                // Quantity comes as a string. A missing or unparsable value gives a limit of 0,
                // which blocks any count above zero.
                maxChairs = data.chairs?.quantity?.toIntOrNull() ?: 0
                chairPrice = data.chairs?.price ?: 0f
                maxTables = data.tables?.quantity?.toIntOrNull() ?: 0
                tablePrice = data.tables?.price ?: 0f

                binding.tvChairsLimitNote.text = "Available: $maxChairs"
                binding.tvTablesLimitNote.text = "Available: $maxTables"

                // Rebuilds each radio group from the server list. The matching "no items" view is
                // handed over for when a list has nothing to show.
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgLightingOptions,
                    data.lights,
                    binding.tvNoLighting,
                    false,
                    "Lighting"
                )
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgSoundOptions,
                    data.sound,
                    binding.tvNoSound,
                    false,
                    "Sound"
                )
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgStageOptions,
                    data.stages,
                    binding.tvNoStage,
                    true,
                    "Stage"
                )
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgBleachersOptions,
                    data.bleachers,
                    binding.tvNoBleachers,
                    true
                )
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgFansOptions,
                    data.fans,
                    binding.tvNoFans
                )
                BookingAddonHelper.renderOptions(
                    this@BookingActivity,
                    binding.rgScoreboardOptions,
                    data.scoreboards,
                    binding.tvNoScoreboard,
                    true
                )

                // Counts the user typed before the inventory arrived were checked against zero
                // limits, so they are re-checked now.
                validateInventory()
                calculateTotalPrice()
            }
            override fun onFailure(call: Call<FacilityInventoryResponse>, t: Throwable) {}
        })
    }

    /**
     * Wires a collapsible add-on section through the shared helper, with calculateTotalPrice as
     * the callback to run on changes.
     */
    private fun setupUtilityAddonSection(
        header: View,
        details: View,
        arrow: ImageView,
        radioGroup: RadioGroup,
        expandedGetter: () -> Boolean,
        expandedSetter: (Boolean) -> Unit
    ) {
        BookingAddonHelper.setupRadioAddonSection(
            header,
            details,
            arrow,
            radioGroup,
            expandedGetter,
            expandedSetter,
            ::calculateTotalPrice
        )
    }

    /**
     * Adds one add-on's line price for the given hours to the running total. The item may be null.
     */
    private fun addUtilityAddonPrice(addons: Float, hours: Float, item: InventoryItem?): Float {
        return BookingAddonHelper.addonLinePrice(item, hours) + addons
    }

    /**
     * Both fields get the error background together when either count exceeds its limit, since a
     * single flag covers both.
     */
    private fun validateInventory() {
        val chairs = binding.etChairsCount.text?.toString()?.toIntOrNull() ?: 0
        val tables = binding.etTablesCount.text?.toString()?.toIntOrNull() ?: 0
        isInventoryValid = chairs <= maxChairs && tables <= maxTables
        if (!isInventoryValid) {
            binding.etChairsCount.setBackgroundResource(R.drawable.edittext_error_background)
            binding.etTablesCount.setBackgroundResource(R.drawable.edittext_error_background)
        } else {
            binding.etChairsCount.setBackgroundResource(R.drawable.edittext_background)
            binding.etTablesCount.setBackgroundResource(R.drawable.edittext_background)
        }
    }

    /**
     * Whole booking length in fractional hours. For example, 9:00 AM to 11:30 AM is 150 minutes,
     * or 2.5. A missing time, or an end not after the start, gives 0, which zeroes every hourly
     * charge.
     */
    private fun computeHours(): Float {
        val startM = parseTimeToMinutes(selectedTimeSlot) ?: return 0f
        val endM = parseTimeToMinutes(selectedEndTimeSlot) ?: return 0f
        val diff = endM - startM
        if (diff <= 0) return 0f
        return diff / 60f
    }

    /**
     * Only changes the background of the lights-on field; it doesn't block submission.
     */
    private fun setLightsScheduleError(isError: Boolean) {
        binding.etLightsOn.setBackgroundResource(
            if (isError) R.drawable.edittext_error_background else R.drawable.edittext_background
        )
    }

    /**
     * Works out the billable lighting hours. A blank on-time uses the full booking length.
     * Otherwise the span runs from the later of the on-time, booking start and opening time, to
     * the earlier of the booking end and closing time. This also writes lightsOnTime and
     * lightsOffTime as a side effect.
     */
    private fun computeValidatedLightsHoursPerDay(fallbackHours: Float): Float {
        val onT = lightsOnTime
        // Leaving the field blank is allowed and bills the full event duration that the caller
        // passes in.
        if (onT.isNullOrBlank()) {
            setLightsScheduleError(false)
            return fallbackHours
        }

        // Missing booking or facility bounds default to midnight and the end of the day, so they
        // never narrow the window.
        val onM = parseTimeToMinutes(onT) ?: 0
        val bookingStart = selectedTimeSlot?.let { parseTimeToMinutes(it) } ?: 0
        val bookingEnd = selectedEndTimeSlot?.let { parseTimeToMinutes(it) } ?: (24 * 60)
        val openM = parseTimeToMinutes(facilityOpenTime) ?: 0
        val closeM = parseTimeToMinutes(facilityCloseTime) ?: (24 * 60)

        // Derive off-time from booking end time
        val offM = minOf(bookingEnd, closeM)

        // Clamp both on and off to booking window
        val clampedOn = maxOf(onM, maxOf(bookingStart, openM))
        // For example, a booking from 6 PM to 10 PM (1080 to 1320), closing at 10 PM, with lights
        // on at 5 PM (1020): on is moved to 1080, off stays 1320, and the charge is 240 minutes,
        // or 4 hours.
        val clampedOff = minOf(offM, minOf(bookingEnd, closeM))
        val diffM = clampedOff - clampedOn

        // An on-time at or after the booking end leaves no window. The field is then marked red
        // and no lighting hours are charged.
        if (diffM <= 0) {
            setLightsScheduleError(true)
            return 0f
        }

        // Update displayed times if they were clamped
        if (clampedOn != onM) {
            // Writing the moved time back means the field shows the time actually billed. For
            // example, 5:00 PM becomes 6:00 PM.
            lightsOnTime = minutesToDisplayTime(clampedOn)
            binding.etLightsOn.setText(lightsOnTime)
        }
        // The off time is rewritten on every valid calculation, so it always follows the current
        // booking end.
        lightsOffTime = minutesToDisplayTime(clampedOff)
        setLightsScheduleError(false)
        return diffM / 60f
    }

    /**
     * Turns minutes into "h:mm AM/PM". Input is limited to 0 through 1440, and 1440 wraps to
     * "12:00 AM".
     */
    private fun minutesToDisplayTime(minutes: Int): String {
        val mins = minutes.coerceIn(0, 24 * 60)
        val hour24 = (mins / 60) % 24
        val minute = mins % 60
        val hour12 = if (hour24 == 0 || hour24 == 12) 12 else hour24 % 12
        val ampm = if (hour24 < 12) "AM" else "PM"
        return String.format(Locale.US, "%d:%02d %s", hour12, minute, ampm)
    }

    /**
     * Rebuilds the whole total from the current fields and sets the Next button label. goToReview
     * repeats the same formula, so a pricing change must be made in both places.
     */
    fun calculateTotalPrice() {
        val durationToShow = computeHours()
        val type = facilityRateType.lowercase(Locale.US)
        // Hourly rates multiply by the booking length. Any other rate type is charged once. For
        // example, 200 per hour over 2.5 hours gives 500.
        val base = if (type.contains("hour")) facilityBasePrice * durationToShow else facilityBasePrice
        var addons = 0f

        // Every add-on charge is gated by the switch, including chairs and tables.
        if (binding.swShowAddons.isChecked) {
            val chairsCount = binding.etChairsCount.text?.toString()?.toIntOrNull() ?: 0
            val tablesCount = binding.etTablesCount.text?.toString()?.toIntOrNull() ?: 0
            // The counts are read again here, but they are only charged when at least one is above
            // zero.
            if (hasEquipmentSelected()) {
                addons += chairsCount * chairPrice
                addons += tablesCount * tablePrice
            }

            // Hourly lighting shows the schedule row and is charged for the clamped lights window.
            // Flat lighting hides the row and is charged its price once.
            selectedRadioAddon(binding.rgLightingOptions)?.let { item ->
                val isHourly = (item.price_type ?: "").lowercase(Locale.US).contains("hour")
                if (isHourly) {
                    binding.llLightsSchedule.visibility = View.VISIBLE
                    val lightHours = computeValidatedLightsHoursPerDay(durationToShow)
                    addons += item.price * lightHours
                    // Whole hours print without decimals and others with one, so 4.0 shows "4" and
                    // 2.5 shows "2.5". The noun stays singular only for exactly 1.
                    val displayHours = if (lightHours == lightHours.toLong().toFloat()) lightHours.toLong().toString() else String.format(Locale.US, "%.1f", lightHours)
                    binding.tvLightsDuration.text =
                        if (lightsOnTime.isNullOrBlank()) "Leave blank to use full event duration"
                        else "$displayHours hour${if (lightHours == 1f) "" else "s"} will be charged"
                } else {
                    binding.llLightsSchedule.visibility = View.GONE
                    setLightsScheduleError(false)
                    addons += item.price
                }
            } ?: run {
                // No lighting chosen, or add-ons switched off, always hides the schedule row.
                binding.llLightsSchedule.visibility = View.GONE
            }
            // Sound and stage use the same rule as lighting: hourly items are charged for the full
            // booking length, the rest a flat price.
            selectedRadioAddon(binding.rgSoundOptions)?.let { item ->
                val isHourly = (item.price_type ?: "").lowercase(Locale.US).contains("hour")
                addons += if (isHourly) item.price * durationToShow else item.price
            }
            selectedRadioAddon(binding.rgStageOptions)?.let { item ->
                val isHourly = (item.price_type ?: "").lowercase(Locale.US).contains("hour")
                addons += if (isHourly) item.price * durationToShow else item.price
            }
            
            // The three utility groups are totalled by the shared helper for the same booking
            // length.
            addons = addUtilityAddonPrice(addons, durationToShow, selectedRadioAddon(binding.rgBleachersOptions))
            addons = addUtilityAddonPrice(addons, durationToShow, selectedRadioAddon(binding.rgFansOptions))
            addons = addUtilityAddonPrice(addons, durationToShow, selectedRadioAddon(binding.rgScoreboardOptions))
        }

        // The total never goes below zero.
        val total = (base + addons).coerceAtLeast(0f)

        // A positive total is shown on the button, for example "Next (₱500.00)", with two decimals
        // in Locale.US format.
        binding.btnConfirmBooking.text = if (total > 0) "Next (₱${String.format(Locale.US, "%.2f", total)})" else "Next"
        // Also re-enables the button after a conflict check, because its enabled state depends
        // only on the date.
        updateNextButtonState()
    }

    /**
     * Midnight today in Asia/Manila, which every date comparison on this screen uses.
     */
    private fun startOfTodayManila(): Calendar {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal
    }

    /**
     * Both sides are truncated to midnight in the same zone, so any time today counts as today.
     * Zero or negative millis counts as past.
     */
    private fun isDateBeforeToday(dateMillis: Long): Boolean {
        if (dateMillis <= 0L) return true
        val selected = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila")).apply {
            timeInMillis = dateMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return selected.before(startOfTodayManila())
    }

    /**
     * Next is enabled and fully opaque unless the selected date is in the past. All other problems
     * are reported with a toast only when it is pressed.
     */
    fun updateNextButtonState() {
        val enabled = !isDateBeforeToday(selectedDate)
        binding.btnConfirmBooking.isEnabled = enabled
        binding.btnConfirmBooking.alpha = if (enabled) 1f else 0.5f
    }

    /**
     * Runs only after the server finds no conflict. It prices the booking again from the same
     * fields, works out any resident discount, and launches the review screen with every value as
     * an extra.
     */
    fun goToReview(effectiveBookingId: String?) {
        // Chair and table counts are forwarded only while add-ons are switched on, matching how
        // they are priced.
        val peopleCount = binding.etNumberOfPeople.text?.toString()?.toIntOrNull() ?: 0
        val chairsCount = if (binding.swShowAddons.isChecked) binding.etChairsCount.text?.toString()?.toIntOrNull() ?: 0 else 0
        val tablesCount = if (binding.swShowAddons.isChecked) binding.etTablesCount.text?.toString()?.toIntOrNull() ?: 0 else 0
        
        // These are null when add-ons are switched off, so the review receives no names, ids or
        // prices for them.
        val lightOpt = selectedRadioAddon(binding.rgLightingOptions)
        val lightingName = lightOpt?.name
        val lightingId = lightOpt?.id
        val lightingPrice = lightOpt?.price ?: 0f
        val lightingPriceType = lightOpt?.price_type

        val soundOpt = selectedRadioAddon(binding.rgSoundOptions)
        val soundName = soundOpt?.name
        val soundId = soundOpt?.id
        val soundPrice = soundOpt?.price ?: 0f

        val stageOpt = selectedRadioAddon(binding.rgStageOptions)
        val stageName = stageOpt?.name
        val stageId = stageOpt?.id
        val stagePrice = stageOpt?.price ?: 0f
        val stagePriceType = stageOpt?.price_type

        val bleacherItem = selectedRadioAddon(binding.rgBleachersOptions)
        val fanItem = selectedRadioAddon(binding.rgFansOptions)
        val scoreboardItem = selectedRadioAddon(binding.rgScoreboardOptions)
        
        // Mirrors calculateTotalPrice step by step, so the review total matches the button label
        // for the same inputs.
        val durationToShow = computeHours()
        val type = facilityRateType.lowercase(Locale.US)
        val base = if (type.contains("hour")) facilityBasePrice * durationToShow else facilityBasePrice
        var addons = 0f

        // Flat or absent lighting keeps the full booking length here. Only hourly lighting
        // replaces it with the clamped lights window.
        var finalLightsHours = durationToShow
        if (binding.swShowAddons.isChecked) {
            if (hasEquipmentSelected()) {
                addons += chairsCount * chairPrice + tablesCount * tablePrice
            }
            lightOpt?.let {
                val isHourly = (lightingPriceType ?: "").lowercase(Locale.US).contains("hour")
                if (isHourly) {
                    // Running this again may move lightsOnTime and refresh lightsOffTime before
                    // they are put in the extras.
                    finalLightsHours = computeValidatedLightsHoursPerDay(durationToShow)
                    addons += finalLightsHours * lightingPrice
                } else {
                    addons += lightingPrice
                }
            }
            soundOpt?.let { addons += if ((it.price_type ?: "").lowercase(Locale.US).contains("hour")) it.price * durationToShow else it.price }
            stageOpt?.let { addons += if ((it.price_type ?: "").lowercase(Locale.US).contains("hour")) it.price * durationToShow else it.price }
            
            addons = addUtilityAddonPrice(addons, durationToShow, bleacherItem)
            addons = addUtilityAddonPrice(addons, durationToShow, fanItem)
            addons = addUtilityAddonPrice(addons, durationToShow, scoreboardItem)
        }
        val total = (base + addons).coerceAtLeast(0f)

        // A local function so the launch can run straight away or after the verification sync,
        // reading the same computed total either way.
        fun launchReview() {
            startReview(total, peopleCount, chairsCount, tablesCount, lightingName, soundName,
                lightingId, soundId, lightingPrice, lightingPriceType, lightOpt, Ref.FloatRef().also { it.element = finalLightsHours },
                soundPrice, stageName, stageId, stagePrice, stagePriceType, bleacherItem, fanItem, scoreboardItem, effectiveBookingId)
            calculateTotalPrice()
        }

        // With a stored user id, verification is refreshed first, so the discount reflects the
        // latest status. Without one the review opens at once, using whatever the cache holds.
        val userId = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
            .getString("user_id", null)
        if (!userId.isNullOrBlank()) {
            // runOnUiThread keeps the Activity launch on the main thread, whichever thread calls
            // the callback.
            ResidentVerificationCache.sync(this, userId, barangayId) { runOnUiThread { launchReview() } }
        } else {
            launchReview()
        }
    }

    /** The review launch of goToReview, with the values it computed; BookingActivityInvoker calls it too. */
    fun startReview(total: Float, peopleCount: Int, chairsCount: Int, tablesCount: Int, lightingName: String?, soundName: String?, lightingId: String?, soundId: String?, lightingPrice: Float, lightingPriceType: String?, lightOpt: InventoryItem?, finalLightsHours: Ref.FloatRef, soundPrice: Float, stageName: String?, stageId: String?, stagePrice: Float, stagePriceType: String?, bleacherItem: InventoryItem?, fanItem: InventoryItem?, scoreboardItem: InventoryItem?, effectiveBookingId: String?) {
        val isVerifiedResident = ResidentVerificationCache.isVerified(this)
        // A verified resident gets the cached percent when it is positive, and 20 otherwise.
        // Everyone else gets 0.
        val discountPercent = if (isVerifiedResident) {
            ResidentVerificationCache.discountPercent(this)
                .takeIf { it > 0f }
                ?: 20f
        } else {
            0f
        }
        val hasDiscount = isVerifiedResident && discountPercent > 0f
        // For example, a total of 1000 with 20% gives a discount of 200 and a final price of
        // 800. The final price never drops below zero.
        val discountAmount = if (hasDiscount) total * (discountPercent / 100f) else 0f
        val finalPrice = (total - discountAmount).coerceAtLeast(0f)
        val intent = Intent(this, BookingReviewActivity::class.java).apply {
            putExtra("FACILITY_DATA", facility)
            putExtra("BARANGAY_ID", barangayId ?: facility?.barangayId)
            putExtra("SELECTED_DATE", selectedDate)
            putExtra("START_TIME", selectedTimeSlot)
            putExtra("END_TIME", selectedEndTimeSlot)
            putExtra("PEOPLE_COUNT", peopleCount)
            putExtra("CHAIRS_COUNT", chairsCount)
            putExtra("TABLES_COUNT", tablesCount)
            putExtra("LIGHTING_NAME", lightingName)
            putExtra("SOUND_NAME", soundName)
            putExtra("LIGHTING_ID", lightingId)
            putExtra("SOUND_ID", soundId)
            putExtra("LIGHTING_PRICE", lightingPrice)
            putExtra("LIGHTING_PRICE_TYPE", lightingPriceType)
            // Lights times are only sent when a lighting item is selected, so stale values
            // from an earlier choice are dropped.
            putExtra("LIGHTS_ON_TIME", if (lightOpt != null) lightsOnTime else null)
            putExtra("LIGHTS_OFF_TIME", if (lightOpt != null) lightsOffTime else null)
            putExtra("LIGHTS_HOURS", finalLightsHours.element)
            putExtra("SOUND_PRICE", soundPrice)
            putExtra("STAGE_NAME", stageName)
            putExtra("STAGE_ID", stageId)
            putExtra("STAGE_PRICE", stagePrice)
            putExtra("STAGE_PRICE_TYPE", stagePriceType)
            putExtra("BLEACHER_NAME", bleacherItem?.name)
            putExtra("BLEACHER_ID", bleacherItem?.id)
            putExtra("BLEACHER_PRICE", bleacherItem?.price ?: 0f)
            putExtra("BLEACHER_PRICE_TYPE", bleacherItem?.price_type)
            putExtra("FAN_NAME", fanItem?.name)
            putExtra("FAN_ID", fanItem?.id)
            putExtra("FAN_PRICE", fanItem?.price ?: 0f)
            putExtra("FAN_PRICE_TYPE", fanItem?.price_type)
            putExtra("SCOREBOARD_NAME", scoreboardItem?.name)
            putExtra("SCOREBOARD_ID", scoreboardItem?.id)
            putExtra("SCOREBOARD_PRICE", scoreboardItem?.price ?: 0f)
            putExtra("SCOREBOARD_PRICE_TYPE", scoreboardItem?.price_type)
            putExtra("CHAIR_PRICE", chairPrice)
            putExtra("TABLE_PRICE", tablePrice)
            // The undiscounted total and the discount parts are sent separately, so the review
            // can show each one.
            putExtra("TOTAL_PRICE", total)
            putExtra("DISCOUNT_PERCENT", discountPercent)
            putExtra("DISCOUNT_AMOUNT", discountAmount)
            putExtra("FINAL_PRICE", finalPrice)
            putExtra("HAS_DISCOUNT", hasDiscount)
            // This screen always submits the standard reservation type. The advance tab goes
            // through PriorityBookingActivity instead.
            putExtra("RESERVATION_TYPE", "Standard")
            putExtra("RATE_TYPE", facilityRateType)
            putExtra("IS_EDIT_MODE", isEditMode)
            putExtra("BOOKING_ID", effectiveBookingId)
            putExtra("IMAGE_URL", facility?.imageUrl ?: this@BookingActivity.intent.getStringExtra("IMAGE_URL"))
        }
        startActivity(intent)
        @Suppress("DEPRECATION")
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
    }

    /**
     * Refills the form from Intent extras, for example when returning to edit. It ends by
     * validating and repricing so the flags and the button match the restored values.
     */
    private fun restoreBookingData() {
        val extras = intent.extras ?: return
        if (extras.containsKey("SELECTED_DATE")) {
            val date = extras.getLong("SELECTED_DATE")
            if (date > 0) {
                // A saved date in the past is moved to today, so a restored booking can still be
                // submitted.
                selectedDate = if (isDateBeforeToday(date)) startOfTodayManila().timeInMillis else date
            }
        }
        // Redraws the grid so the restored date is highlighted. The check only guards the case
        // where setupUI has not run yet.
        if (::calendarAdapter.isInitialized) updateCalendarUI()

        // Raw strings are stored, and the fields show the 12-hour form. A string that doesn't
        // parse is shown unchanged and later fails validateTimeRange.
        selectedTimeSlot = extras.getString("START_TIME")
        selectedEndTimeSlot = extras.getString("END_TIME")
        if (!selectedTimeSlot.isNullOrBlank()) {
            binding.etStartTime.setText(formatFacilityTime(selectedTimeSlot))
        }
        if (!selectedEndTimeSlot.isNullOrBlank()) {
            binding.etEndTime.setText(formatFacilityTime(selectedEndTimeSlot))
        }

        // Setting the text triggers the capacity watcher, so a saved count above capacity is
        // clamped straight away.
        val people = extras.getInt("PEOPLE_COUNT", 0)
        if (people > 0) binding.etNumberOfPeople.setText(people.toString())

        val chairs = extras.getInt("CHAIRS_COUNT", 0)
        val tables = extras.getInt("TABLES_COUNT", 0)
        // Restored equipment turns the add-on switch on. Its listener then shows the container,
        // and the count fields' watcher validates against limits that are still 0 until inventory
        // loads.
        if (chairs > 0 || tables > 0) {
            binding.swShowAddons.isChecked = true
            binding.etChairsCount.setText(if (chairs > 0) chairs.toString() else "")
            binding.etTablesCount.setText(if (tables > 0) tables.toString() else "")
        }

        // Runs all three checks even with nothing restored. With no times this sets isValidTime
        // false and shows the time warning until both times are picked.
        validateTimeRange()
        validateInventory()
        calculateTotalPrice()
    }

    /**
     * Cancels every pending request so no callback runs against a destroyed Activity. The
     * callbacks also check isFinishing and isDestroyed themselves.
     */
    override fun onDestroy() {
        checkConflictCall?.cancel()
        getBookedDatesCall?.cancel()
        getFacilityBookingsCall?.cancel()
        getInventoryCall?.cancel()
        super.onDestroy()
    }
}
