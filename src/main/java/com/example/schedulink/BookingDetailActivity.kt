/*
 * Shows one booking and runs the actions its state permits. onCreate renders the Parcelable from
 * the intent at once, then onResume replaces it with the matching server row and renders again, so
 * render must rebuild every view from the booking field alone. The status, the start and end
 * instants built from the day and the time strings, and the remaining balance decide which of the
 * edit, pay, cancel and rate buttons show. Dialogs send their requests through Retrofit callbacks
 * that ignore replies once the activity is finishing, turn the pressed button back on after a
 * failure, and refresh the screen by reloading, by a local copy or by closing it.
 */
package com.example.schedulink

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import com.bumptech.glide.Glide
import com.example.schedulink.databinding.ActivityBookingDetailBinding
import com.example.schedulink.databinding.DialogBookingAddonsBinding
import com.example.schedulink.databinding.DialogCancelBookingBinding
import com.example.schedulink.databinding.DialogPayBalanceBinding
import com.example.schedulink.databinding.DialogRatingBinding
import com.example.schedulink.databinding.DialogRefundPolicyBinding
import com.example.schedulink.databinding.ItemBillingLineBinding
import com.example.schedulink.databinding.ItemBookingAddonRowBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * One booking (extra BOOKING_DATA, refreshed from get_bookings.php on every resume): its status,
 * schedule, add-ons, priority fields and payment, and the actions its status allows: cancel (with
 * the refund policy accepted first), edit, pay the balance, rate once and file a complaint.
 */
class BookingDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBookingDetailBinding
    /**
     * Replaced wholesale by loadBooking and by the local copy after a rating; every view reads
     * from here through render.
     */
    private lateinit var booking: Booking
    /** The open cancel sheet's reason spinner, read when the cancellation is confirmed. */
    private var cancelReason: Spinner? = null

    /**
     * Read from preferences on each access, so it is an empty string when no user_id is stored
     * rather than null.
     */
    private val userId: String
        get() = getSharedPreferences("schedulink_prefs", MODE_PRIVATE).getString("user_id", null).orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookingDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.applyResponsiveInsets(top = true)
        binding.bookingDetailContent.applyResponsiveInsets(bottom = true)
        ResponsiveUi.constrainWidth(binding.bookingDetailContent, R.dimen.content_max_width)

        // Android 13 and later take the typed overload; older versions only have the untyped one.
        // If the extra is absent, the toast, finish and return come before any listener or render
        // touches the uninitialized booking.
        booking = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("BOOKING_DATA", Booking::class.java)
        else @Suppress("DEPRECATION") intent.getParcelableExtra("BOOKING_DATA")) ?: run {
            Toast.makeText(this, "Booking not found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        binding.btnDetailBack.setOnClickListener { finish() }
        binding.btnViewAddons.setOnClickListener { showAddonsSheet() }
        binding.btnCancelBooking.setOnClickListener { showCancelSheet() }
        binding.btnEditBooking.setOnClickListener { openEdit() }
        binding.btnPayBalance.setOnClickListener { showPayBalanceDialog() }
        binding.btnPayRemaining.setOnClickListener { showPayBalanceDialog() }
        binding.btnGiveRating.setOnClickListener { showRatingDialog() }
        binding.btnWriteComplaint.setOnClickListener { showComplaintDialog() }
        // Draws the booking from the extra at once; onResume, which follows, then fetches the
        // server copy.
        render()
    }

    override fun onResume() {
        super.onResume()
        // Back from editing or paying, the row on the server may have changed.
        if (::booking.isInitialized) loadBooking()
    }

    /**
     * Without an id there is nothing to look up. The reply is a list, and only the row whose id
     * matches is used; a null body or no match leaves the current booking and views as they are.
     */
    private fun loadBooking() {
        val id = booking.id ?: return
        RetrofitClient.instance.getBookings(userId, id).enqueue(object : Callback<List<Booking>> {
            override fun onResponse(call: Call<List<Booking>>, response: Response<List<Booking>>) {
                // Replies can arrive after the screen is closed; touching views then is skipped.
                if (isFinishing || isDestroyed) return
                val fresh = response.body()?.firstOrNull { it.id == id } ?: return
                booking = fresh
                render()
            }

            // The booking from the extra stays on screen.
            override fun onFailure(call: Call<List<Booking>>, t: Throwable) = Unit
        })
    }

    // ── Details ───────────────────────────────────────────────────────────────

    private fun render() {
        // Reads only the booking field and rewrites every view it manages, so calling it again
        // after a refresh or a local change leaves no stale state.
        val b = booking
        // Lowercasing with Locale.ROOT lets the when branches and ACTIVE match whatever case the
        // server sends; a null status becomes an empty string here while the label below still
        // says Pending.
        val status = b.status?.lowercase(Locale.ROOT).orEmpty()
        val priority = isPriority(b)

        // A leading slash is stripped before building the URL, and the bare path is used when
        // assetUrl gives null. An empty path loads nothing, so the view keeps whatever it already
        // shows.
        val path = b.imageUrl.orEmpty().removePrefix("/")
        if (path.isNotEmpty()) {
            Glide.with(this).load(ApiConfig.assetUrl(path) ?: path).placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder).centerCrop().into(binding.ivBookingDetailImage)
        }

        binding.tvBookingDetailStatus.text = b.status ?: "Pending"
        // Picks the pill background and text colour together; statuses outside the three named
        // groups, such as pending, get the soft pill and muted text.
        val (pill, colour) = when (status) {
            "approved", "confirmed" -> R.drawable.bg_status_pill_approved to ContextCompat.getColor(this, R.color.schedulink_accent)
            "rejected", "expired" -> R.drawable.bg_status_pill_rejected to Color.parseColor("#D97706")
            "cancelled", "cancel pending" -> R.drawable.bg_status_pill_cancelled to Color.parseColor("#DC2626")
            else -> R.drawable.pill_background_soft to ContextCompat.getColor(this, R.color.schedulink_text_muted)
        }
        binding.tvBookingDetailStatus.setBackgroundResource(pill)
        binding.tvBookingDetailStatus.setTextColor(colour)
        binding.tvReservationTypeBadge.text = if (priority) "Priority" else "Standard"
        binding.llRatedBadge.visibility = if (b.isRated == 1) View.VISIBLE else View.GONE

        binding.tvBookingDetailName.text = b.facilityName ?: "Facility"
        binding.tvBookingId.text = "Booking #${b.id.orEmpty()}"
        showOrHide(binding.tvBookingBarangay, b.barangayName)
        showOrHide(binding.tvBookedBy, b.bookerName?.let { "Booked by $it" })

        val start = dayMs(b.timestamp)
        // An end date only counts when it is later than the start; for example, an end on the same
        // instant as the start is dropped, and the booking shows as a single day. With no start,
        // any positive end passes the comparison against 0 but the date text still reads Date
        // unavailable.
        val end = dayMs(b.endDateMs)?.takeIf { it > (start ?: 0L) }
        binding.tvBookingDetailDate.text = when {
            start == null -> "Date unavailable"
            end == null -> formatDay(start)
            else -> "${formatDay(start)} → ${formatDay(end)}"
        }
        // Joins whichever of the two times exist: both give "8:00 AM – 10:00 AM", only the start
        // gives "8:00 AM", neither gives "Time unavailable".
        binding.tvBookingDetailTime.text = listOfNotNull(b.timeSlot, b.endTime).joinToString(" – ").ifEmpty { "Time unavailable" }
        // Only a count of exactly 1 drops the s, so a null count reads "0 guests".
        binding.tvBookingDetailGuests.text = "${b.peopleCount ?: 0} guest${if (b.peopleCount == 1) "" else "s"}"

        binding.llPriorityInfoSection.visibility = if (priority) View.VISIBLE else View.GONE
        // The priority views are only written for priority bookings; for others the section stays
        // hidden and keeps its previous text.
        if (priority) {
            binding.tvPriorityEventType.text = "Event: ${b.eventType ?: "—"}"
            binding.tvPriorityLevelDetail.text = "${b.priorityLevel ?: "Low"} priority"
            binding.tvPriorityOrganizer.text = "Organizer: ${b.organizerName ?: "—"}"
            binding.tvPriorityGuests.text = "${b.peopleCount ?: 0} expected guests"
            binding.tvPriorityStartDate.text = "Starts ${start?.let { formatDay(it) } ?: "—"}"
            binding.tvPriorityEndDate.text = "Ends ${(end ?: start)?.let { formatDay(it) } ?: "—"}"
            binding.tvPrDetailChairs.text = "Chairs: ${b.chairsCount ?: 0}"
            binding.tvPrDetailTables.text = "Tables: ${b.tablesCount ?: 0}"
            binding.tvPrDetailLighting.text = "Lighting: ${b.lightingName ?: "None"}"
            binding.tvPrDetailSound.text = "Sound: ${b.soundName ?: "None"}"
        }
        binding.llPriorityNotesSection.visibility =
            if (priority && !b.priorityNotes.isNullOrBlank()) View.VISIBLE else View.GONE
        // The text is set even when the section is hidden, which is harmless since it is not
        // shown.
        binding.tvPriorityNotes.text = b.priorityNotes
        binding.llPriorityAttachmentSection.visibility =
            if (priority && !b.attachmentName.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.tvPriorityAttachmentName.text = b.attachmentName

        val addons = addonRows(b)
        binding.llAddonsSection.visibility = if (addons.isEmpty()) View.GONE else View.VISIBLE
        // Rejoins each pair: ("Chairs:", "10") and ("Projector", "") give "Chairs: 10, Projector",
        // the trim dropping the space left by an empty value.
        binding.tvAddonsSummary.text = addons.joinToString(", ") { (label, value) -> "$label $value".trim() }
        binding.tvAddonsCountBadge.text = addons.size.toString()

        val total = b.totalPrice ?: 0f
        val paid = b.paidAmount ?: 0f
        val discount = b.discountAmount ?: 0f
        val remaining = remaining(b)
        // The server's payment_status wins when it is non-blank; otherwise it is derived, for
        // example total 1000, paid 400 and no remaining_balance give remaining 600 and so
        // "partial".
        val payStatus = b.paymentStatus?.takeIf { it.isNotBlank() }
            ?: if (remaining <= 0f) "paid" else if (paid > 0f) "partial" else "unpaid"
        binding.tvPaymentStatus.text = "Payment"
        binding.tvPaymentStatusBadge.text = payStatus.replaceFirstChar { it.titlecase(Locale.ROOT) }
        binding.tvPaymentStatusBadge.setTextColor(ContextCompat.getColor(this,
            if (payStatus.equals("paid", true)) R.color.active_green else R.color.schedulink_accent))
        showOrHide(binding.tvPaymentMethod, b.paymentMethod?.let { "Method: $it" })
        showOrHide(binding.tvPaymentDesc, b.paymentType?.let { "Payment type: $it" })
        showOrHide(binding.tvPaymentDueDate,
            if (remaining > 0f && start != null) "Balance due before ${formatDay(start)}" else null)

        // Without a subtotal, the subtotal is rebuilt as total plus discount: total 900 and
        // discount 100 show ₱1,000.00.
        binding.tvBookingDetailTotal.text = "Subtotal ${peso(b.subtotalPrice ?: (total + discount))}"
        binding.llDiscountRowDetail.visibility = if (discount > 0f) View.VISIBLE else View.GONE
        binding.tvDiscountAmountDetail.text = "Discount −${peso(discount)}"
        binding.tvGrandTotal.text = "Total ${peso(total)}"
        binding.tvAmountPaid.text = "Paid ${peso(paid)}"
        binding.tvRemainingBalance.text = "Remaining balance"
        binding.tvBookingDetailRemainingBalance.text = peso(remaining)

        val active = status in ACTIVE
        // The 0.005 threshold keeps a float remainder under half a centavo from offering a
        // payment.
        val payable = active && remaining > 0.005f
        // The two pay buttons open the same dialog; which one shows depends only on whether
        // anything has been paid yet.
        binding.btnPayBalance.visibility = if (payable && paid <= 0f) View.VISIBLE else View.GONE
        binding.btnPayRemaining.visibility = if (payable && paid > 0f) View.VISIBLE else View.GONE
        val now = System.currentTimeMillis()
        // Adds the start time's minutes to the booking day: "2:30 PM" is 870 minutes, so
        // 52,200,000 ms; an unparseable time adds nothing.
        val startsAt = start?.let { it + (minutesOf(b.timeSlot) ?: 0) * 60_000L }
        // The end is the last day plus the end time's minutes, or plus a full 24 hours when the
        // end time does not parse.
        val endsAt = (end ?: start)?.let { it + (minutesOf(b.endTime) ?: (24 * 60)) * 60_000L }
        // Editing is only offered before the booking starts and while it is pending or awaiting
        // payment; a missing start counts as 0, which hides the button.
        binding.btnEditBooking.visibility =
            if ((status == "pending" || status == "awaiting payment") && (startsAt ?: 0L) > now) View.VISIBLE else View.GONE
        binding.btnCancelBooking.visibility = if (active && (endsAt ?: 0L) > now) View.VISIBLE else View.GONE
        // Rating needs an approved or confirmed booking that has ended and is not yet rated; a
        // missing end time keeps it hidden.
        binding.btnGiveRating.visibility = if ((status == "approved" || status == "confirmed") &&
            b.isRated != 1 && endsAt != null && endsAt < now) View.VISIBLE else View.GONE
    }

    private fun showOrHide(view: TextView, text: String?) {
        // Blank text hides the view as well as null does.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
        view.text = text
    }

    /** "Label: value" pairs of the add-ons string, or the counted fields when it is empty. */
    private fun addonRows(b: Booking): List<Pair<String, String>> {
        // Splits "Chairs: 10, Projector" into ("Chairs:", "10") and ("Projector", ""): the colon
        // is only put back on labels that had one, and a part without a colon gets an empty value.
        // Empty parts from stray commas are dropped.
        val parsed = b.addons.orEmpty().split(",").map { it.trim() }.filter { it.isNotEmpty() }
            .map { it.substringBefore(":").trim() + (if (":" in it) ":" else "") to it.substringAfter(":", "").trim() }
        // The counted fields are only used when the add-ons string yields no parts; zero chair and
        // table counts are left out.
        if (parsed.isNotEmpty()) return parsed
        return listOfNotNull(
            b.chairsCount?.takeIf { it > 0 }?.let { "Chairs:" to it.toString() },
            b.tablesCount?.takeIf { it > 0 }?.let { "Tables:" to it.toString() },
            b.lightingName?.let { "Lighting:" to it },
            b.soundName?.let { "Sound:" to it },
            b.stageName?.let { "Stage:" to it }
        )
    }

    private fun showAddonsSheet() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val sheet = DialogBookingAddonsBinding.inflate(layoutInflater)
        val rows = addonRows(booking)
        sheet.tvAddonsDialogSubtitle.text = "Add-ons (${rows.size})"
        rows.forEachIndexed { i, (label, value) ->
            val row = ItemBookingAddonRowBinding.inflate(layoutInflater, sheet.llAddonRows, true)
            // The colon kept by addonRows for the summary line is dropped in the sheet's label
            // column.
            row.tvAddonLabel.text = label.removeSuffix(":")
            row.tvAddonValue.text = value
            row.tvAddonDetail.visibility = View.GONE
            // No divider under the last row.
            row.viewAddonDivider.visibility = if (i == rows.lastIndex) View.GONE else View.VISIBLE
        }
        sheet.btnAddonsClose.setOnClickListener { dialog.dismiss() }
        sheet.btnAddonsDone.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    // ── Cancel ────────────────────────────────────────────────────────────────

    private fun showCancelSheet() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val sheet = DialogCancelBookingBinding.inflate(layoutInflater)
        sheet.tvCancelFacilityName.text = "Cancel ${booking.facilityName ?: "booking"}"
        sheet.spCancelReason.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, CANCEL_REASONS)
        // Kept in a field so onConfirmCancelClick can read the chosen reason; opening the sheet
        // again overwrites it with the new spinner.
        cancelReason = sheet.spCancelReason
        sheet.tvRefundPolicyHint.text = "Read and accept the refund policy to cancel."
        // One mutable flag shared by the checkbox listener, the policy dialog's Accept button and
        // updateCancelConfirmState, so each sees the others' changes. It starts false, so the
        // confirm button starts disabled.
        val policyAccepted = Ref.BooleanRef()
        updateCancelConfirmState(sheet.btnCancelConfirm, policyAccepted)
        sheet.cbRefundPolicy.setOnClickListener(RefundPolicyCheckClickListener(
            sheet.cbRefundPolicy, sheet.tvRefundPolicyHint, this, booking, policyAccepted, sheet.btnCancelConfirm))
        // The amount paid so far: what a refund can come from.
        sheet.btnCancelConfirm.setOnClickListener(ConfirmCancelClickListener(
            sheet.etCancelComment, this, booking.paidAmount ?: 0f, dialog, booking))
        sheet.btnCancelKeep.setOnClickListener { dialog.dismiss() }
        sheet.btnCancelClose.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(sheet.root)
        dialog.show()
    }

    /** The refund policy to accept; RefundPolicyNoteCallback loads its note into the dialog. */
    private fun showRefundPolicyDialog(
        checkBox: MaterialCheckBox, hint: TextView, b: Booking, policyAccepted: Ref.BooleanRef, confirm: MaterialButton
    ) {
        val v = DialogRefundPolicyBinding.inflate(layoutInflater)
        val dlg = AlertDialog.Builder(this).setView(v.root).create()
        ResponsiveUi.capDialogWidth(dlg)
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        v.tvPolicyBody.text = "Loading…"
        v.btnClose.setOnClickListener { dlg.dismiss() }
        // setChecked does not fire the checkbox's click listener, so ticking the box here does not
        // reopen the dialog. The flag is set before updateCancelConfirmState so that the button
        // turns on.
        v.btnAccept.setOnClickListener {
            dlg.dismiss()
            checkBox.isChecked = true
            policyAccepted.element = true
            hint.text = refundHint(b)
            updateCancelConfirmState(confirm, policyAccepted)
        }
        // The booking's barangay is preferred, then the user's stored barangay; with neither, the
        // policy is requested without an id.
        val barangayId = b.barangayId?.takeIf { it.isNotBlank() }
            ?: getSharedPreferences("schedulink_prefs", MODE_PRIVATE).getString("user_barangay_id", null)
        val call = if (barangayId.isNullOrBlank()) RetrofitClient.instance.getRefundPolicy()
        else RetrofitClient.instance.getRefundPolicy(barangayId)
        call.enqueue(RefundPolicyNoteCallback(this, v.tvPolicyBody, hint, checkBox, policyAccepted, confirm))
        dlg.show()
    }

    private fun refundHint(b: Booking): String {
        val paid = b.paidAmount ?: 0f
        // The wording depends only on the paid amount; no refund figure is computed here.
        return if (paid <= 0f) "Nothing has been paid for this booking, so no refund is due."
        else "You paid ${peso(paid)}. The refund follows the policy, counted from the hours left before the booking starts."
    }

    // ── Edit ──────────────────────────────────────────────────────────────────

    private fun openEdit() {
        val b = booking
        // The booking row echoes the facility fields, so the edit screen gets a Facility without
        // another request.
        val facility = Facility(
            id = b.facilityId, name = b.facilityName, price = b.price, rateType = b.rateType, imageUrl = b.imageUrl,
            capacity = b.capacity, openTime = b.openTime, closeTime = b.closeTime,
            barangayId = b.barangayId, barangayName = b.barangayName
        )
        // A booking without a day passes 0 as its start.
        val start = dayMs(b.timestamp) ?: 0L
        val intent = if (isPriority(b)) {
            Intent(this, PriorityBookingActivity::class.java).apply {
                putExtra("FACILITY_NAME", b.facilityName)
                putExtra("EDIT_START_MS", start)
                // A single-day priority booking passes its start as its end.
                putExtra("EDIT_END_MS", dayMs(b.endDateMs) ?: start)
                putExtra("EDIT_START_TIME", b.timeSlot)
                putExtra("EDIT_END_TIME", b.endTime)
                putExtra("EDIT_EVENT_TYPE", b.eventType)
                putExtra("EDIT_PEOPLE", b.peopleCount ?: 0)
                putExtra("EDIT_ORGANIZER", b.organizerName)
                putExtra("EDIT_NOTES", b.priorityNotes)
                putExtra("EDIT_CHAIRS", b.chairsCount ?: 0)
                putExtra("EDIT_TABLES", b.tablesCount ?: 0)
                putExtra("EDIT_LIGHTING_NAME", b.lightingName)
                putExtra("EDIT_SOUND_NAME", b.soundName)
            }
        } else {
            Intent(this, BookingActivity::class.java).apply {
                putExtra("SELECTED_DATE", start)
                putExtra("START_TIME", b.timeSlot)
                putExtra("END_TIME", b.endTime)
                putExtra("PEOPLE_COUNT", b.peopleCount ?: 0)
                putExtra("CHAIRS_COUNT", b.chairsCount ?: 0)
                putExtra("TABLES_COUNT", b.tablesCount ?: 0)
            }
        }
        // These extras go to both edit screens, whichever was chosen above.
        intent.putExtra("FACILITY_DATA", facility)
        intent.putExtra("IS_EDIT_MODE", true)
        intent.putExtra("BOOKING_ID", b.id)
        startActivity(intent)
    }

    // ── Pay the balance ───────────────────────────────────────────────────────

    private fun showPayBalanceDialog() {
        val b = booking
        val remaining = remaining(b)
        val v = DialogPayBalanceBinding.inflate(layoutInflater)
        val dlg = AlertDialog.Builder(this).setView(v.root).create()
        ResponsiveUi.capDialogWidth(dlg)
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val start = dayMs(b.timestamp)
        val end = dayMs(b.endDateMs)?.takeIf { start != null && it > start }
        // Counts days inclusively: a start on the 1st and an end on the 3rd differ by 172,800,000
        // ms, giving 2 + 1 = 3 days; a single-day booking counts 1.
        val days = if (start != null && end != null) ((end - start) / 86_400_000L + 1).toInt() else 1
        // "8:00 AM" to "11:30 AM" is 480 to 690 minutes, so 3.5 hours; if either time does not
        // parse, hours are 0 and no facility line is built.
        val hours = minutesOf(b.timeSlot)?.let { s -> minutesOf(b.endTime)?.let { e -> (e - s) / 60f } } ?: 0f
        val subtotal = b.subtotalPrice ?: ((b.totalPrice ?: 0f) + (b.discountAmount ?: 0f))
        // The facility line needs a positive price and positive hours; the helper turns rate type,
        // price, hours and days into a labelled amount.
        val facilityLine = b.price?.toFloatOrNull()?.takeIf { it > 0f && hours > 0f }
            ?.let { BookingAddonHelper.buildFacilityBillingLine(b.rateType, it, hours, days) }
        val lines = listOfNotNull(
            facilityLine,
            facilityLine?.let { subtotal - it.amount }?.takeIf { it > 0.005f }
                ?.let { BookingAddonHelper.BillingLineDisplay("Add-ons and equipment", it) },
            (b.paidAmount ?: 0f).takeIf { it > 0f }?.let { BookingAddonHelper.BillingLineDisplay("Already paid", -it) }
        )
        for (line in lines) {
            val row = ItemBillingLineBinding.inflate(layoutInflater, v.llBillingLines, true)
            row.tvBillingLabel.text = line.label
            // Negative amounts, such as the already-paid line, are printed with a minus sign
            // before the peso sign.
            row.tvBillingAmount.text = if (line.amount < 0f) "−${peso(-line.amount)}" else peso(line.amount)
        }
        v.tvSubtotal.text = "Subtotal ${peso(subtotal)}"
        v.rlDiscountRow.visibility = if ((b.discountAmount ?: 0f) > 0f) View.VISIBLE else View.GONE
        v.tvDiscountAmount.text = "Discount −${peso(b.discountAmount ?: 0f)}"
        v.tvTotalAmount.text = "Total ${peso(b.totalPrice ?: 0f)} · Balance ${peso(remaining)}"

        v.rgPaymentOptions.check(v.rgPaymentOptions.getChildAt(0).id)
        // The listener is attached before setText below, so the initial full-balance amount fills
        // the label at once.
        v.etAmount.doAfterTextChanged {
            v.tvAmountToPay.text = "Amount to pay: ${peso(it?.toString()?.toFloatOrNull() ?: 0f)}"
        }
        v.etAmount.setText(String.format(Locale.US, "%.2f", remaining))
        v.btnFullAmount.setOnClickListener { v.etAmount.setText(String.format(Locale.US, "%.2f", remaining)) }
        v.btnHalfAmount.setOnClickListener { v.etAmount.setText(String.format(Locale.US, "%.2f", remaining / 2f)) }
        v.btnPayClose.setOnClickListener { dlg.dismiss() }
        v.btnDialogPay.setOnClickListener {
            val amount = v.etAmount.text?.toString()?.toFloatOrNull() ?: 0f
            // Accepts from just above zero up to the balance plus half a centavo: with 600
            // remaining, 600.00 passes and 600.01 is refused. Text that is not a number counts as
            // 0 and is refused.
            if (amount <= 0f || amount > remaining + 0.005f) {
                Toast.makeText(this, "Enter an amount from ₱0.01 to ${peso(remaining)}", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val byQr = v.rgPaymentOptions.checkedRadioButtonId == v.rgPaymentOptions.getChildAt(0).id
            // Disabled to block a second submit while the request runs; the failure paths turn it
            // back on.
            v.btnDialogPay.isEnabled = false
            if (byQr) payByQr(amount, dlg, v.btnDialogPay) else payByTransfer(amount, dlg, v.btnDialogPay)
        }
        dlg.show()
    }

    private fun payByQr(amount: Float, dlg: AlertDialog, button: View) {
        val b = booking
        RetrofitClient.instance.generatePaymentQr(b.id.orEmpty(), userId, amount, "balance")
            .enqueue(object : Callback<QrPaymentResponse> {
                override fun onResponse(call: Call<QrPaymentResponse>, response: Response<QrPaymentResponse>) {
                    if (isFinishing || isDestroyed) return
                    val data = response.body()
                    // A QR screen is only opened when the reply carries both a token and an image;
                    // anything else is treated as a failure.
                    if (response.isSuccessful && data?.status == "success" && !data.token.isNullOrEmpty() && !data.qrImage.isNullOrEmpty()) {
                        dlg.dismiss()
                        startActivity(QrPaymentActivity.intentFromResponse(
                            activity = this@BookingDetailActivity, response = data, amount = amount,
                            amountLabel = "Remaining Balance", timeStart = b.timeSlot.orEmpty(),
                            timeEnd = b.endTime.orEmpty(), isDownPayment = false, userId = userId,
                            facilityName = b.facilityName
                        ))
                    } else {
                        button.isEnabled = true
                        Toast.makeText(this@BookingDetailActivity, data?.message ?: "Could not create the payment QR", Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<QrPaymentResponse>, t: Throwable) {
                    if (isFinishing || isDestroyed) return
                    button.isEnabled = true
                    Toast.makeText(this@BookingDetailActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
                }
            })
    }

    /** Records the transfer for the barangay to confirm, then shows where to send it. */
    private fun payByTransfer(amount: Float, dlg: AlertDialog, button: View) {
        val b = booking
        // The dialog closes and the transfer screen opens only after the server reports success.
        RetrofitClient.instance.payRemainingBalance(b.id.orEmpty(), userId, amount).enqueue(apiCallback(button) { body ->
            dlg.dismiss()
            Toast.makeText(this, body.message, Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, RealPaymentActivity::class.java).apply {
                putExtra(RealPaymentActivity.EXTRA_AMOUNT, amount)
                putExtra(RealPaymentActivity.EXTRA_BOOKING_ID, b.id)
                putExtra(RealPaymentActivity.EXTRA_FACILITY_NAME, b.facilityName)
                // The same barangay fallback as the refund policy: the booking's own, else the
                // user's stored one.
                putExtra(RealPaymentActivity.EXTRA_BARANGAY_ID, b.barangayId?.takeIf { it.isNotBlank() }
                    ?: getSharedPreferences("schedulink_prefs", MODE_PRIVATE).getString("user_barangay_id", null))
            })
        })
    }

    // ── Rate and complain ─────────────────────────────────────────────────────

    private fun showRatingDialog() {
        val v = DialogRatingBinding.inflate(layoutInflater)
        val dlg = AlertDialog.Builder(this).setView(v.root).create()
        ResponsiveUi.capDialogWidth(dlg)
        dlg.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        v.tvRatingFacilityName.text = "Rate ${booking.facilityName ?: "your booking"}"
        v.rbDialogRating.setOnRatingBarChangeListener { _, rating, _ ->
            v.tvRatingFeedback.text = RATING_WORDS.getOrElse(rating.toInt() - 1) { "Tap a star to rate" }
        }
        v.btnRatingClose.setOnClickListener { dlg.dismiss() }
        v.btnRatingCancel.setOnClickListener { dlg.dismiss() }
        v.btnRatingSubmit.setOnClickListener {
            val stars = v.rbDialogRating.rating.toInt()
            // Zero means no star was chosen.
            if (stars < 1) {
                Toast.makeText(this, "Please choose 1 to 5 stars", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            v.btnRatingSubmit.isEnabled = false
            RetrofitClient.instance.submitRating(userId, booking.id.orEmpty(), stars, v.etDialogComment.text?.toString()?.trim().orEmpty())
                .enqueue(apiCallback(v.btnRatingSubmit) { body ->
                    dlg.dismiss()
                    Toast.makeText(this, body.message, Toast.LENGTH_SHORT).show()
                    // Marks the local copy as rated and re-renders, which shows the rated badge
                    // and hides the rate button without waiting for a reload.
                    booking = booking.copy(isRated = 1)
                    render()
                })
        }
        dlg.show()
    }

    private fun showComplaintDialog() {
        val input = TextInputEditText(this).apply {
            hint = "What went wrong?"
            minLines = 3
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        val pad = resources.dp(20)
        val dlg = MaterialAlertDialogBuilder(this)
            .setTitle("Write a Complaint")
            .setView(android.widget.FrameLayout(this).apply { setPadding(pad, pad / 2, pad, 0); addView(input) })
            .setNegativeButton("Cancel", null)
            .setPositiveButton("Submit", null)
            .create()
        // The Submit listener is set once the dialog is shown, because only then does getButton
        // return the button. Replacing the builder's listener also stops an empty complaint from
        // closing the dialog.
        dlg.setOnShowListener {
            val submit = dlg.getButton(AlertDialog.BUTTON_POSITIVE)
            submit.setOnClickListener {
                val message = input.text?.toString()?.trim().orEmpty()
                if (message.isEmpty()) {
                    input.error = "Please describe your complaint"
                    return@setOnClickListener
                }
                submit.isEnabled = false
                RetrofitClient.instance.submitComplaint(userId, booking.id.orEmpty(), message)
                    .enqueue(apiCallback(submit) { body ->
                        dlg.dismiss()
                        Toast.makeText(this, body.message, Toast.LENGTH_SHORT).show()
                    })
            }
        }
        dlg.show()
    }

    /** An ApiResponse handler: [onSuccess] on status "success", else the message and [button] back on. */
    private fun apiCallback(button: View, onSuccess: (ApiResponse) -> Unit) = object : Callback<ApiResponse> {
        // A non-2xx reply or any status other than "success" counts as a failure, showing the
        // body's message when there is one.
        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
            if (isFinishing || isDestroyed) return
            val body = response.body()
            if (response.isSuccessful && body?.status == "success") {
                onSuccess(body)
            } else {
                button.isEnabled = true
                Toast.makeText(this@BookingDetailActivity, body?.message ?: "Request failed, please try again", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
            if (isFinishing || isDestroyed) return
            button.isEnabled = true
            Toast.makeText(this@BookingDetailActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Lowercase, to match the lowercased status in render.
         */
        private val ACTIVE = setOf("pending", "awaiting payment", "approved", "confirmed")
        private val CANCEL_REASONS = listOf(
            "Change of plans", "Schedule conflict", "Event postponed", "Found another venue", "Weather concerns", "Other"
        )
        private val RATING_WORDS = listOf("Poor", "Fair", "Good", "Very good", "Excellent")

        /**
         * A null reservationType compares unequal, so such a booking is Standard.
         */
        private fun isPriority(b: Booking) = b.reservationType.equals("Priority", ignoreCase = true)

        /**
         * The server's remaining_balance is used as sent; only the fallback is clamped, so total
         * 1000 with 1200 paid gives 0.
         */
        private fun remaining(b: Booking): Float =
            b.remainingBalance ?: ((b.totalPrice ?: 0f) - (b.paidAmount ?: 0f)).coerceAtLeast(0f)

        /**
         * US grouping and two decimals: 1234.5 gives "₱1,234.50".
         */
        private fun peso(v: Float) = "₱" + String.format(Locale.US, "%,.2f", v)

        /** A booking day as epoch ms (the server may send seconds). */
        private fun dayMs(t: Long?): Long? = t?.takeIf { it > 0 }?.let { if (it < 1_000_000_000_000L) it * 1000 else it }

        /**
         * Dates are always formatted in Manila time whatever the device zone; a new formatter is
         * made for each call.
         */
        private fun formatDay(ms: Long): String =
            SimpleDateFormat("EEE, MMM d, yyyy", Locale.US).apply { timeZone = TimeZone.getTimeZone("Asia/Manila") }.format(Date(ms))

        /** Minutes after midnight of "h:mm AM" or "HH:mm[:ss]"; null when neither parses. */
        private fun minutesOf(t: String?): Int? {
            // Examples: "2:30 PM" is 14 × 60 + 30 = 870, "12:15 AM" is 15, "12:00 PM" is 720,
            // "14:00:00" is 840. Minutes need two digits, so "9:5" gives null.
            val m = Regex("""^\s*(\d{1,2}):(\d{2})(?::\d{2})?\s*([AaPp][Mm])?\s*$""").find(t ?: return null) ?: return null
            val h = m.groupValues[1].toInt() % 24
            val min = m.groupValues[2].toInt()
            val pm = m.groupValues[3].lowercase(Locale.ROOT)
            // Without AM or PM the hour is taken as 24-hour time.
            val hour = when (pm) { "am" -> h % 12; "pm" -> h % 12 + 12; else -> h }
            return hour * 60 + min
        }

        /**
         * Cancels [booking] with the sheet's reason and the comment in [editText]. [paidAmount] is what has
         * been paid: a booking still awaiting its fee with nothing paid is withdrawn instead
         * (cancel_unpaid_booking.php, whose reply is awaited before the screen closes).
         */
        @JvmStatic
        fun onConfirmCancelClick(
            editText: TextInputEditText,
            activity: BookingDetailActivity,
            paidAmount: Float,
            dialog: BottomSheetDialog,
            booking: Booking,
            view: View?
        ) {
            // A booking without an id cannot be cancelled, so nothing happens. When a view is
            // passed it is disabled during the request; otherwise editText is what apiCallback
            // turns back on.
            val bookingId = booking.id ?: return
            val api = RetrofitClient.instance
            // This path skips the reason and comment, and on success closes the screen, since the
            // booking is withdrawn.
            if (booking.status.equals("Awaiting Payment", ignoreCase = true) && paidAmount <= 0f) {
                view?.isEnabled = false
                api.cancelUnpaidBooking(bookingId, activity.userId)
                    .enqueue(activity.apiCallback(view ?: editText) {
                        dialog.dismiss()
                        Toast.makeText(activity, "Booking cancelled", Toast.LENGTH_SHORT).show()
                        activity.finish()
                    })
                return
            }
            // Falls back to the first reason when no sheet spinner has been stored.
            val reason = activity.cancelReason?.selectedItem?.toString() ?: CANCEL_REASONS.first()
            val comment = editText.text?.toString()?.trim().orEmpty()
            view?.isEnabled = false
            api.cancelBooking(bookingId, activity.userId, reason, comment)
                .enqueue(activity.apiCallback(view ?: editText) { body ->
                    dialog.dismiss()
                    Toast.makeText(activity, body.message, Toast.LENGTH_SHORT).show()
                    // Reloads instead of closing, so the new status from the server redraws the
                    // screen and, once outside ACTIVE, hides the cancel and pay buttons.
                    activity.loadBooking()
                })
        }

        /** Ticking opens the policy; the consent counts once it is accepted there. Unticking withdraws it. */
        @JvmStatic
        fun onRefundPolicyCheckClick(
            checkBox: MaterialCheckBox,
            refundHint: TextView,
            activity: BookingDetailActivity,
            booking: Booking,
            policyAccepted: Ref.BooleanRef,
            confirmButton: MaterialButton,
            view: View?
        ) {
            // Every click first withdraws consent and disables confirm. A click that ticked the
            // box is undone at once; the box is only ticked again by Accept in the policy dialog,
            // so closing that dialog leaves it unticked.
            policyAccepted.element = false
            updateCancelConfirmState(confirmButton, policyAccepted)
            if (checkBox.isChecked) {
                checkBox.isChecked = false
                activity.showRefundPolicyDialog(checkBox, refundHint, booking, policyAccepted, confirmButton)
            } else {
                refundHint.text = "Read and accept the refund policy to cancel."
            }
        }

        @JvmStatic
        fun updateCancelConfirmState(confirmButton: MaterialButton, policyAccepted: Ref.BooleanRef) {
            // The half alpha marks the disabled state.
            confirmButton.isEnabled = policyAccepted.element
            confirmButton.alpha = if (policyAccepted.element) 1f else 0.5f
        }
    }
}
