/*
 * Shows a read-only review of a priority facility booking built from Intent extras, then submits
 * it after the user accepts a refund policy. populateUI fills the facility card, event details and
 * billing rows, and it stores subtotal, discount and barangay values in the cached fields. The
 * refund-policy load and the resident-verification sync later reuse those cached fields to redraw
 * the totals through updateDiscountDisplay. On submit, a Retrofit conflict check runs first, then
 * an OkHttp multipart POST. A successful response either returns to MainActivity or requests a
 * reservation-fee QR and opens QrPaymentActivity. isSubmitting and the three stored Call fields
 * are shared across these callbacks, and onDestroy cancels the stored calls.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.example.schedulink.databinding.ActivityPriorityReviewBinding

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

import retrofit2.Call

/**
 * Started with extras keyed by the companion constants. When an extra is absent, the screen uses a
 * placeholder such as "—" or a numeric default of 0, so it can still render with partial data.
 */
class PriorityReviewActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other method runs. Every helper below reads views through
     * it, so calling one earlier would throw on the uninitialized lateinit.
     */
    private lateinit var binding: ActivityPriorityReviewBinding

    /**
     * Amount before discount and before the payment fee. It is read from SUBTOTAL_PRICE, falling
     * back to TOTAL_PRICE, and it is the base for every discount, fee and reservation calculation.
     */
    private var cachedSubtotal:        Float   = 0f
    /**
     * Subtotal minus the discount amount, floored at 0. It is used in place of the subtotal only
     * while cachedHasDiscount is true and the value is above 0.
     */
    private var cachedTotal:           Float   = 0f
    /**
     * These three discount fields start from the Intent and are overwritten by
     * applyLatestDiscountValues once the verification cache has synced. When no discount applies,
     * the percent and the amount are both 0.
     */
    private var cachedDiscountPercent: Float   = 0f
    private var cachedDiscountAmount:  Float   = 0f
    private var cachedHasDiscount:     Boolean = false
    /**
     * Set at the end of populateUI from the parcelled facility's name, or the facility id string
     * if there is no facility. The submit path reads the name again instead of using this field.
     */
    private var cachedFacilityName:    String? = null
    /**
     * Barangay id taken from the Intent in populateUI. loadRefundPolicyForPricing and
     * refreshDiscountFromServer read it, so populateUI must run before them.
     */
    private var cachedBarangayId:      String? = null
    /**
     * Raw start and end time strings exactly as passed in, before any 24-hour conversion.
     */
    private var cachedStartTime:       String? = null
    private var cachedEndTime:         String? = null
    /**
     * Read from preferences after the network calls in onCreate have started. The submit path
     * re-reads user_id from preferences rather than using these fields.
     */
    private var currentUserId:         String? = null
    private var currentUserName:       String? = null

    /**
     * Guards against double submission. It is set when submit starts and cleared only by
     * resetButton. updateSubmitEnabled combines it with refundPolicyAccepted.
     */
    private var isSubmitting: Boolean = false
    /**
     * Kept so a newer request can cancel an older one, and so onDestroy can cancel whatever is
     * still in flight.
     */
    private var qrCall: Call<QrPaymentResponse>? = null
    /**
     * Holds only the request started by the refund-policy dialog. The pricing request in
     * loadRefundPolicyForPricing is not stored here.
     */
    private var refundPolicyCall: Call<RefundPolicyResponse>? = null
    private var scheduleCheckCall: Call<ConflictCheckResponse>? = null
    /**
     * Stays null until loadRefundPolicyForPricing succeeds. Until then, PaymongoFeeHelper receives
     * null when the totals are drawn.
     */
    private var refundPolicy: RefundPolicyData? = null
    /**
     * True only after the Accept button in the policy dialog is pressed. It gates the submit
     * button.
     */
    private var refundPolicyAccepted: Boolean = false

    /**
     * The order of the calls matters: populateUI fills the cached pricing and barangay fields that
     * the refund-policy load and the discount sync read afterward.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPriorityReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(top = true, bottom = true, ime = true)
        ResponsiveUi.adaptVerticalContent(binding.priorityReviewContent, splitAfterChild = 3, expandedOnly = true)
        ResponsiveUi.constrainWidth(binding.prHeader, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(binding.prFooter, R.dimen.content_max_width)

        // Must run first because it sets cachedBarangayId and cachedSubtotal.
        populateUI()
        setupRefundPolicy()
        loadRefundPolicyForPricing()
        refreshDiscountFromServer()

        // Cache logged-in user
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        currentUserId   = prefs.getString("user_id", null)
        currentUserName = prefs.getString("user_name", null)

        binding.btnBackPr.setOnClickListener  { finish() }
        binding.btnPrEdit.setOnClickListener  { finish() }
        // The button is normally disabled until the policy is accepted. This check also shows a
        // toast if a click gets through anyway.
        binding.btnPrSubmit.setOnClickListener {
            if (!refundPolicyAccepted) {
                Toast.makeText(this, "Please accept the refund policy first.", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Skips a second tap while a submission is already in progress.
            if (!isSubmitting) submitPriorityBooking()
        }
    }

    // ── Refund Policy ─────────────────────────────────────────────────────

    private fun setupRefundPolicy() {
        // Every setup starts unaccepted, so the submit button starts disabled and dimmed.
        refundPolicyAccepted = false
        binding.cbRefundPolicy.isChecked = false
        updateSubmitEnabled()

        // Tapping the checkbox never ticks it directly. The tap immediately unticks it, clears the
        // acceptance and opens the dialog, and only the dialog's Accept button ticks it again. A
        // user who unticks must therefore accept again.
        binding.cbRefundPolicy.setOnClickListener {
            binding.cbRefundPolicy.isChecked = false
            refundPolicyAccepted = false
            updateSubmitEnabled()
            openRefundPolicyDialog { acceptRefundPolicy() }
        }
        // The "view" link opens the same dialog but leaves the current acceptance as it is until
        // Accept is pressed.
        binding.tvRefundPolicyView.setOnClickListener {
            openRefundPolicyDialog { acceptRefundPolicy() }
        }
    }

    /**
     * Used as the dialog's onAccepted callback. It sets the flag, ticks the box and re-evaluates
     * the submit button together, so the three stay in sync.
     */
    private fun acceptRefundPolicy() {
        refundPolicyAccepted = true
        binding.cbRefundPolicy.isChecked = true
        updateSubmitEnabled()
    }

    /**
     * Example: accepted and not submitting gives enabled at full opacity; accepted while
     * submitting gives disabled at 0.6 opacity; not accepted is always disabled.
     */
    private fun updateSubmitEnabled() {
        val canSubmit = refundPolicyAccepted && !isSubmitting
        binding.btnPrSubmit.isEnabled = canSubmit
        binding.btnPrSubmit.alpha = if (canSubmit) 1f else 0.6f
    }

    /**
     * Builds a fresh dialog each time and fetches the policy text again on every open. The text
     * view is filled in asynchronously while the dialog is already showing.
     */
    private fun openRefundPolicyDialog(onAccepted: () -> Unit) {
        val dialogView = layoutInflater.inflate(R.layout.dialog_refund_policy, null)
        val tvBody = dialogView.findViewById<TextView>(R.id.tv_policy_body)
        val dialog = AlertDialog.Builder(this).setView(dialogView).create()
        ResponsiveUi.capDialogWidth(dialog)
        // Clears the window's default background so only the inflated layout's own drawing is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogView.findViewById<View>(R.id.btn_close)?.setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<View>(R.id.btn_accept)?.setOnClickListener {
            // Dismisses before running the callback, so the acceptance changes the screen with no
            // dialog left on top.
            dialog.dismiss(); onAccepted()
        }

        // Placeholder shown until the response arrives or fails.
        tvBody.text = "Loading…"
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
        else
            @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_FACILITY)
        // Prefers a non-blank barangay id from the parcelled facility, then the user's saved
        // barangay id. With neither, the request without an id is sent.
        val bId = facility?.barangayId?.takeIf { it.isNotBlank() }
            ?: prefs.getString("user_barangay_id", null)

        // Cancelling the previous request when the dialog is reopened stops an older response from
        // writing into a text view that belongs to a dialog already closed.
        refundPolicyCall?.cancel()
        refundPolicyCall = if (!bId.isNullOrBlank())
            RetrofitClient.instance.getRefundPolicy(bId)
        else
            RetrofitClient.instance.getRefundPolicy()

        refundPolicyCall?.enqueue(object : retrofit2.Callback<RefundPolicyResponse> {
            override fun onResponse(
                call: retrofit2.Call<RefundPolicyResponse>,
                response: retrofit2.Response<RefundPolicyResponse>
            ) {
                // Drops responses that arrive after the activity has started finishing.
                if (isFinishing || isDestroyed) return
                // Only the most recent request may update the dialog. An older call that still
                // completed is ignored.
                if (refundPolicyCall !== call) return
                refundPolicyCall = null
                val body = response.body()
                val note = body?.note
                // All three must hold: an HTTP success, a status of "success" in any letter case,
                // and a non-blank note. Anything else shows the error text along with the server
                // message or a default message.
                if (response.isSuccessful && body?.status?.lowercase(Locale.US) == "success" && !note.isNullOrBlank()) {
                    tvBody.text = note.trim(); return
                }
                tvBody.text = "Unable to load refund policy. Please try again."
                Toast.makeText(this@PriorityReviewActivity, body?.message ?: "Failed to load refund policy", Toast.LENGTH_SHORT).show()
            }
            override fun onFailure(call: retrofit2.Call<RefundPolicyResponse>, t: Throwable) {
                // Cancelled calls, whether from reopening the dialog or from onDestroy, end
                // silently with no toast.
                if (isFinishing || isDestroyed || call.isCanceled) return
                if (refundPolicyCall !== call) return
                refundPolicyCall = null
                tvBody.text = "Unable to load refund policy. Please try again."
                Toast.makeText(this@PriorityReviewActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
        // Shown right away so the user sees the placeholder while the request is still pending.
        dialog.show()
    }

    /**
     * Converts dp to pixels by screen density and truncates. For example, 8 dp at density 2.5
     * gives 20 px.
     */
    private fun dp(dpValue: Int): Int =
        (dpValue * resources.displayMetrics.density).toInt()

    /**
     * Whole numbers print without decimals, anything else with one decimal. For example, 20f gives
     * "Discount (20%)" and 12.5f gives "Discount (12.5%)".
     */
    private fun formatDiscountPercentLabel(pct: Float): String {
        val pctStr = if (pct == pct.toLong().toFloat()) pct.toLong().toString()
        else String.format(Locale.US, "%.1f", pct)
        return "Discount ($pctStr%)"
    }

    /** Get the latest discount percent from the verification cache before rendering pricing UI. */
    private fun applyLatestDiscountValues() {
        val verified = ResidentVerificationCache.isVerified(this)
        val pct = if (verified) {
            ResidentVerificationCache.discountPercent(this).takeIf { it > 0f }
                ?: cachedDiscountPercent.takeIf { it > 0f }
                ?: 20f
        } else 0f
        // A subtotal of 0 disables the discount even for a verified user, so the percent and
        // amount both become 0.
        cachedHasDiscount = verified && pct > 0f && cachedSubtotal > 0f
        cachedDiscountPercent = if (cachedHasDiscount) pct else 0f
        cachedDiscountAmount = if (cachedHasDiscount) {
            cachedSubtotal * (cachedDiscountPercent / 100f)
        } else 0f
        cachedTotal = (cachedSubtotal - cachedDiscountAmount).coerceAtLeast(0f)
    }

    /**
     * A null line hides the row entirely. Otherwise the row is shown with the line's label and its
     * amount to two decimals, for example 350.5 gives "₱350.50".
     */
    private fun bindBillingRow(
        row: RelativeLayout,
        labelView: TextView,
        priceView: TextView,
        line: BookingAddonHelper.BillingLineDisplay?
    ) {
        if (line == null) {
            row.visibility = View.GONE
            return
        }
        row.visibility = View.VISIBLE
        labelView.text = line.label
        priceView.text = "₱${String.format(Locale.US, "%.2f", line.amount)}"
    }

    /** Booking total before PayMongo convenience fee. */
    private fun bookingTotalBeforePaymongoFee(): Float =
        if (cachedHasDiscount && cachedTotal > 0f) cachedTotal else cachedSubtotal

    /**
     * Runs once and is not stored, so it is never cancelled. On failure or a non-success status,
     * refundPolicy stays null and the totals keep the values drawn without a policy.
     */
    private fun loadRefundPolicyForPricing() {
        // Prefers the barangay id from the Intent, then the saved user barangay id. This differs
        // from the dialog, which checks the parcelled facility first.
        val bId = cachedBarangayId?.takeIf { it.isNotBlank() }
            ?: getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
                .getString("user_barangay_id", null)
        val call = if (!bId.isNullOrBlank())
            RetrofitClient.instance.getRefundPolicy(bId)
        else
            RetrofitClient.instance.getRefundPolicy()

        call.enqueue(object : retrofit2.Callback<RefundPolicyResponse> {
            override fun onResponse(
                call: retrofit2.Call<RefundPolicyResponse>,
                response: retrofit2.Response<RefundPolicyResponse>
            ) {
                if (isFinishing || isDestroyed) return
                val body = response.body()
                // Any HTTP error or non-success status leaves the pricing untouched.
                if (!response.isSuccessful || body?.status?.lowercase(Locale.US) != "success") return
                // Reaching this point means body is non-null, because its status compared equal to
                // "success".
                refundPolicy = body.policy
                val facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
                else
                    @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_FACILITY)
                // Redraws the totals now that the policy's fee settings are known.
                runOnUiThread { updateDiscountDisplay(facility) }
            }
            override fun onFailure(call: retrofit2.Call<RefundPolicyResponse>, t: Throwable) { /* optional */ }
        })
    }

    /**
     * Recomputes the payment fee, the grand total, the percentage reservation fee and the discount
     * row from the current cached values and refundPolicy. It is called from populateUI, after the
     * policy loads and after the verification sync, so it can run several times.
     */
    private fun updateDiscountDisplay(facility: Facility?) {
        val subtotal = bookingTotalBeforePaymongoFee()
        val fee = PaymongoFeeHelper.compute(refundPolicy, subtotal)
        val paymentTotal = PaymongoFeeHelper.paymentTotal(refundPolicy, subtotal)

        binding.tvPrTotal.text = "₱${String.format(Locale.US, "%.2f", paymentTotal)}"
        // The footer rounds to whole pesos, while the breakdown shows two decimals. For example,
        // 1234.56 appears as "₱1235" in the footer and "₱1234.56" in the breakdown.
        binding.tvPrFooterTotal.text = "₱${String.format(Locale.US, "%.0f", paymentTotal)}"

        // The fee row appears only when the helper returns a positive fee.
        if (fee > 0f) {
            binding.rlPrPaymongoFee.visibility = View.VISIBLE
            binding.tvPrPaymongoFeeLabel.text = PaymongoFeeHelper.breakdownLabel(refundPolicy)
            binding.tvPrPaymongoFeePrice.text = "₱${String.format(Locale.US, "%.2f", fee)}"
        } else {
            binding.rlPrPaymongoFee.visibility = View.GONE
        }

        // Reservation fee (upon reservation)
        val reservationUpon = facility?.reservationFeeUpon?.toFloatOrNull() ?: 0f
        val reservationUponType = (facility?.reservationFeeUponType ?: "manual").lowercase(Locale.US)
        if (reservationUpon > 0f && reservationUponType == "percentage") {
            val pct = reservationUpon.coerceIn(0f, 100f)
            val amt = (subtotal * (pct / 100f)).coerceAtLeast(0f)
            binding.tvPrReservationUponPrice.text = "₱${String.format(Locale.US, "%.2f", amt)}"
        }

        // Discount row
        if (cachedHasDiscount && cachedDiscountAmount > 0f) {
            binding.rlPrDiscount.visibility = View.VISIBLE
            binding.tvPrDiscountLabel.text = formatDiscountPercentLabel(cachedDiscountPercent)
            binding.tvPrDiscountPrice.text = "-₱${String.format(Locale.US, "%.2f", cachedDiscountAmount)}"
        } else {
            binding.rlPrDiscount.visibility = View.GONE
        }
    }

    /**
     * Without a saved user id, the discount values passed in the Intent are kept unchanged.
     * Otherwise, after the cache sync finishes, the discount is recomputed and the totals are
     * redrawn.
     */
    private fun refreshDiscountFromServer() {
        val uid = getSharedPreferences("schedulink_prefs", android.content.Context.MODE_PRIVATE)
            .getString("user_id", null) ?: return
        ResidentVerificationCache.sync(this, uid, cachedBarangayId) {
            runOnUiThread {
                val facility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
                else @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_FACILITY)
                applyLatestDiscountValues()
                updateDiscountDisplay(facility)
            }
        }
    }

    // ── Populate UI from Intent ───────────────────────────────────────────

    private fun populateUI() {
        val i            = intent
        val facility     = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            i.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
        else @Suppress("DEPRECATION") i.getParcelableExtra(EXTRA_FACILITY)

        val imageUrl     = i.getStringExtra(EXTRA_IMAGE_URL)

        // ── Facility Card ────────────────────────────────────────────────
        binding.tvPrFacilityName.text = facility?.name ?: "—"
        binding.tvPrFacilityType.text = facility?.typeName ?: "Facility"
        binding.tvPrLocation.text     = facility?.location ?: "—"
        // A missing rating shows "— (User Reviews)".
        binding.tvPrRating.text       = "${facility?.rating ?: "—"} (User Reviews)"

        val rawImg  = facility?.imageUrl ?: imageUrl
        // Drops one leading slash before building the asset URL, so "/img/a.jpg" becomes
        // "img/a.jpg". The placeholder image covers both loading and failure.
        val cleanImg = if (rawImg?.startsWith("/") == true) rawImg.substring(1) else rawImg
        Glide.with(this)
            .load(ApiConfig.assetUrl(cleanImg))
            .placeholder(R.drawable.facility_placeholder)
            .error(R.drawable.facility_placeholder)
            .into(binding.ivPrFacility)

        // ── Event Details ────────────────────────────────────────────────
        binding.tvPrEventType.text     = i.getStringExtra(EXTRA_EVENT_TYPE) ?: "—"
        binding.tvPrPriorityLevel.text = i.getStringExtra(EXTRA_PRIORITY_LVL) ?: "—"
        binding.tvPrOrganizer.text     = i.getStringExtra(EXTRA_ORGANIZER) ?: "—"

        val people = i.getIntExtra(EXTRA_PEOPLE, 0)
        // Only exactly 1 uses the singular. For example, 0 gives "0 People".
        binding.tvPrPeople.text = if (people == 1) "1 Person" else "$people People"

        // Date + time range
        val startMs = i.getLongExtra(EXTRA_START_MS, 0L)
        val endMs   = i.getLongExtra(EXTRA_END_MS,   0L)
        val startTm = i.getStringExtra(EXTRA_START_TIME) ?: ""
        val endTm   = i.getStringExtra(EXTRA_END_TIME)   ?: ""

        val sdf = SimpleDateFormat("MMM d, yyyy", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("Asia/Manila")
        }
        // A missing start defaults to 0 ms and is formatted like any other timestamp.
        val startDate = sdf.format(startMs)
        // A missing end reuses the start, which yields a single date.
        val endDate   = sdf.format(if (endMs > 0L) endMs else startMs)
        // Shows one date when the start and end format to the same day, otherwise "start → end".
        val dateRange = if (startDate == endDate) startDate else "$startDate → $endDate"
        binding.tvPrDateTime.text = "$dateRange  •  $startTm – $endTm"

        // ── Optional fields ──────────────────────────────────────────────
        val addonsStr = i.getStringExtra(EXTRA_ADDONS_STR) ?: ""
        if (addonsStr.isNotEmpty()) {
            binding.llPrAddons.visibility    = View.VISIBLE
            binding.vPrAddonsSep.visibility  = View.VISIBLE
            binding.tvPrAddons.text          = addonsStr
        }

        val notes = i.getStringExtra(EXTRA_NOTES) ?: ""
        if (notes.isNotEmpty()) {
            binding.llPrNotes.visibility    = View.VISIBLE
            binding.vPrNotesSep.visibility  = View.VISIBLE
            binding.tvPrNotes.text          = notes
        }

        val attachName = i.getStringExtra(EXTRA_ATTACH_NAME)
        if (!attachName.isNullOrEmpty()) {
            binding.llPrAttachment.visibility = View.VISIBLE
            binding.vPrAttachSep.visibility   = View.VISIBLE
            binding.tvPrAttachment.text       = attachName
        }

        // ── Chairs / Tables excess notice ────────────────────────────────
        val excessCh = i.getIntExtra(EXTRA_EXCESS_CH, 0)
        val excessTb = i.getIntExtra(EXTRA_EXCESS_TB,  0)
        // Example: 1 excess chair and 3 excess tables give "1 additional chair beyond current
        // stock and 3 additional tables beyond current stock".
        if (excessCh > 0 || excessTb > 0) {
            val notices = mutableListOf<String>()
            if (excessCh > 0) notices += "$excessCh additional chair${if (excessCh > 1) "s" else ""} beyond current stock"
            if (excessTb  > 0) notices += "$excessTb additional table${if (excessTb > 1) "s" else ""} beyond current stock"
            binding.tvPrExcessNotice.text =
                "⚠ We'll do our best to accommodate ${notices.joinToString(" and ")}. " +
                "Our team will coordinate with you prior to the event."
            binding.tvPrExcessNotice.visibility = View.VISIBLE
        }

        // ── Auto-flag badge ──────────────────────────────────────────────
        val autoFlagged = i.getBooleanExtra(EXTRA_AUTO_FLAGGED, false)
        // The badge is only ever shown here, never hidden.
        if (autoFlagged) binding.tvPrAutoFlag.visibility = View.VISIBLE

        // ── Pricing — TOTAL COST breakdown ──────────────────────────────
        val basePrc  = i.getFloatExtra(EXTRA_BASE_PRICE, 0f)
        val reservationUpon = facility?.reservationFeeUpon?.toFloatOrNull() ?: 0f
        val reservationUponType =
            (facility?.reservationFeeUponType ?: "manual").lowercase(Locale.US)
        val chairs   = i.getIntExtra(EXTRA_CHAIRS,  0)
        val tables   = i.getIntExtra(EXTRA_TABLES,  0)
        val chPrc    = i.getFloatExtra(EXTRA_CHAIR_PRICE,  0f)
        val tbPrc    = i.getFloatExtra(EXTRA_TABLE_PRICE,  0f)
        val lPrc     = i.getFloatExtra(EXTRA_LIGHTING_PRC, 0f)
        val sPrc     = i.getFloatExtra(EXTRA_SOUND_PRC,    0f)
        val stPrc    = i.getFloatExtra(EXTRA_STAGE_PRC,    0f)

        val lName  = i.getStringExtra(EXTRA_LIGHTING_NAME)
        val sName  = i.getStringExtra(EXTRA_SOUND_NAME)
        val stName = i.getStringExtra(EXTRA_STAGE_NAME)
        val bName  = i.getStringExtra(EXTRA_BLEACHER_NAME)
        val fName  = i.getStringExtra(EXTRA_FAN_NAME)
        val sbName = i.getStringExtra(EXTRA_SCOREBOARD_NAME)

        val stType = i.getStringExtra(EXTRA_STAGE_TYPE)
        val bType  = i.getStringExtra(EXTRA_BLEACHER_TYPE)
        val fType  = i.getStringExtra(EXTRA_FAN_TYPE)
        val sbType = i.getStringExtra(EXTRA_SCOREBOARD_TYPE)

        cachedBarangayId      = i.getStringExtra(EXTRA_BARANGAY_ID)
        // The subtotal extra wins, then the total extra, then 0.
        cachedSubtotal        = i.getFloatExtra(EXTRA_SUBTOTAL_PRICE, i.getFloatExtra(EXTRA_TOTAL_PRICE, 0f))
        cachedDiscountPercent = i.getFloatExtra(EXTRA_DISCOUNT_PERCENT, 0f)
        cachedDiscountAmount  = i.getFloatExtra(EXTRA_DISCOUNT_AMOUNT, 0f)
        cachedHasDiscount     = i.getBooleanExtra(EXTRA_HAS_DISCOUNT, false)
        // Without a final price extra, the total equals the subtotal.
        cachedTotal           = i.getFloatExtra(EXTRA_FINAL_PRICE, cachedSubtotal)
        // Fills in a missing discount amount when the Intent sets the flag and a percent. Example:
        // subtotal 2000 and 20 percent give amount 400 and total 1600.
        if (cachedHasDiscount && cachedDiscountAmount <= 0f && cachedDiscountPercent > 0f) {
            cachedDiscountAmount = cachedSubtotal * (cachedDiscountPercent / 100f)
            cachedTotal = (cachedSubtotal - cachedDiscountAmount).coerceAtLeast(0f)
        }
        val subtotal = cachedSubtotal
        // Splits the subtotal by the factor 1.2, and the remainder is shown as the surcharge.
        // Example: subtotal 1200 gives base 1000 and surcharge 200.
        val base     = subtotal / 1.2f
        val fee      = subtotal - base

        // Either the discounted total or the subtotal. It is used for the percentage reservation
        // fee.
        val totalForFees = bookingTotalBeforePaymongoFee()

        val rateType = i.getStringExtra(EXTRA_RATE_TYPE) ?: "per_hour"
        // Inclusive day count from the raw millisecond difference. An end equal to the start gives
        // 1, and an end 48 hours later gives 3. A missing start, or an end before the start, gives
        // 1.
        val numDays  = if (startMs > 0 && endMs >= startMs) {
            ((endMs - startMs) / (1000L * 60 * 60 * 24) + 1L).toInt().coerceAtLeast(1)
        } else 1

        // Parses 12-hour text into minutes since midnight. For example, "1:30 PM" gives 810 and
        // "12:15 AM" gives 15. Any parse failure gives 0.
        fun toMinPr(t: String): Int {
            return try {
                val up = t.uppercase(Locale.ROOT).trim()
                val isPm = up.contains("PM")
                val parts = up.replace("AM", "").replace("PM", "").trim().split(":")
                var h = parts[0].trim().toInt()
                val m = if (parts.size > 1) parts[1].trim().toInt() else 0
                if (isPm && h != 12) h += 12
                if (!isPm && h == 12) h = 0
                h * 60 + m
            } catch (e: Exception) { 0 }
        }
        // Only per-hour rates use the real span. Example: 8:00 AM to 11:30 AM gives 210 minutes,
        // which is 3.5 hours. A span of 0 or less, which includes unparsable times and an end
        // earlier in the day than the start, counts as 60 minutes. Other rate types use 1.
        val durationHours = if (rateType == "per_hour" && startTm.isNotEmpty() && endTm.isNotEmpty()) {
            val diff = toMinPr(endTm) - toMinPr(startTm)
            (if (diff > 0) diff else 60) / 60f
        } else 1f

        // BookingAddonHelper builds both the label and the amount from the rate type, base price,
        // hours and days.
        val facilityLine = BookingAddonHelper.buildFacilityBillingLine(rateType, basePrc, durationHours, numDays)
        binding.tvPrBaseLabel.text = facilityLine.label
        binding.tvPrBasePrice.text = "₱${String.format(Locale.US, "%.2f", facilityLine.amount)}"

        // Reservation fee (upon reservation)
        if (reservationUpon > 0f) {
            binding.rlPrReservationUpon.visibility = View.VISIBLE
            if (reservationUponType == "percentage") {
                val pct = reservationUpon.coerceIn(0f, 100f)
                val amt = (totalForFees * (pct / 100f)).coerceAtLeast(0f)
                binding.tvPrReservationUponLabel.text =
                    "Reservation Fee (upon reservation • ${String.format(Locale.US, "%.0f", pct)}%)"
                binding.tvPrReservationUponPrice.text = "₱${String.format(Locale.US, "%.2f", amt)}"
            } else {
                binding.tvPrReservationUponLabel.text = "Reservation Fee (upon reservation)"
                binding.tvPrReservationUponPrice.text = "₱${String.format(Locale.US, "%.2f", reservationUpon)}"
            }
        } else {
            binding.rlPrReservationUpon.visibility = View.GONE
        }

        // When the extra is absent, 30 chairs are passed to the chairs billing line as free.
        val freeChairs = i.getIntExtra(EXTRA_FREE_CHAIRS, 30)
        bindBillingRow(
            binding.rlPrChairs,
            binding.tvPrChairsLabel,
            binding.tvPrChairsPrice,
            BookingAddonHelper.buildChairsBillingLine(chairs, freeChairs, chPrc)
        )
        bindBillingRow(
            binding.rlPrTables,
            binding.tvPrTablesLabel,
            binding.tvPrTablesPrice,
            BookingAddonHelper.buildTablesBillingLine(tables, tbPrc)
        )
        // Uses the per-day light hours from the Intent when positive, otherwise the booking's
        // duration.
        val lightsHoursPerDay = i.getFloatExtra(EXTRA_LIGHTS_HOURS_PER_DAY, 0f).takeIf { it > 0f }
            ?: durationHours
        val lightsOnTime = i.getStringExtra(EXTRA_LIGHTS_ON_TIME)
        val lightsOffTime = i.getStringExtra(EXTRA_LIGHTS_OFF_TIME)
        // The schedule hint, for example " (6:00 PM–10:00 PM)", is appended only when both the on
        // time and the off time are present.
        val lightsScheduleHint = if (!lightsOnTime.isNullOrBlank() && !lightsOffTime.isNullOrBlank()) {
            " ($lightsOnTime–$lightsOffTime)"
        } else null
        bindBillingRow(
            binding.rlPrLighting,
            binding.tvPrLightingLabel,
            binding.tvPrLightingPrice,
            BookingAddonHelper.buildBillingLine(
                "Lighting",
                lName,
                lPrc,
                i.getStringExtra(EXTRA_LIGHTING_TYPE) ?: "per_hour",
                lightsHoursPerDay,
                numDays,
                timeRange = lightsScheduleHint
            )
        )
        // Sound is always billed as a flat rate for one day, whatever the rate type or span.
        bindBillingRow(
            binding.rlPrSound,
            binding.tvPrSoundLabel,
            binding.tvPrSoundPrice,
            BookingAddonHelper.buildBillingLine("Sound", sName, sPrc, "flat", durationHours, 1)
        )
        bindBillingRow(
            binding.rlPrStage,
            binding.tvPrStageLabel,
            binding.tvPrStagePrice,
            BookingAddonHelper.buildBillingLine("Stage", stName, stPrc, stType, durationHours, numDays)
        )
        bindBillingRow(
            binding.rlPrBleachers,
            binding.tvPrBleachersLabel,
            binding.tvPrBleachersPrice,
            BookingAddonHelper.buildBillingLine(
                "Bleachers",
                bName,
                i.getFloatExtra(EXTRA_BLEACHER_PRC, 0f),
                bType,
                durationHours,
                numDays
            )
        )
        bindBillingRow(
            binding.rlPrFans,
            binding.tvPrFansLabel,
            binding.tvPrFansPrice,
            BookingAddonHelper.buildBillingLine(
                "Fans",
                fName,
                i.getFloatExtra(EXTRA_FAN_PRC, 0f),
                fType,
                durationHours,
                numDays
            )
        )
        bindBillingRow(
            binding.rlPrScoreboard,
            binding.tvPrScoreboardLabel,
            binding.tvPrScoreboardPrice,
            BookingAddonHelper.buildBillingLine(
                "Score Board",
                sbName,
                i.getFloatExtra(EXTRA_SCOREBOARD_PRC, 0f),
                sbType,
                durationHours,
                numDays
            )
        )
        // Shows the surcharge from the 1.2 split above, for example "+₱200.00".
        binding.tvPrSurcharge.text = "+₱${String.format(Locale.US, "%.2f", fee)}"

        // Runs after the rows are bound so the total, fee and discount rows reflect the cached
        // pricing. It is drawn again later once the refund policy and verification data arrive.
        updateDiscountDisplay(facility)

        // Cached fields
        cachedStartTime    = i.getStringExtra(EXTRA_START_TIME)
        cachedEndTime      = i.getStringExtra(EXTRA_END_TIME)
        cachedFacilityName = facility?.name ?: i.getStringExtra(EXTRA_FACILITY_ID)
    }

    // ── Submit priority booking ───────────────────────────────────────────

    private fun convertTo24Hour(t: String?): String {
        if (t.isNullOrEmpty()) return ""
        return try {
            val out = SimpleDateFormat("HH:mm:ss", Locale.US)
            val inp = try { SimpleDateFormat("h:mm a", Locale.US).parse(t.uppercase(Locale.ROOT).trim()) }
                      catch (e: Exception) { SimpleDateFormat("hh:mm a", Locale.US).parse(t.uppercase(Locale.ROOT).trim()) }
            inp?.let { out.format(it) } ?: t
        } catch (e: Exception) { t }
    }

    /**
     * Runs a conflict check before posting. A closed-day result stops here with a dialog; any
     * other result, including a failed check, continues to performPrioritySubmit with values read
     * from the Intent now.
     */
    private fun submitPriorityBooking() {
        isSubmitting = true
        // Disabled at once so the button cannot be tapped again before updateSubmitEnabled runs.
        binding.btnPrSubmit.isEnabled = false
        binding.btnPrSubmit.text = "Submitting…"
        updateSubmitEnabled()

        val prefs  = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        // Without a saved user id, the button is restored and nothing is sent.
        val userId = prefs.getString("user_id", null) ?: run {
            Toast.makeText(this, "Session expired. Please log in again.", Toast.LENGTH_LONG).show()
            resetButton(); return
        }

        val i = intent
        val facilityId   = i.getStringExtra(EXTRA_FACILITY_ID) ?: ""
        val facObj       = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            i.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
        else @Suppress("DEPRECATION") i.getParcelableExtra(EXTRA_FACILITY)
        val facilityName = facObj?.name ?: ""

        val startMs  = i.getLongExtra(EXTRA_START_MS, 0L)
        val endMs    = i.getLongExtra(EXTRA_END_MS,   0L)
        // Seconds format: "08:30:00"
        val timeSlot = convertTo24Hour(i.getStringExtra(EXTRA_START_TIME))
        val endTime  = convertTo24Hour(i.getStringExtra(EXTRA_END_TIME))
        val people   = i.getIntExtra(EXTRA_PEOPLE, 0).toString()
        val addons   = i.getStringExtra(EXTRA_ADDONS_STR) ?: ""
        val chairs   = i.getIntExtra(EXTRA_CHAIRS,  0).toString()
        val tables   = i.getIntExtra(EXTRA_TABLES,  0).toString()
        val lId      = i.getStringExtra(EXTRA_LIGHTING_ID)   ?: ""
        val sId      = i.getStringExtra(EXTRA_SOUND_ID)      ?: ""
        val stId     = i.getStringExtra(EXTRA_STAGE_ID)      ?: ""
        val bId      = i.getStringExtra(EXTRA_BLEACHER_ID)   ?: ""
        val fId      = i.getStringExtra(EXTRA_FAN_ID)        ?: ""
        val sbId     = i.getStringExtra(EXTRA_SCOREBOARD_ID) ?: ""
        val subtotal = cachedSubtotal
        // The same choice as bookingTotalBeforePaymongoFee: the discounted total when active and
        // positive, else the subtotal. The payment fee is never included.
        val total         = if (cachedHasDiscount && cachedTotal > 0f) cachedTotal else cachedSubtotal

        val eventType    = i.getStringExtra(EXTRA_EVENT_TYPE)    ?: ""
        val priorityLvl  = i.getStringExtra(EXTRA_PRIORITY_LVL)  ?: ""
        val organizer    = i.getStringExtra(EXTRA_ORGANIZER)     ?: ""
        val notes        = i.getStringExtra(EXTRA_NOTES)         ?: ""
        val autoFlagged  = i.getBooleanExtra(EXTRA_AUTO_FLAGGED, false)
        val outsideHours = i.getBooleanExtra(EXTRA_OUTSIDE_HRS, false)
        val excessCh     = i.getIntExtra(EXTRA_EXCESS_CH, 0)
        val excessTb     = i.getIntExtra(EXTRA_EXCESS_TB, 0)
        val attachName   = i.getStringExtra(EXTRA_ATTACH_NAME)
        val attachUriStr = i.getStringExtra(EXTRA_ATTACH_URI)

        // Normalize start and end dates to midnight in Asia/Manila
        val midnightMs = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila")).apply {
            timeInMillis = startMs
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0);      set(Calendar.MILLISECOND, 0)
        }.timeInMillis

        // A missing end uses the start's midnight, making the booking a single day.
        val endDateMs: Long = if (endMs > 0L) {
            Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila")).apply {
                timeInMillis = endMs
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0);      set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        } else midnightMs

        // The original 12-hour strings are kept for the dialogs, while the converted 24-hour
        // values are sent to the server.
        val conflictStartTime = i.getStringExtra(EXTRA_START_TIME) ?: ""
        val conflictEndTime   = i.getStringExtra(EXTRA_END_TIME)   ?: ""

        // Replaces any earlier check still in flight.
        scheduleCheckCall?.cancel()
        scheduleCheckCall = RetrofitClient.instance.checkBookingConflict(
            facilityId = facilityId,
            timestamp = midnightMs,
            startTime = timeSlot,
            endTime = endTime,
            endTimestamp = endDateMs
        )
        scheduleCheckCall?.enqueue(object : retrofit2.Callback<ConflictCheckResponse> {
            override fun onResponse(
                call: retrofit2.Call<ConflictCheckResponse>,
                response: retrofit2.Response<ConflictCheckResponse>
            ) {
                if (isFinishing || isDestroyed) return
                val result = response.body()
                // Either a true isClosedDay flag or the code "CLOSED_DAY" counts as closed. Then
                // the button resets and the closed-day dialog replaces the submission.
                val isClosedDay = result?.isClosedDay == true || result?.code == "CLOSED_DAY"
                if (isClosedDay) {
                    resetButton()
                    showClosedDayDialog(
                        facilityName, midnightMs, endDateMs,
                        conflictStartTime, conflictEndTime, result?.message
                    )
                    return
                }
                // Every other outcome submits, including HTTP errors and a null body. Conflicts
                // returned by the server are handled in performPrioritySubmit.
                performPrioritySubmit(
                    userId, facilityId, facilityName, midnightMs, endDateMs,
                    timeSlot, endTime, people, addons, chairs, tables,
                    lId, sId, stId, bId, fId, sbId, subtotal, total,
                    eventType, priorityLvl, organizer, notes, autoFlagged,
                    outsideHours, excessCh, excessTb, attachName, attachUriStr,
                    conflictStartTime, conflictEndTime
                )
            }
            // A network failure of the check still submits. A cancelled check does nothing.
            override fun onFailure(call: retrofit2.Call<ConflictCheckResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                performPrioritySubmit(
                    userId, facilityId, facilityName, midnightMs, endDateMs,
                    timeSlot, endTime, people, addons, chairs, tables,
                    lId, sId, stId, bId, fId, sbId, subtotal, total,
                    eventType, priorityLvl, organizer, notes, autoFlagged,
                    outsideHours, excessCh, excessTb, attachName, attachUriStr,
                    conflictStartTime, conflictEndTime
                )
            }
        })
    }

    /**
     * The label shows a date range when the end is after the start, otherwise a single date. The
     * dialog's action callback finishes this activity.
     */
    private fun showClosedDayDialog(
        facilityName: String, startMs: Long, endMs: Long,
        startTime: String, endTime: String, message: String?
    ) {
        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("Asia/Manila")
        }
        val dateLabel = if (endMs > startMs)
            "${sdf.format(Date(startMs))} – ${sdf.format(Date(endMs))}"
        else sdf.format(Date(startMs))
        ScheduleDialogHelper.showClosedDayDialog(
            context = this,
            facilityName = facilityName,
            dateLabel = dateLabel,
            timeSlot = "$startTime – $endTime",
            message = message
        ) { finish() }
    }

    /**
     * Sends the booking as multipart form data through the shared OkHttp client, then routes the
     * outcome by the JSON status and code. Every failure path calls resetButton so the user can
     * try again.
     */
    private fun performPrioritySubmit(
        userId: String, facilityId: String, facilityName: String,
        startMs: Long, endDateMs: Long,
        timeSlot: String, endTime: String,
        people: String, addons: String, chairs: String, tables: String,
        lId: String, sId: String, stId: String, bId: String, fId: String, sbId: String,
        subtotal: Float, total: Float,
        eventType: String, priorityLvl: String, organizer: String, notes: String,
        autoFlagged: Boolean, outsideHours: Boolean,
        excessCh: Int, excessTb: Int,
        attachName: String?, attachUriStr: String?,
        conflictStartTime: String, conflictEndTime: String
    ) {
        // Every field is sent as a string. Booleans become "1" or "0", and payment_type is always
        // "full". Missing add-on ids are sent as empty strings.
        val multipart = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("user_id",          userId)
            .addFormDataPart("facility_id",      facilityId)
            .addFormDataPart("facility_name",    facilityName)
            .addFormDataPart("timestamp",        startMs.toString())
            .addFormDataPart("time_slot",        timeSlot)
            .addFormDataPart("end_time",         endTime)
            .addFormDataPart("people_count",     people)
            .addFormDataPart("addons",           addons)
            .addFormDataPart("chairs_count",     chairs)
            .addFormDataPart("tables_count",     tables)
            .addFormDataPart("lighting_id",      lId)
            .addFormDataPart("sound_id",         sId)
            .addFormDataPart("stage_id",         stId)
            .addFormDataPart("bleacher_id",      bId)
            .addFormDataPart("fan_id",           fId)
            .addFormDataPart("scoreboard_id",    sbId)
            .addFormDataPart("total_price",      total.toString())
            .addFormDataPart("subtotal_price",   subtotal.toString())
            .addFormDataPart("end_date_ms",      endDateMs.toString())
            .addFormDataPart("event_type",       eventType)
            .addFormDataPart("priority_level",   priorityLvl)
            .addFormDataPart("organizer_name",   organizer)
            .addFormDataPart("priority_notes",   notes)
            .addFormDataPart("is_auto_flagged",  if (autoFlagged) "1" else "0")
            .addFormDataPart("is_outside_hours", if (outsideHours) "1" else "0")
            .addFormDataPart("excess_chairs",    excessCh.toString())
            .addFormDataPart("excess_tables",    excessTb.toString())
            .addFormDataPart("payment_type",     "full")

        // Optional attachment
        if (!attachUriStr.isNullOrEmpty()) {
            // The whole attachment is read into memory. If it cannot be read, the submission is
            // abandoned rather than sent without the document.
            try {
                val uri = Uri.parse(attachUriStr)
                contentResolver.openInputStream(uri)?.use { stream ->
                    val bytes    = stream.readBytes()
                    val mimeType = contentResolver.getType(uri) ?: "application/octet-stream"
                    multipart.addFormDataPart(
                        "attachment",
                        attachName ?: "attachment",
                        bytes.toRequestBody(mimeType.toMediaTypeOrNull())
                    )
                } ?: throw IOException("Unable to open attachment")
            } catch (e: Exception) {
                Log.w("PriorityReview", "Attachment read failed: ${e.message}")
                resetButton()
                Toast.makeText(this, "Unable to read the attached document. Please attach it again.", Toast.LENGTH_LONG).show()
                return
            }
        }

        // The URL is built by appending the script name to ApiConfig.API_BASE_URL.
        val request = Request.Builder()
            .url(ApiConfig.API_BASE_URL + "create_priority_booking.php")
            .post(multipart.build())
            .build()

        // OkHttp runs these callbacks on a background thread, so every view update is wrapped in
        // runOnUiThread.
        RetrofitClient.httpClient.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                Log.e("PrioritySubmit", "Submit failed: ${e.message}")
                runOnUiThread {
                    resetButton()
                    // Any error message containing "timeout", in any letter case, gets the
                    // dedicated timeout hint. Other errors show the raw message.
                    val msg = if (e.message.orEmpty().contains("timeout", true))
                        "Booking timed out. Check XAMPP is running, then try again."
                    else
                        "Network error: ${e.message}"
                    Toast.makeText(this@PriorityReviewActivity, msg, Toast.LENGTH_LONG).show()
                }
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                // The body can be read only once, so it is kept as a string for both parsing and
                // logging.
                val raw = response.body?.string() ?: ""
                Log.d("PrioritySubmit", "Submit response: $raw")
                // Skips any text before the first '{'. For example, "xyz{"status":"success"}"
                // parses from the brace. With no brace at all, the whole string is used and the
                // parse fails into the catch below.
                val jsonStr = raw.substring(raw.indexOf('{').takeIf { it >= 0 } ?: 0)
                try {
                    val json      = JSONObject(jsonStr)
                    val status    = json.optString("status")
                    val bookingId = json.optString("booking_id", "")

                    // Only the exact lowercase "success" counts here.
                    if (status == "success") {
                        runOnUiThread {
                            BookingReminderManager.refreshIfEnabled(this@PriorityReviewActivity)
                            // Reports how many standard bookings the server cancelled, and only
                            // when that count is above 0.
                            val overriddenCount = json.optInt("overridden_count", 0)
                            if (overriddenCount > 0) {
                                Toast.makeText(
                                    this@PriorityReviewActivity,
                                    "$overriddenCount overlapping standard booking(s) were automatically cancelled.",
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            // With a booking id, the flow continues to the reservation-fee QR.
                            // Without one, it returns straight to the main screen.
                            if (bookingId.isNotBlank()) {
                                maybeLaunchReservationFeeQr(
                                    bookingId = bookingId,
                                    userId = userId,
                                    facilityName = facilityName,
                                    timeSlot = timeSlot,
                                    endTime = endTime,
                                    totalCost = total
                                )
                            } else {
                                Toast.makeText(
                                    this@PriorityReviewActivity,
                                    "Booking submitted!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                goToMain()
                            }
                        }

                    } else {
                        // A missing message falls back to "Submission failed".
                        val code     = json.optString("code", "")
                        val conflLvl = json.optString("conflicting_level", "")
                        val msg      = json.optString("message", "Submission failed")

                        if (code == "PRIORITY_CONFLICT") {
                            // Capitalizes the first letter of the conflicting level, for example
                            // "high" to "High".
                            val conflLabel = conflLvl.replaceFirstChar { it.uppercase() }
                            val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.US).apply {
                                timeZone = TimeZone.getTimeZone("Asia/Manila")
                            }
                            // Uses only the start day, even for a multi-day booking.
                            val dateStr = sdf.format(Date(startMs))
                            val timeStr = "$conflictStartTime – $conflictEndTime"
                            runOnUiThread {
                                resetButton()
                                ConflictDialog(
                                    this@PriorityReviewActivity,
                                    facilityName, dateStr, timeStr,
                                    "$conflLabel Priority booking exists",
                                    conflictStartTime, conflictEndTime, false
                                ) { }.also { dialog ->
                                    dialog.show()
                                    // Replaces the dialog's texts once it is showing with
                                    // priority-specific wording and a button label.
                                    dialog.overrideTexts(
                                        "Priority Conflict",
                                        "This facility already has a $conflLabel priority booking for the " +
                                        "selected dates. Your booking cannot be submitted unless you have a " +
                                        "higher priority level.\n\nPlease select different dates or contact " +
                                        "the barangay office for assistance.",
                                        "Select Other Dates"
                                    )
                                }
                            }
                            return
                        }
                        // Same closed-day dialog as the pre-check, shown with the server's
                        // message.
                        if (code == "CLOSED_DAY") {
                            runOnUiThread {
                                resetButton()
                                showClosedDayDialog(
                                    facilityName, startMs, endDateMs,
                                    conflictStartTime, conflictEndTime, msg
                                )
                            }
                            return
                        }
                        Log.e("PrioritySubmit", "Error: $msg")
                        runOnUiThread {
                            resetButton()
                            Toast.makeText(this@PriorityReviewActivity, msg, Toast.LENGTH_LONG).show()
                        }
                    }
                } catch (e: Exception) {
                    Log.e("PrioritySubmit", "Parse error: ${e.message} raw=$raw")
                    runOnUiThread {
                        resetButton()
                        Toast.makeText(this@PriorityReviewActivity, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    }
                }
            }
        })
    }

    /**
     * Clears the task so the review screens cannot be reached with Back, and asks MainActivity to
     * open its bookings view.
     */
    private fun goToMain() {
        startActivity(
            Intent(this, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("SWITCH_TO_BOOKINGS", true)
            }
        )
        finish()
    }

    /**
     * The single way to leave the submitting state: it clears the flag, re-evaluates the enabled
     * state and restores the label.
     */
    private fun resetButton() {
        isSubmitting = false
        updateSubmitEnabled()
        binding.btnPrSubmit.text = "Submit Request"
    }

    /**
     * Cancels the three stored Retrofit calls so their callbacks see isCanceled and return early.
     */
    override fun onDestroy() {
        refundPolicyCall?.cancel()
        qrCall?.cancel()
        scheduleCheckCall?.cancel()
        super.onDestroy()
    }

    /**
     * Reads the fee settings from the parcelled facility. A percentage of 10 on a total of 1500
     * gives 150. A fixed value of 2000 on a total of 1500 is clamped to 1500. A blank value,
     * non-numeric text or anything 0 or below gives 0.
     */
    private fun computeReservationFeeAmount(totalCost: Float): Float {
        val f = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getParcelableExtra(EXTRA_FACILITY, Facility::class.java)
        else
            @Suppress("DEPRECATION") intent.getParcelableExtra(EXTRA_FACILITY)

        val type = (f?.reservationFeeUponType ?: "manual").lowercase(Locale.US).trim()
        val raw = (f?.reservationFeeUpon ?: "").trim()
        val value = raw.toFloatOrNull() ?: 0f
        if (value <= 0f) return 0f

        return when (type) {
            "percentage" -> (totalCost * (value.coerceIn(0f, 100f) / 100f)).coerceIn(0f, totalCost)
            else -> value.coerceIn(0f, totalCost)
        }
    }

    /**
     * Runs only after a successful submission that returned a booking id. It either finishes
     * straight away when no upfront fee is due, or opens the QR payment screen for that fee.
     */
    private fun maybeLaunchReservationFeeQr(
        bookingId: String,
        userId: String,
        facilityName: String,
        timeSlot: String,
        endTime: String,
        totalCost: Float
    ) {
        val upfront = computeReservationFeeAmount(totalCost)
        // Amounts of 0.01 or less count as no fee, so the user goes straight to the main screen.
        if (upfront <= 0.01f) {
            Toast.makeText(this@PriorityReviewActivity, "Booking submitted!", Toast.LENGTH_SHORT).show()
            goToMain()
            return
        }

        // Cancels any earlier QR request before starting a new one.
        qrCall?.cancel()
        qrCall = RetrofitClient.instance.generatePaymentQr(
            bookingId = bookingId,
            userId = userId,
            amount = upfront,
            paymentType = "downpayment"
        )
        qrCall?.enqueue(object : retrofit2.Callback<QrPaymentResponse> {
            override fun onResponse(
                call: retrofit2.Call<QrPaymentResponse>,
                response: retrofit2.Response<QrPaymentResponse>
            ) {
                if (isFinishing || isDestroyed) return
                val body = response.body()
                // Requires an HTTP success, a status of exactly "success", and a non-empty token
                // and QR image. Otherwise the button is restored and the server message, or
                // "Unknown error", is shown.
                if (!response.isSuccessful || body?.status != "success" || body.token.isNullOrEmpty() || body.qrImage.isNullOrEmpty()) {
                    resetButton()
                    Toast.makeText(
                        this@PriorityReviewActivity,
                        "Failed to generate reservation fee QR: ${body?.message ?: "Unknown error"}",
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
                startActivity(
                    QrPaymentActivity.intentFromResponse(
                        this@PriorityReviewActivity,
                        body,
                        amount = upfront,
                        amountLabel = "Reservation Fee",
                        timeStart = timeSlot,
                        timeEnd = endTime,
                        isDownPayment = true,
                        userId = userId,
                        facilityName = facilityName
                    )
                )
                // Finishes so that Back from the payment screen does not return to this review.
                finish()
            }

            // Cancelled calls are ignored. Other failures restore the button so the user can try
            // again.
            override fun onFailure(call: retrofit2.Call<QrPaymentResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                resetButton()
                Toast.makeText(
                    this@PriorityReviewActivity,
                    "Network error generating QR. Please try again.",
                    Toast.LENGTH_LONG
                ).show()
            }
        })
    }

    // ── Companion: extra keys ──

    companion object {
        // Core
        const val EXTRA_FACILITY_ID     = "FACILITY_ID"
        /**
         * These strings are the keys the calling screen must use. The key string can differ from
         * the constant's name, for example the start time in milliseconds is stored under
         * "SELECTED_DATE".
         */
        const val EXTRA_FACILITY         = "FACILITY_DATA"
        const val EXTRA_START_MS         = "SELECTED_DATE"
        const val EXTRA_END_MS           = "PRIORITY_END_DATE"
        const val EXTRA_START_TIME       = "START_TIME"
        const val EXTRA_END_TIME         = "END_TIME"
        const val EXTRA_PEOPLE           = "PEOPLE_COUNT"
        const val EXTRA_ADDONS_STR       = "ADDONS_STRING"
        const val EXTRA_CHAIRS           = "CHAIRS_COUNT"
        const val EXTRA_TABLES           = "TABLES_COUNT"
        const val EXTRA_FINAL_PRICE      = "FINAL_PRICE"
        // Add-on IDs
        const val EXTRA_LIGHTING_ID      = "LIGHTING_ID"
        const val EXTRA_SOUND_ID         = "SOUND_ID"
        const val EXTRA_STAGE_ID         = "STAGE_ID"
        const val EXTRA_BLEACHER_ID      = "BLEACHER_ID"
        const val EXTRA_FAN_ID           = "FAN_ID"
        const val EXTRA_SCOREBOARD_ID    = "SCOREBOARD_ID"
        // Pricing breakdown
        const val EXTRA_BASE_PRICE       = "FACILITY_PRICE"
        /**
         * populateUI falls back to TOTAL_PRICE when this key is absent.
         */
        const val EXTRA_SUBTOTAL_PRICE   = "SUBTOTAL_PRICE"
        const val EXTRA_TOTAL_PRICE      = "TOTAL_PRICE"
        const val EXTRA_DISCOUNT_PERCENT = "DISCOUNT_PERCENT"
        const val EXTRA_DISCOUNT_AMOUNT  = "DISCOUNT_AMOUNT"
        const val EXTRA_HAS_DISCOUNT     = "HAS_DISCOUNT"
        const val EXTRA_BARANGAY_ID      = "BARANGAY_ID"
        const val EXTRA_CHAIR_PRICE      = "CHAIR_PRICE"
        const val EXTRA_TABLE_PRICE      = "TABLE_PRICE"
        const val EXTRA_LIGHTING_PRC     = "LIGHTING_PRICE"
        const val EXTRA_SOUND_PRC        = "SOUND_PRICE"
        const val EXTRA_STAGE_PRC        = "STAGE_PRICE"
        const val EXTRA_LIGHTING_NAME    = "LIGHTING_NAME"
        const val EXTRA_SOUND_NAME       = "SOUND_NAME"
        const val EXTRA_STAGE_NAME       = "STAGE_NAME"
        const val EXTRA_BLEACHER_NAME    = "BLEACHER_NAME"
        const val EXTRA_FAN_NAME         = "FAN_NAME"
        const val EXTRA_SCOREBOARD_NAME  = "SCOREBOARD_NAME"
        const val EXTRA_BLEACHER_PRC     = "BLEACHER_PRICE"
        const val EXTRA_FAN_PRC          = "FAN_PRICE"
        const val EXTRA_SCOREBOARD_PRC   = "SCOREBOARD_PRICE"
        const val EXTRA_RATE_TYPE        = "RATE_TYPE"
        const val EXTRA_LIGHTING_TYPE    = "LIGHTING_PRICE_TYPE"
        const val EXTRA_STAGE_TYPE        = "STAGE_PRICE_TYPE"
        const val EXTRA_BLEACHER_TYPE     = "BLEACHER_PRICE_TYPE"
        const val EXTRA_FAN_TYPE         = "FAN_PRICE_TYPE"
        const val EXTRA_SCOREBOARD_TYPE  = "SCOREBOARD_PRICE_TYPE"
        // Priority form fields
        const val EXTRA_EVENT_TYPE       = "EVENT_TYPE"
        const val EXTRA_PRIORITY_LVL     = "PRIORITY_LEVEL"
        const val EXTRA_ORGANIZER        = "ORGANIZER_NAME"
        const val EXTRA_CONTACT          = "CONTACT_INFO"
        const val EXTRA_NOTES            = "PRIORITY_NOTES_RAW"
        const val EXTRA_AUTO_FLAGGED     = "IS_AUTO_FLAGGED"
        const val EXTRA_IMAGE_URL        = "IMAGE_URL"
        const val EXTRA_OUTSIDE_HRS      = "IS_OUTSIDE_HOURS"
        // Excess notice
        const val EXTRA_EXCESS_CH        = "EXCESS_CHAIRS"
        const val EXTRA_EXCESS_TB        = "EXCESS_TABLES"
        /**
         * When absent, populateUI passes 30 as the free chair count.
         */
        const val EXTRA_FREE_CHAIRS      = "FREE_CHAIRS"
        const val EXTRA_LIGHTS_HOURS_PER_DAY = "LIGHTS_HOURS_PER_DAY"
        const val EXTRA_LIGHTS_ON_TIME       = "LIGHTS_ON_TIME"
        const val EXTRA_LIGHTS_OFF_TIME      = "LIGHTS_OFF_TIME"
        // Attachment
        const val EXTRA_ATTACH_URI       = "ATTACHMENT_URI"
        const val EXTRA_ATTACH_NAME      = "ATTACHMENT_NAME"
    }
}
