/*
 * Shows a read-only summary of a facility booking built from intent extras, then submits it to the
 * server. onCreate copies the extras into fields. setupUI, updateDiscountDisplay and
 * bindBillingRow turn those fields into the date, guest, add-on and price rows. Two refund-policy
 * requests and a resident-discount sync redraw the totals as they return. The Continue button
 * stays disabled until the refund policy is accepted inside its dialog; saveBooking then checks
 * for conflicts, updates or creates the booking, and for a new booking with an upfront reservation
 * fee requests a payment QR and hands off to QrPaymentActivity. Each Retrofit call is held in a
 * field so a newer request or onDestroy can cancel it.
 */
package com.example.schedulink

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.example.schedulink.databinding.ActivityBookingReviewBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookingReviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingReviewBinding

    /**
     * Every field from here to hasDiscount is filled once in onCreate from intent extras; only the
     * discount fields change afterwards, in applyLatestDiscountValues.
     */
    private var facility: Facility? = null
    /**
     * Epoch milliseconds of the chosen day; 0 when the extra is absent. It is shown and sent as a
     * calendar day in the Asia/Manila zone.
     */
    private var selectedDate: Long = 0
    /**
     * Kept in the 12-hour "h:mm AM" form it arrives in; toMinutes and convertTo24Hour parse it for
     * duration and for the server.
     */
    private var startTime: String? = null
    private var endTime: String? = null
    /**
     * Zero or less makes the guest row read "Not specified".
     */
    private var peopleCount: Int = 0
    private var chairsCount: Int = 0
    private var tablesCount: Int = 0
    
    // Equipment names
    private var lightingName: String? = null
    private var soundName: String? = null
    private var stageName: String? = null
    
    // IDs for equipment
    private var lightingId: String? = null
    private var soundId: String? = null
    private var stageId: String? = null
    private var bleacherId: String? = null
    private var fanId: String? = null
    private var scoreboardId: String? = null

    // Prices
    private var totalPrice: Float = 0f
    /**
     * Decides how the facility line is billed; only "per_hour" makes setupUI compute a real
     * duration from the start and end times.
     */
    private var facilityRateType: String = "per_hour"
    private var chairPrice: Float = 0f
    private var tablePrice: Float = 0f
    
    // Add-on details for receipt
    private var lightingPrice: Float = 0f
    private var lightingPriceType: String? = null
    private var lightsOnTime: String? = null
    private var lightsOffTime: String? = null
    private var lightsHoursPerDay: Float = 0f

    // Other add-ons for the estimate (carried from BookingActivity)
    private var soundPrice: Float = 0f
    private var stagePrice: Float = 0f
    private var stagePriceType: String? = null
    private var bleacherName: String? = null
    private var bleacherPrice: Float = 0f
    private var bleacherPriceType: String? = null
    private var fanName: String? = null
    private var fanPrice: Float = 0f
    private var fanPriceType: String? = null
    private var scoreboardName: String? = null
    private var scoreboardPrice: Float = 0f
    private var scoreboardPriceType: String? = null

    // Reservation type
    private var reservationType: String = "Standard"
    
    // Edit mode data
    private var isEditMode: Boolean = false
    private var bookingId: String? = null

    /**
     * Each pending Retrofit call is held so a repeat request can cancel the older one, and
     * callbacks compare themselves against the field to drop stale replies.
     */
    private var submitCall: Call<ApiResponse>? = null
    private var conflictCall: Call<ConflictCheckResponse>? = null
    private var refundPolicyCall: Call<RefundPolicyResponse>? = null
    private var pricingPolicyCall: Call<RefundPolicyResponse>? = null
    private var qrCall: Call<QrPaymentResponse>? = null
    private var cancelUnpaidCall: Call<ApiResponse>? = null
    /**
     * Set true only through the refund dialog's accept button, never by tapping the checkbox
     * directly.
     */
    private var refundPolicyAccepted = false
    /**
     * True from the start of saveBooking until a failure resets it; while true, saveBooking
     * returns at once and the Continue button is disabled.
     */
    private var isProcessing = false
    /**
     * Policy data from whichever refund-policy request succeeded last; passed to PaymongoFeeHelper
     * to add the payment fee to the totals, and null until a reply arrives.
     */
    private var refundPolicy: RefundPolicyData? = null
    private var imageUrl: String? = null
    private var discountPercent: Float = 0f
    private var discountAmount: Float = 0f
    /**
     * Total after the resident discount; defaults to totalPrice in onCreate and is recomputed in
     * applyLatestDiscountValues.
     */
    private var finalPrice: Float = 0f
    private var hasDiscount: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Layout adjustments run before any data is bound so the content and footer are sized
        // before text is filled in.
        binding.root.applyResponsiveInsets(true, true, true)
        ResponsiveUi.adaptVerticalContent(binding.bookingReviewContent, 3, true)
        ResponsiveUi.constrainWidth(binding.reviewHeader, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(binding.reviewFooter, R.dimen.content_max_width)

        // Get data from intent
        facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("FACILITY_DATA", Facility::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("FACILITY_DATA")
        }
        selectedDate = intent.getLongExtra("SELECTED_DATE", 0L)
        startTime = intent.getStringExtra("START_TIME")
        endTime = intent.getStringExtra("END_TIME")
        peopleCount = intent.getIntExtra("PEOPLE_COUNT", 0)
        chairsCount = intent.getIntExtra("CHAIRS_COUNT", 0)
        tablesCount = intent.getIntExtra("TABLES_COUNT", 0)
        
        lightingName = intent.getStringExtra("LIGHTING_NAME")
        soundName = intent.getStringExtra("SOUND_NAME")
        stageName = intent.getStringExtra("STAGE_NAME")
        
        // Get IDs
        lightingId = intent.getStringExtra("LIGHTING_ID")
        soundId = intent.getStringExtra("SOUND_ID")
        stageId = intent.getStringExtra("STAGE_ID")
        bleacherName = intent.getStringExtra("BLEACHER_NAME")
        fanName = intent.getStringExtra("FAN_NAME")
        scoreboardName = intent.getStringExtra("SCOREBOARD_NAME")
        bleacherId = intent.getStringExtra("BLEACHER_ID")
        fanId = intent.getStringExtra("FAN_ID")
        scoreboardId = intent.getStringExtra("SCOREBOARD_ID")
        
        lightingPrice = intent.getFloatExtra("LIGHTING_PRICE", 0f)
        lightingPriceType = intent.getStringExtra("LIGHTING_PRICE_TYPE")
        lightsOnTime = intent.getStringExtra("LIGHTS_ON_TIME")
        lightsOffTime = intent.getStringExtra("LIGHTS_OFF_TIME")
        // Reads LIGHTS_HOURS_PER_DAY first and falls back to the LIGHTS_HOURS extra, then to 0; a
        // value of 0 makes setupUI bill lighting for the booking duration instead.
        lightsHoursPerDay = intent.getFloatExtra(
            "LIGHTS_HOURS_PER_DAY",
            intent.getFloatExtra("LIGHTS_HOURS", 0f)
        )
        soundPrice = intent.getFloatExtra("SOUND_PRICE", 0f)
        stagePrice = intent.getFloatExtra("STAGE_PRICE", 0f)
        stagePriceType = intent.getStringExtra("STAGE_PRICE_TYPE")
        bleacherPrice = intent.getFloatExtra("BLEACHER_PRICE", 0f)
        bleacherPriceType = intent.getStringExtra("BLEACHER_PRICE_TYPE")
        fanPrice = intent.getFloatExtra("FAN_PRICE", 0f)
        fanPriceType = intent.getStringExtra("FAN_PRICE_TYPE")
        scoreboardPrice = intent.getFloatExtra("SCOREBOARD_PRICE", 0f)
        scoreboardPriceType = intent.getStringExtra("SCOREBOARD_PRICE_TYPE")
        chairPrice = intent.getFloatExtra("CHAIR_PRICE", 0f)
        tablePrice = intent.getFloatExtra("TABLE_PRICE", 0f)
        totalPrice = intent.getFloatExtra("TOTAL_PRICE", 0f)
        
        // Discount info passed from BookingActivity
        discountPercent = intent.getFloatExtra("DISCOUNT_PERCENT", 0f)
        discountAmount = intent.getFloatExtra("DISCOUNT_AMOUNT", 0f)
        // With no FINAL_PRICE extra, the final price equals the total, so the totals read
        // correctly before any discount is known.
        finalPrice = intent.getFloatExtra("FINAL_PRICE", totalPrice)
        hasDiscount = intent.getBooleanExtra("HAS_DISCOUNT", false)
        
        reservationType = intent.getStringExtra("RESERVATION_TYPE") ?: "Standard"
        
        facilityRateType = intent.getStringExtra("RATE_TYPE") ?: "per_hour"
        
        // Get edit mode data
        isEditMode = intent.getBooleanExtra("IS_EDIT_MODE", false)
        bookingId = intent.getStringExtra("BOOKING_ID")
        imageUrl = intent.getStringExtra("IMAGE_URL")
        
        Log.d("BookingReviewActivity", "onCreate received - IS_EDIT_MODE: $isEditMode, BOOKING_ID: $bookingId")

        // The pricing-policy request starts before setupUI so its reply can arrive sooner; setupUI
        // still draws totals without it, and the reply later redraws them through
        // updateDiscountDisplay.
        loadRefundPolicyForPricing()
        setupUI()
        setupRefundPolicy()
        // Runs last, after setupUI has drawn the breakdown, because its callback overwrites the
        // discount fields and redraws only the totals and discount row.
        refreshDiscountFromServer()

        binding.btnBackReview.setOnClickListener { finish() }

        // All three edit buttons go back to BookingActivity with the same extras; the review
        // screen holds no separate state per section.
        binding.btnEditDate.setOnClickListener { handleEdit() }
        binding.btnEditGuests.setOnClickListener { handleEdit() }
        binding.btnEditAddons.setOnClickListener { handleEdit() }

        binding.btnContinueBooking.setOnClickListener {
            // The button is normally disabled until acceptance, so this check only matters if a
            // click arrives while it is still enabled.
            if (!refundPolicyAccepted) {
                Toast.makeText(this, "Please accept the refund policy first.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            saveBooking()
        }
    }

    /**
     * Starts with the policy unaccepted on every launch, so a user coming back to this screen must
     * accept again.
     */
    private fun setupRefundPolicy() {
        refundPolicyAccepted = false
        binding.cbRefundPolicy.isChecked = false
        updateContinueEnabled()

        // A tap flips the checkbox on its own, so the listener clears it right away and opens the
        // dialog; only the dialog's accept action may check it.
        binding.cbRefundPolicy.setOnClickListener {
            // Require reading the policy first, then accept inside the dialog.
            binding.cbRefundPolicy.isChecked = false
            refundPolicyAccepted = false
            updateContinueEnabled()
            openRefundPolicyDialog {
                refundPolicyAccepted = true
                binding.cbRefundPolicy.isChecked = true
                updateContinueEnabled()
            }
        }

        // The "view" link opens the same dialog with the same accept action, so reading through
        // the link can also accept the policy.
        binding.tvRefundPolicyView.setOnClickListener {
            openRefundPolicyDialog {
                refundPolicyAccepted = true
                binding.cbRefundPolicy.isChecked = true
                updateContinueEnabled()
            }
        }
    }

    /**
     * Shows one breakdown row, or hides it when the line is null. A null line stands for an absent
     * add-on, as chairLine is when chairsCount is 0, or whatever BookingAddonHelper returns for an
     * unpriced item. For example, amount 150 shows as "₱150.00".
     */
    private fun bindBillingRow(
        row: android.widget.RelativeLayout,
        labelView: android.widget.TextView,
        priceView: android.widget.TextView,
        line: BookingAddonHelper.BillingLineDisplay?
    ) {
        if (line == null) {
            row.visibility = android.view.View.GONE
            return
        }
        row.visibility = android.view.View.VISIBLE
        labelView.text = line.label
        priceView.text = String.format(Locale.US, "₱%.2f", line.amount)
    }

    /**
     * The button is enabled only when the policy is accepted and no submission is running; a
     * disabled button is dimmed to 60% opacity instead of being hidden.
     */
    private fun updateContinueEnabled() {
        binding.btnContinueBooking.isEnabled = refundPolicyAccepted && !isProcessing
        binding.btnContinueBooking.alpha = if (binding.btnContinueBooking.isEnabled) 1f else 0.6f
    }

    /**
     * Opens the policy dialog at once with a loading text and fetches the policy text in the
     * background. The accept button dismisses the dialog and then runs onAccepted; the close
     * button only dismisses it, so acceptance stays false.
     */
    private fun openRefundPolicyDialog(onAccepted: () -> Unit) {
        val v = layoutInflater.inflate(R.layout.dialog_refund_policy, null)
        val tvBody = v.findViewById<TextView>(R.id.tv_policy_body)

        val dlg = AlertDialog.Builder(this)
            .setView(v)
            .create()
        ResponsiveUi.capDialogWidth(dlg)

        // Clearing the window background lets the inflated layout's own background and corners
        // show instead of the default dialog frame.
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        v.findViewById<View>(R.id.btn_close)?.setOnClickListener { dlg.dismiss() }
        v.findViewById<View>(R.id.btn_accept)?.setOnClickListener {
            dlg.dismiss()
            onAccepted()
        }

        tvBody.text = "Loading…"
        // Asks for the barangay's own policy when an ID can be found, otherwise for the general
        // policy.
        val barangayId = resolveBarangayId()
        // Opening the dialog again cancels a request still running for an earlier dialog, so only
        // the newest dialog's text view gets filled.
        refundPolicyCall?.cancel()
        refundPolicyCall = if (!barangayId.isNullOrBlank()) {
            RetrofitClient.instance.getRefundPolicy(barangayId)
        } else {
            RetrofitClient.instance.getRefundPolicy()
        }

        refundPolicyCall?.enqueue(object : Callback<RefundPolicyResponse> {
            override fun onResponse(call: Call<RefundPolicyResponse>, response: Response<RefundPolicyResponse>) {
                // Drops replies after the screen closes, and drops replies from a call that a
                // newer dialog has since replaced.
                if (isFinishing || isDestroyed) return
                if (call != refundPolicyCall) return
                refundPolicyCall = null
                val body = response.body()
                val note = body?.note
                // A reply counts only with an HTTP success, a status of "success" in any letter
                // case, and a non-blank note; any other reply shows the retry text and the server
                // message or a generic one.
                if (response.isSuccessful && body != null && body.status.lowercase(Locale.US) == "success" && !note.isNullOrBlank()) {
                    // Cache policy for the PayMongo fee breakdown.
                    refundPolicy = body.policy
                    tvBody.text = note.trim()
                    updateDiscountDisplay()
                } else {
                    tvBody.text = "Unable to load refund policy. Please try again."
                    Toast.makeText(
                        this@BookingReviewActivity,
                        body?.message ?: "Failed to load refund policy",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<RefundPolicyResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                if (call != refundPolicyCall) return
                refundPolicyCall = null
                tvBody.text = "Unable to load refund policy. Please try again."
                Toast.makeText(
                    this@BookingReviewActivity,
                    "Network error: ${t.message}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })

        dlg.show()
    }

    /**
     * Looks in order at the facility's barangayId, then the BARANGAY_ID extra, then the user's
     * saved user_id preference partner user_barangay_id; blank strings are skipped at each step,
     * and null means none was found.
     */
    private fun resolveBarangayId(): String? {
        val fromFacility = facility?.barangayId?.takeIf { it.isNotBlank() }
        if (fromFacility != null) return fromFacility

        val fromIntent = intent.getStringExtra("BARANGAY_ID")?.takeIf { it.isNotBlank() }
        if (fromIntent != null) return fromIntent

        return getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
            .getString("user_barangay_id", null)
            ?.takeIf { it.isNotBlank() }
    }

    private fun dp(v: Int): Int = (v * resources.displayMetrics.density).toInt()

    /**
     * Goes back to BookingActivity with the current selections so the user can change them.
     * CLEAR_TOP with SINGLE_TOP reuses an existing BookingActivity in the task and finishes the
     * activities above it, this review screen included, instead of stacking a new copy.
     */
    private fun handleEdit() {
        val intent = Intent(this, BookingActivity::class.java).apply {
            putExtra("FACILITY_DATA", facility)
            putExtra("SELECTED_DATE", selectedDate)
            putExtra("START_TIME", startTime)
            putExtra("END_TIME", endTime)
            putExtra("PEOPLE_COUNT", peopleCount)
            putExtra("CHAIRS_COUNT", chairsCount)
            putExtra("TABLES_COUNT", tablesCount)
            putExtra("LIGHTING_NAME", lightingName)
            putExtra("SOUND_NAME", soundName)
            putExtra("STAGE_NAME", stageName)
            // Put IDs to re-preselect facilities
            putExtra("LIGHTING_ID", lightingId)
            putExtra("SOUND_ID", soundId)
            putExtra("STAGE_ID", stageId)
            putExtra("LIGHTING_PRICE", lightingPrice)
            putExtra("SOUND_PRICE", soundPrice)
            putExtra("STAGE_PRICE", stagePrice)
            putExtra("STAGE_PRICE_TYPE", stagePriceType)
            putExtra("CHAIR_PRICE", chairPrice)
            putExtra("TABLE_PRICE", tablePrice)
            putExtra("RESERVATION_TYPE", reservationType)
            // Edit mode and the booking ID are passed back so the next review still updates the
            // same booking instead of creating a new one.
            putExtra("IS_EDIT_MODE", isEditMode)
            putExtra("BOOKING_ID", bookingId)
            putExtra("IMAGE_URL", imageUrl)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    /**
     * Whole percentages drop the decimals and others keep one place: 20f gives "Discount (20%)"
     * and 12.5f gives "Discount (12.5%)".
     */
    private fun formatDiscountPercentLabel(pct: Float): String {
        val pctStr = if (pct == pct.toLong().toFloat()) {
            pct.toLong().toString()
        } else {
            String.format(Locale.US, "%.1f", pct)
        }
        return "Discount ($pctStr%)"
    }

    /**
     * Works out the resident discount again from the verification cache. An unverified user gets
     * no discount. A verified user gets the cached percent if positive, else the percent from the
     * intent, else 20. For example, verified with no cached or intent percent and totalPrice 1000
     * gives 20%, discountAmount 200 and finalPrice 800.
     */
    private fun applyLatestDiscountValues() {
        val verified = ResidentVerificationCache.isVerified(this)
        val resolvedDiscount = if (!verified) {
            0f
        } else {
            val cachedPct = ResidentVerificationCache.discountPercent(this)
            when {
                cachedPct > 0f -> cachedPct
                discountPercent > 0f -> discountPercent
                else -> 20f
            }
        }

        hasDiscount = verified && resolvedDiscount > 0f
        discountPercent = if (hasDiscount) resolvedDiscount else 0f
        discountAmount = if (hasDiscount) totalPrice * (discountPercent / 100f) else 0f
        // The floor at zero keeps the final price from going negative if the discount would exceed
        // the total.
        finalPrice = (totalPrice - discountAmount).coerceAtLeast(0f)
    }

    /**
     * Amount before the payment fee: the discounted price when a positive discounted total exists,
     * otherwise the full totalPrice.
     */
    private fun bookingTotalBeforePaymongoFee(): Float {
        return if (hasDiscount && finalPrice > 0f) finalPrice else totalPrice
    }

    /**
     * Fetches the refund policy silently at launch only for its fee data; unlike the dialog
     * request, it shows nothing on failure and just clears its call field.
     */
    private fun loadRefundPolicyForPricing() {
        val barangayId = resolveBarangayId()
        pricingPolicyCall?.cancel()
        pricingPolicyCall = if (!barangayId.isNullOrBlank()) {
            RetrofitClient.instance.getRefundPolicy(barangayId)
        } else {
            RetrofitClient.instance.getRefundPolicy()
        }

        pricingPolicyCall?.enqueue(object : Callback<RefundPolicyResponse> {
            override fun onResponse(call: Call<RefundPolicyResponse>, response: Response<RefundPolicyResponse>) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                if (call != pricingPolicyCall) return
                pricingPolicyCall = null
                val body = response.body()
                // Only the status is checked here, not the note, because this request needs only
                // the policy object for pricing.
                if (response.isSuccessful && body?.status?.lowercase(Locale.US) == "success") {
                    refundPolicy = body.policy
                    runOnUiThread { updateDiscountDisplay() }
                }
            }

            override fun onFailure(call: Call<RefundPolicyResponse>, t: Throwable) {
                if (!call.isCanceled && call == pricingPolicyCall) {
                    pricingPolicyCall = null
                }
            }
        })
    }

    /**
     * Shows the payment-fee row only when PaymongoFeeHelper computes a positive fee for the
     * current policy and total; with no policy loaded yet the row follows whatever the helper
     * returns for null.
     */
    private fun applyPaymongoFeeBreakdown(bookingTotal: Float) {
        val fee = PaymongoFeeHelper.compute(refundPolicy, bookingTotal)
        if (fee > 0f) {
            binding.rlBreakdownPaymongoFee.visibility = android.view.View.VISIBLE
            binding.tvBreakdownPaymongoFeeLabel.text = PaymongoFeeHelper.breakdownLabel(refundPolicy)
            binding.tvBreakdownPaymongoFeePrice.text = String.format(Locale.US, "₱%.2f", fee)
        } else {
            binding.rlBreakdownPaymongoFee.visibility = android.view.View.GONE
        }
    }

    /**
     * Redraws every total that depends on the discount or the refund policy. It is called from
     * setupUI, both policy replies and the discount sync, so the displayed totals always reflect
     * the latest of those inputs.
     */
    private fun updateDiscountDisplay() {
        val bookingTotal = bookingTotalBeforePaymongoFee()
        val grandTotal = PaymongoFeeHelper.paymentTotal(refundPolicy, bookingTotal)
        binding.tvReviewTotalPrice.text = String.format(Locale.US, "₱%.2f", grandTotal)
        // The footer shows the same grand total rounded to whole pesos, while the summary keeps
        // two decimals.
        binding.tvFooterTotalPrice.text = String.format(Locale.US, "₱%.0f", grandTotal)

        applyPaymongoFeeBreakdown(bookingTotal)

        // Only a percentage reservation fee depends on the total, so only its amount is redrawn
        // here; a fixed fee was set once in setupUI.
        val reservationUponVal = facility?.reservationFeeUpon?.toFloatOrNull() ?: 0f
        val reservationUponType = (facility?.reservationFeeUponType ?: "manual").lowercase(Locale.US)
        if (reservationUponVal > 0f && reservationUponType == "percentage") {
            val pct = reservationUponVal.coerceIn(0f, 100f)
            val amt = (bookingTotal * (pct / 100f)).coerceAtLeast(0f)
            binding.tvBreakdownReservationUponPrice.text = String.format(Locale.US, "₱%.2f", amt)
        }

        // The discount row appears only with an active discount and a positive amount; a verified
        // user with a zero total shows no row.
        if (hasDiscount && discountAmount > 0) {
            binding.rlBreakdownDiscount.visibility = android.view.View.VISIBLE
            binding.tvBreakdownDiscountLabel.text = formatDiscountPercentLabel(discountPercent)
            binding.tvBreakdownDiscountPrice.text = String.format(Locale.US, "-₱%.2f", discountAmount)
        } else {
            binding.rlBreakdownDiscount.visibility = android.view.View.GONE
        }
    }

    /**
     * Sync the resident verification discount and refresh the displayed totals.
     */
    private fun refreshDiscountFromServer() {
        // Without a saved user_id there is no account to check, so the sync is skipped and the
        // discount values from the intent stay in use.
        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val uid = prefs.getString("user_id", null) ?: return
        val barangayId = facility?.barangayId
        // The sync callback may arrive off the main thread, so the discount math and the view
        // updates are posted to it.
        ResidentVerificationCache.sync(this, uid, barangayId) {
            runOnUiThread {
                applyLatestDiscountValues()
                updateDiscountDisplay()
            }
        }
    }

    /**
     * Binds every static part of the summary once: facility header and image, date and time,
     * guests, add-on list, and the priced breakdown. It ends with updateDiscountDisplay so the
     * totals use the discount values known at launch.
     */
    private fun setupUI() {
        // Load Facility info
        var imageLoaded = false
        facility?.let {
            binding.tvReviewFacilityName.text = it.name
            binding.tvReviewFacilityType.text = it.typeName ?: "Facility"
            binding.tvReviewLocation.text = it.location
            binding.tvReviewRating.text = "${it.rating ?: 0.0} (User Reviews)"
            //load image urls
            val rawPath = it.imageUrl ?: imageUrl
            // A leading slash is stripped before ApiConfig.assetUrl, so "/uploads/a.jpg" is passed
            // as "uploads/a.jpg".
            val cleanPath = rawPath?.let {path -> if (path.startsWith("/")) path.substring(1) else path }
            val fullUrl = ApiConfig.assetUrl(cleanPath)

            // The placeholder also stands in when loading fails, so the image slot is never left
            // empty.
            Glide.with(this)
                .load(fullUrl)
                .placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder)
                .into(binding.ivReviewFacility)
            imageLoaded = true
        }

        // Fallback when no facility data was passed
        if (!imageLoaded) {
            val rawPath = imageUrl
            val cleanPath = rawPath?.let {
                if (it.startsWith("/") ) it.substring(1) else it
            }
            val fullUrl = ApiConfig.assetUrl(cleanPath)

            Glide.with(this)
                .load(fullUrl)
                .placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder)
                .into(binding.ivReviewFacility)
        }

        // Format Date/Time
        val sdf = SimpleDateFormat("MMMM d, yyyy", Locale.US)
        // Formatting in the Asia/Manila zone shows the same calendar day that saveBooking later
        // sends as the booking date.
        sdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
        val dateStr = sdf.format(Date(selectedDate))
        binding.tvReviewDateTime.text = "$dateStr, $startTime to $endTime"

        // Guests
        binding.tvReviewGuests.text = when {
            peopleCount <= 0 -> "Not specified"
            peopleCount == 1 -> "1 Person"
            else -> "$peopleCount People"
        }

        // Add-ons
        val addons = mutableListOf<String>()
        // This display list hides names equal to "None" for lighting, sound and stage; the text
        // sent to the server in saveBooking does not filter them.
        if (chairsCount > 0) addons.add("$chairsCount Chairs")
        if (tablesCount > 0) addons.add("$tablesCount Tables")
        if (!lightingName.isNullOrEmpty() && lightingName != "None") addons.add("$lightingName")
        if (!soundName.isNullOrEmpty() && soundName != "None") addons.add("$soundName")
        if (!stageName.isNullOrEmpty() && stageName != "None") addons.add("$stageName")
        if (!bleacherName.isNullOrEmpty()) addons.add(bleacherName!!)
        if (!fanName.isNullOrEmpty()) addons.add(fanName!!)
        if (!scoreboardName.isNullOrEmpty()) addons.add(scoreboardName!!)

        if (addons.isNotEmpty()) {
            binding.llReviewAddonsContainer.visibility = View.VISIBLE
            binding.vAddonsSeparator.visibility = View.VISIBLE
            binding.tvReviewAddons.text = addons.joinToString(", ")
        } else {
            binding.llReviewAddonsContainer.visibility = View.GONE
            binding.vAddonsSeparator.visibility = View.GONE
        }

        // Pricing breakdown
        binding.tvFooterRateLabel.text = "Total cost"

        val basePrice = facility?.price?.toFloatOrNull() ?: 0f
        // A FACILITY_PRICE extra overrides the facility's own price string; an unparsable facility
        // price falls back to 0.
        val facilityPrice = intent.getFloatExtra("FACILITY_PRICE", basePrice)
        val reservationUponVal = facility?.reservationFeeUpon?.toFloatOrNull() ?: 0f
        val reservationUponType = (facility?.reservationFeeUponType ?: "manual").lowercase(Locale.US)

        // For hourly facilities this is the span from start to end in hours; otherwise it is 1.
        // For example, "8:00 AM" to "10:30 AM" gives 630 - 480 = 150 minutes, so 2.5 hours. A zero
        // or negative span, or times that fail to parse, also give 1.
        val durationHours = run {
            if (facilityRateType == "per_hour" &&
                startTime != null &&
                endTime != null
            ) {
                val s = startTime!!.uppercase(Locale.ROOT).trim()
                val e = endTime!!.uppercase(Locale.ROOT).trim()
                val mins = toMinutes(e) - toMinutes(s)
                if (mins > 0) mins / 60f else 1f
            } else {
                1f
            }
        }
        val facilityDisplay = BookingAddonHelper.buildFacilityBillingLine(
            facilityRateType,
            facilityPrice,
            durationHours,
            days = 1
        )
        binding.tvBreakdownBaseLabel.text = facilityDisplay.label
        binding.tvBreakdownBasePrice.text = String.format(Locale.US, "₱%.2f", facilityDisplay.amount)

        // The reservation-fee percentage applies to the total after any discount, the same base
        // that computeReservationFeeAmount uses when submitting.
        val bookingTotal = bookingTotalBeforePaymongoFee()
        if (reservationUponVal > 0f) {
            binding.rlBreakdownReservationUpon.visibility = android.view.View.VISIBLE
            // With a percentage type, 10% of a bookingTotal of 800 shows "Reservation Fee (upon
            // reservation • 10%)" and ₱80.00; any other type shows the stored value as a fixed
            // amount.
            if (reservationUponType == "percentage") {
                val pct = reservationUponVal.coerceIn(0f, 100f)
                val amt = (bookingTotal * (pct / 100f)).coerceAtLeast(0f)
                binding.tvBreakdownReservationUponLabel.text =
                    "Reservation Fee (upon reservation • ${String.format(Locale.US, "%.0f", pct)}%)"
                binding.tvBreakdownReservationUponPrice.text =
                    String.format(Locale.US, "₱%.2f", amt)
            } else {
                binding.tvBreakdownReservationUponLabel.text =
                    "Reservation Fee (upon reservation)"
                binding.tvBreakdownReservationUponPrice.text =
                    String.format(Locale.US, "₱%.2f", reservationUponVal)
            }
        } else {
            binding.rlBreakdownReservationUpon.visibility = android.view.View.GONE
        }

        // Chairs are priced inline as count times unit price, so 10 chairs at 15 show "Chairs (10
        // x ₱15.00)" and ₱150.00; tables use the helper instead.
        val chairLine = if (chairsCount > 0) {
            BookingAddonHelper.BillingLineDisplay(
                "Chairs (${chairsCount} x ₱${String.format(Locale.US, "%.2f", chairPrice)})",
                chairsCount * chairPrice
            )
        } else null
        bindBillingRow(binding.rlBreakdownChairs, binding.tvBreakdownChairsLabel, binding.tvBreakdownChairsPrice, chairLine)

        bindBillingRow(
            binding.rlBreakdownTables,
            binding.tvBreakdownTablesLabel,
            binding.tvBreakdownTablesPrice,
            BookingAddonHelper.buildTablesBillingLine(tablesCount, tablePrice)
        )

        // The on–off range is added to the lighting label only when both times are present.
        val lightsTimeRange = if (!lightsOnTime.isNullOrBlank() && !lightsOffTime.isNullOrBlank()) {
            " ($lightsOnTime–$lightsOffTime)"
        } else {
            null
        }
        // Lighting uses its own hours per day when given, so lights on for 3 hours of a 5-hour
        // booking bill 3 hours instead of 5.
        val lightingBillingHours = if (lightsHoursPerDay > 0f) lightsHoursPerDay else durationHours
        bindBillingRow(
            binding.rlBreakdownLighting,
            binding.tvBreakdownLightingLabel,
            binding.tvBreakdownLightingPrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Lighting",
                name = lightingName,
                unitPrice = lightingPrice,
                priceType = lightingPriceType ?: "per_hour",
                hours = lightingBillingHours,
                days = 1,
                timeRange = lightsTimeRange
            )
        )
        // Sound is always priced with the "flat" type; no sound price type is read from the
        // intent.
        bindBillingRow(
            binding.rlBreakdownSound,
            binding.tvBreakdownSoundLabel,
            binding.tvBreakdownSoundPrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Sound",
                name = soundName,
                unitPrice = soundPrice,
                priceType = "flat",
                hours = durationHours,
                days = 1
            )
        )
        bindBillingRow(
            binding.rlBreakdownStage,
            binding.tvBreakdownStageLabel,
            binding.tvBreakdownStagePrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Stage",
                name = stageName,
                unitPrice = stagePrice,
                priceType = stagePriceType,
                hours = durationHours,
                days = 1
            )
        )
        bindBillingRow(
            binding.rlBreakdownBleachers,
            binding.tvBreakdownBleachersLabel,
            binding.tvBreakdownBleachersPrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Bleachers",
                name = bleacherName,
                unitPrice = bleacherPrice,
                priceType = bleacherPriceType,
                hours = durationHours,
                days = 1
            )
        )
        bindBillingRow(
            binding.rlBreakdownFans,
            binding.tvBreakdownFansLabel,
            binding.tvBreakdownFansPrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Fans",
                name = fanName,
                unitPrice = fanPrice,
                priceType = fanPriceType,
                hours = durationHours,
                days = 1
            )
        )
        bindBillingRow(
            binding.rlBreakdownScoreboard,
            binding.tvBreakdownScoreboardLabel,
            binding.tvBreakdownScoreboardPrice,
            BookingAddonHelper.buildBillingLine(
                prefix = "Score Board",
                name = scoreboardName,
                unitPrice = scoreboardPrice,
                priceType = scoreboardPriceType,
                hours = durationHours,
                days = 1
            )
        )

        updateDiscountDisplay()

        // The due date is today's date in the Asia/Manila zone, not the booking date.
        val dueSdf = SimpleDateFormat("d MMM yyyy", Locale.US)
        dueSdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
        binding.tvReviewDueDate.text = "Due : ${dueSdf.format(Date())}"
    }

    /**
     * Turns a 12-hour time into minutes after midnight: "1:15 PM" gives 13 × 60 + 15 = 795, and
     * "12:30 AM" gives 30 because 12 AM maps to hour 0. Callers uppercase the string first, since
     * only "AM" and "PM" in capitals are recognized. Any parse failure returns 0.
     */
    private fun toMinutes(t: String): Int {
        // Parse h:mm AM/PM (and trailing spaces)
        return try {
            val isPm = t.contains("PM")
            val cleaned = t.replace("AM", "").replace("PM", "").trim()
            val parts = cleaned.split(":")
            var h = parts[0].trim().toInt()
            val m = if (parts.size > 1) parts[1].trim().toInt() else 0

            // 12 PM stays 12 and other PM hours add 12; 12 AM drops to 0, so midnight and noon
            // fall on the right side of the day.
            if (isPm && h != 12) h += 12
            if (!isPm && h == 12) h = 0

            h * 60 + m
        } catch (_: Exception) {
            0
        }
    }
    /**
     * Uses a custom layout for the toast, shown for the long duration, on both success paths
     * before the delayed jump to MainActivity.
     */
    private fun showSuccessToast(message: String) {
        val layout = layoutInflater.inflate(R.layout.toast_success, null)
        val text = layout.findViewById<TextView>(R.id.tv_toast_message)
        text.text = message
        Toast(applicationContext).apply {
            duration = Toast.LENGTH_LONG
            view = layout
        }.show()
    }

    /**
     * Convert time string from 12-hour format (e.g., "10:00 AM") to 24-hour format (e.g., "10:00:00")
     */
    private fun convertTo24Hour(timeStr: String?): String {
        if (timeStr.isNullOrEmpty()) return ""
        
        val cleanTime = timeStr.trim().uppercase(Locale.ROOT)
        
        // The single-digit-hour pattern is tried first and the two-digit pattern only if parsing
        // throws. For example, "1:05 PM" becomes "13:05:00"; text that fits neither pattern is
        // returned as it was given.
        return try {
            val inputFormat = SimpleDateFormat("h:mm a", Locale.US)
            val inputFormat2 = SimpleDateFormat("hh:mm a", Locale.US)
            val outputFormat = SimpleDateFormat("HH:mm:ss", Locale.US)
            
            val date = try {
                inputFormat.parse(cleanTime)
            } catch (e: Exception) {
                inputFormat2.parse(cleanTime)
            }
            
            if (date != null) {
                outputFormat.format(date)
            } else {
                timeStr // Fallback to original
            }
        } catch (e: Exception) {
            timeStr // Fallback to original
        }
    }

    /**
     * Submits the booking once per press. It returns silently without a saved user, a facility or
     * a facility ID; those checks come before isProcessing is set, so nothing is locked in those
     * cases. After that it builds the add-ons text, converts the times, and hands both to the
     * conflict check, which decides whether to update or create.
     */
    private fun saveBooking() {
        if (isProcessing) return

        val userId =
            getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
                .getString("user_id", null) ?: return

        val facility = facility ?: return
        val facilityId = facility.id ?: return
        isProcessing = true
        updateContinueEnabled()
        val facilityName = facility.name ?: "Unknown Facility"

        // The add-ons text is a labeled list, such as "Lighting: LED, Equipment (10 Chairs, 2
        // Tables)", with chairs and tables grouped last under one "Equipment" entry.
        val addonsList = mutableListOf<String>()
        if (!lightingName.isNullOrEmpty()) addonsList.add("Lighting: $lightingName")
        if (!soundName.isNullOrEmpty()) addonsList.add("Sound: $soundName")
        if (!stageName.isNullOrEmpty()) addonsList.add("Stage: $stageName")
        if (!bleacherName.isNullOrEmpty()) addonsList.add("Bleachers: $bleacherName")
        if (!fanName.isNullOrEmpty()) addonsList.add("Fans: $fanName")
        if (!scoreboardName.isNullOrEmpty()) addonsList.add("Score Board: $scoreboardName")

        val equipmentParts = mutableListOf<String>()
        if (chairsCount > 0) equipmentParts.add("$chairsCount Chairs")
        if (tablesCount > 0) equipmentParts.add("$tablesCount Tables")
        
        if (equipmentParts.isNotEmpty()) {
            addonsList.add("Equipment (${equipmentParts.joinToString(", ")})")
        }

        val addonsString = addonsList.joinToString(", ")

        // Convert time to 24-hour format for backend
        val startTime24 = convertTo24Hour(startTime)
        val endTime24 = convertTo24Hour(endTime)

        // One callback serves both update and create. On success the activity stays locked,
        // because it is about to navigate away or hand off to the QR screen; on failure
        // isProcessing is reset so the user can retry.
        val callback = object : Callback<ApiResponse> {
            override fun onResponse(
                call: Call<ApiResponse>,
                response: Response<ApiResponse>
            ) {
                if (isFinishing || isDestroyed) return
                val data = response.body()

                if (response.isSuccessful && data != null && data.status == "success") {
                    // Refreshes booking reminders for both new and updated bookings before any
                    // navigation.
                    BookingReminderManager.refreshIfEnabled(this@BookingReviewActivity)
                    if (isEditMode) {
                        showSuccessToast("Booking updated!")
                        // Navigation is delayed 1.2 seconds so the success toast can be seen
                        // first.
                        binding.root.postDelayed({ goToMain() }, 1200)
                    } else {
                        // A new booking with an ID may still need a reservation fee; without an ID
                        // there is nothing to pay against, so the flow simply returns to
                        // MainActivity.
                        val newBookingId = data.bookingId?.trim().orEmpty()
                        if (newBookingId.isNotEmpty()) {
                            maybeLaunchReservationFeeQr(
                                bookingId = newBookingId,
                                userId = userId,
                                facilityName = facilityName,
                                startTime24 = startTime24,
                                endTime24 = endTime24
                            )
                        } else {
                            showSuccessToast("Booking submitted!")
                            binding.root.postDelayed({ goToMain() }, 1200)
                        }
                    }
                } else {
                    val errorMsg = data?.message ?: "Server error: ${response.code()}"
                    isProcessing = false
                    updateContinueEnabled()
                    // A server answer with code "CLOSED_DAY" gets the closed-day dialog, whose
                    // dismissal returns to editing, instead of a plain toast.
                    if (data?.code == "CLOSED_DAY") {
                        showClosedDayDialog(data.message)
                    } else {
                        Toast.makeText(
                            this@BookingReviewActivity,
                            errorMsg,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                val msg = t.message ?: ""
                isProcessing = false
                updateContinueEnabled()
                Toast.makeText(
                    this@BookingReviewActivity,
                    when {
                        // Timeouts get their own longer message telling the user to check the
                        // server and try again; other failures show the raw exception message.
                        msg.contains("timeout", ignoreCase = true) ->
                            "Booking timed out. Check XAMPP is running, then try again."

                        else -> "Error: ${t.message}"
                    },
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        // Truncates the selected time to midnight in the Asia/Manila zone, so the server gets the
        // start of that local day whatever time of day selectedDate carries.
        val bookingDate = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila")).apply {
            timeInMillis = selectedDate
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        Log.d("BookingReviewActivity", "saveBooking() - isEditMode: $isEditMode, bookingId: $bookingId")

        // Check for conflicts before creating/updating booking
        checkForConflicts(bookingDate, startTime24, endTime24) { hasConflict, conflictInfo, closedDayMessage ->
            if (hasConflict) {
                isProcessing = false
                updateContinueEnabled()
                if (!closedDayMessage.isNullOrBlank()) {
                    showClosedDayDialog(closedDayMessage)
                } else {
                    showConflictDialog(conflictInfo)
                }
                return@checkForConflicts
            }

            // Both edit mode and a non-null bookingId are needed to update; if either is missing,
            // a new booking is created, as the log line below records.
            if (isEditMode && bookingId != null) {
                // Update existing booking
                Log.d("BookingReviewActivity", "Calling updateBooking API with bookingId: $bookingId")

                // The discounted price is saved when a positive discount total exists, and the
                // undiscounted total goes in as the subtotal. For example, total 1000 with a 20%
                // discount saves 800 with a subtotal of 1000.
                val finalPriceToSave = if (hasDiscount && finalPrice > 0) finalPrice else totalPrice
                val subtotalToSave = totalPrice

                submitCall?.cancel()
                // Updates are always sent with status "Pending", and no reservation-fee flag is
                // sent, unlike create.
                submitCall = RetrofitClient.instance.updateBooking(
                    bookingId!!,
                    userId,
                    facilityId,
                    facilityName,
                    bookingDate,
                    "Pending",
                    startTime24,
                    endTime24,
                    peopleCount,
                    addonsString,
                    reservationType,
                    chairsCount,
                    tablesCount,
                    lightingId,
                    soundId,
                    stageId,
                    bleacherId,
                    fanId,
                    scoreboardId,
                    finalPriceToSave,
                    subtotalToSave
                )
                submitCall?.enqueue(callback)
            } else {
                // Create new booking
                Log.d("BookingReviewActivity", "Condition failed - calling createBooking instead. isEditMode=$isEditMode, bookingId=$bookingId")
                
                val finalPriceToSave = if (hasDiscount && finalPrice > 0) finalPrice else totalPrice
                val subtotalToSave = totalPrice
                // A reservation fee above one centavo makes the new booking start as "Awaiting
                // Payment" and sets the last flag to "1"; otherwise it is "Pending" with "0".
                val needsUpfrontReservationFee = computeReservationFeeAmount(finalPriceToSave) > 0.01f
                
                submitCall?.cancel()
                submitCall = RetrofitClient.instance.createBooking(
                    userId,
                    facilityId,
                    facilityName,
                    bookingDate,
                    if (needsUpfrontReservationFee) "Awaiting Payment" else "Pending",
                    startTime24,
                    endTime24,
                    peopleCount,
                    addonsString,
                    reservationType,
                    chairsCount,
                    tablesCount,
                    lightingId,
                    soundId,
                    stageId,
                    bleacherId,
                    fanId,
                    scoreboardId,
                    finalPriceToSave,  // Final price (after discount)
                    subtotalToSave,   // Subtotal (original price before discount)
                    null,
                    if (needsUpfrontReservationFee) "1" else "0"
                )
                submitCall?.enqueue(callback)
            }
        }
    }

    /**
     * Cancels every pending request so none of their callbacks touch the views after destruction;
     * the callbacks also check isFinishing, isDestroyed and isCanceled.
     */
    override fun onDestroy() {
        conflictCall?.cancel()
        submitCall?.cancel()
        refundPolicyCall?.cancel()
        pricingPolicyCall?.cancel()
        qrCall?.cancel()
        cancelUnpaidCall?.cancel()
        super.onDestroy()
    }

    /**
     * Upfront reservation fee for a given total, never more than that total. A percentage value is
     * clamped to 0–100 first, so 10 on 800 gives 80. Any other type is a fixed amount, so 500 on a
     * total of 300 gives 300. A missing facility or a value of zero or less gives 0.
     */
    private fun computeReservationFeeAmount(totalCost: Float): Float {
        val fac = facility ?: return 0f
        val feeType = (fac.reservationFeeUponType ?: "manual").lowercase(Locale.US).trim()
        val value = (fac.reservationFeeUpon?.trim()?.toFloatOrNull() ?: 0f)
        if (value <= 0f) return 0f

        return if (feeType == "percentage") {
            val pct = value.coerceIn(0f, 100f)
            (totalCost * (pct / 100f)).coerceIn(0f, totalCost)
        } else {
            // Fixed amount, capped at the total cost
            value.coerceIn(0f, totalCost)
        }
    }

    /**
     * Runs only after a new booking has been created. It recomputes the same total saveBooking
     * used, so the fee matches the "Awaiting Payment" decision. With no fee it ends like a plain
     * submission; otherwise it requests a down-payment QR for the fee amount.
     */
    private fun maybeLaunchReservationFeeQr(
        bookingId: String,
        userId: String,
        facilityName: String,
        startTime24: String,
        endTime24: String
    ) {
        val totalCost = if (hasDiscount && finalPrice > 0) finalPrice else totalPrice
        val amount = computeReservationFeeAmount(totalCost)
        if (amount <= 0.01f) {
            showSuccessToast("Booking submitted!")
            binding.root.postDelayed({ goToMain() }, 1200)
            return
        }

        qrCall?.cancel()
        qrCall = RetrofitClient.instance.generatePaymentQr(
            bookingId = bookingId,
            userId = userId,
            amount = amount,
            paymentType = "downpayment"
        )
        qrCall?.enqueue(object : Callback<QrPaymentResponse> {
            override fun onResponse(call: Call<QrPaymentResponse>, response: Response<QrPaymentResponse>) {
                if (isFinishing || isDestroyed) return
                val data = response.body()
                // The QR screen is opened only when the reply has a success status, a token and a
                // QR image; this activity then finishes, so back navigation skips the review.
                if (response.isSuccessful && data?.status == "success" && !data.token.isNullOrEmpty() && !data.qrImage.isNullOrEmpty()) {
                    startActivity(
                        QrPaymentActivity.intentFromResponse(
                            activity = this@BookingReviewActivity,
                            response = data,
                            amount = amount,
                            amountLabel = "Reservation Fee",
                            timeStart = startTime24,
                            timeEnd = endTime24,
                            isDownPayment = true,
                            userId = userId,
                            facilityName = facilityName
                        )
                    )
                    finish()
                } else {
                    // If no QR can be produced, the server is asked to cancel the unpaid booking
                    // just created, and the screen is unlocked so the user can submit again.
                    cancelUnpaidBooking(bookingId, userId)
                    isProcessing = false
                    updateContinueEnabled()
                    Toast.makeText(
                        this@BookingReviewActivity,
                        "Failed to generate reservation fee QR: ${data?.message ?: "Unknown error"}",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<QrPaymentResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                cancelUnpaidBooking(bookingId, userId)
                isProcessing = false
                updateContinueEnabled()
                Toast.makeText(
                    this@BookingReviewActivity,
                    "Network error generating QR. Please try again.",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    /**
     * Sends a cancel request for a booking created without payment. Blank IDs are skipped, and an
     * earlier cancel request still running is cancelled first.
     */
    private fun cancelUnpaidBooking(bookingId: String, userId: String) {
        if (bookingId.isBlank() || userId.isBlank()) return
        cancelUnpaidCall?.cancel()
        cancelUnpaidCall = RetrofitClient.instance.cancelUnpaidBooking(bookingId, userId)
        cancelUnpaidCall?.enqueue(object : Callback<ApiResponse> {
            // Best-effort cleanup; the result is not used.
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {}

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {}
        })
    }

    /**
     * Check for booking conflicts before creating/updating booking
     */
    private fun checkForConflicts(timestamp: Long, startTime: String?, endTime: String?, callback: (Boolean, ConflictInfo?, String?) -> Unit) {
        // Without a facility ID the callback is never called; saveBooking checks the same ID
        // before calling, so this case does not arise from it.
        val facilityId = facility?.id ?: return

        Log.d("BookingReviewActivity", "Checking for conflicts - facilityId: $facilityId, timestamp: $timestamp, start: $startTime, end: $endTime, exclude: $bookingId")

        conflictCall?.cancel()
        // The current bookingId is passed so that, when editing, the server can leave the booking
        // being edited out of the overlap check; for new bookings it is null.
        conflictCall = RetrofitClient.instance.checkBookingConflict(
            facilityId,
            timestamp,
            startTime,
            endTime,
            bookingId
        )

        conflictCall?.enqueue(object : Callback<ConflictCheckResponse> {
            override fun onResponse(
                call: Call<ConflictCheckResponse>,
                response: Response<ConflictCheckResponse>
            ) {
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful) {
                    val conflictResponse = response.body()
                    Log.d("BookingReviewActivity", "Conflict check response: $conflictResponse")
                    // A closed day is checked before an overlap and reported as a conflict with no
                    // booking details but with the server message, so saveBooking shows the
                    // closed-day dialog.
                    if (conflictResponse?.isClosedDay == true || conflictResponse?.code == "CLOSED_DAY") {
                        callback(true, null, conflictResponse?.message)
                    } else if (conflictResponse?.has_conflict == true) {
                        callback(true, conflictResponse.conflict, null)
                    } else {
                        callback(false, null, null)
                    }
                } else {
                    val errorBody = response.errorBody()
                    // The error body is read once here only for logging; an HTTP error is treated
                    // as no conflict.
                    val errorString = errorBody?.string()
                    Log.e("BookingReviewActivity", "Conflict check failed: $errorString")
                    // If check fails, allow booking to proceed
                    callback(false, null, null)
                }
            }

            override fun onFailure(call: Call<ConflictCheckResponse>, t: Throwable) {
                // A cancelled call does not reach the callback, so a superseded conflict check
                // never triggers a second submission.
                if (isFinishing || isDestroyed || call.isCanceled) return
                Log.e("BookingReviewActivity", "Conflict check network error", t)
                // If check fails due to network error, allow booking to proceed
                callback(false, null, null)
            }
        })
    }

    /**
     * Show closed day dialog; its action returns to the booking details for editing
     */
    private fun showClosedDayDialog(message: String?) {
        // Formats the same Manila-zone date as the summary for the closed-day dialog; dismissing
        // the dialog returns to BookingActivity for a new date.
        val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
        val dateStr = sdf.format(Date(selectedDate))
        val timeSlot = "$startTime - $endTime"

        ScheduleDialogHelper.showClosedDayDialog(
            context = this,
            facilityName = facility?.name ?: "Unknown Facility",
            dateLabel = dateStr,
            timeSlot = timeSlot,
            message = message,
            onDismiss = { handleEdit() }
        )
    }

    /**
     * Show conflict dialog with booking information
     */
    private fun showConflictDialog(conflictInfo: ConflictInfo?) {
        val sdf = SimpleDateFormat("MMMM dd, yyyy", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
        val dateStr = sdf.format(Date(selectedDate))

        val sharedPref = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val currentUserId = sharedPref.getString("user_id", null)
        val currentUserName = sharedPref.getString("user_name", null)
        sharedPref.getString("user_email", null)

        // Log user data for debugging
        val conflictUserId = conflictInfo?.booker_id
        val conflictUserName = conflictInfo?.booker_name
        Log.d("BookingConflict", "Current User: ID=$currentUserId, Name=$currentUserName")
        Log.d("BookingConflict", "Conflict User: ID=$conflictUserId, Name=$conflictUserName")

        // Check if conflict is with current user (same user ID or name)
        val isSameId = currentUserId != null && conflictUserId != null && 
                       currentUserId.trim().equals(conflictUserId.trim(), ignoreCase = true)
        val isSameName = currentUserName != null && conflictUserName != null && 
                         currentUserName.trim().equals(conflictUserName.trim(), ignoreCase = true)
        val isYou = conflictUserName != null && conflictUserName.trim().equals("You", ignoreCase = true)
        
        val isCurrentUser = isSameId || isSameName || isYou

        val timeSlot = "$startTime - $endTime"
        ConflictDialog(
            context = this,
            facilityName = facility?.name ?: "Unknown Facility",
            date = dateStr,
            timeSlot = timeSlot,
            bookerName = conflictUserName,
            conflictStartTime = conflictInfo?.start_time,
            conflictEndTime = conflictInfo?.end_time,
            isCurrentUser = isCurrentUser,
            onDismiss = {
                // Redirect to edit booking details
                handleEdit()
            }
        ).show()
    }

    /**
     * Starts MainActivity in a fresh task, clearing this screen and everything under it, and asks
     * it to open the bookings tab.
     */
    private fun goToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("SWITCH_TO_BOOKINGS", true)
        startActivity(intent)
    }
}
