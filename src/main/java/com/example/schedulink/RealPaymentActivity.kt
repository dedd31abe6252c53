/*
 * Shows a booking's amount, facility and reference from the launch extras, then fetches a
 * barangay's wallet recipients over Retrofit and shows either the recipient card or a
 * setup-missing message. The network callback stores the barangay name and payment settings in
 * fields, and the copy-details button reads those fields later. If it is pressed before a
 * successful response, the copied text has no barangay, wallet or note lines. The GCash and Maya
 * buttons first put the plain amount on the clipboard, then try each known package's launch
 * intent. If none works, they fall back to the Play Store app and then to the store web page.
 */
package com.example.schedulink

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class RealPaymentActivity : AppCompatActivity() {

    /**
     * Stays empty until a successful response, and both the rendered card and the copied details
     * treat a blank value as "omit the barangay line".
     */
    private var barangayName: String = ""
    /**
     * Null until a successful response; buildPaymentDetails reads it through safe calls, so while
     * it is null the wallet and note lines are simply dropped.
     */
    private var paymentSettings: BarangayPaymentSettings? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_real_payment)
        findViewById<View>(R.id.realPaymentRoot).applyResponsiveInsets(true, true, true)
        ResponsiveUi.adaptVerticalContent(
            findViewById(R.id.realPaymentContent),
            splitAfterChild = 3,
            expandedOnly = true
        )

        // A missing amount extra reads as 0 and displays as ₱0.00, and the missing string extras
        // become empty so the blank checks below hide their lines.
        val amount = intent.getFloatExtra(EXTRA_AMOUNT, 0f)
        val bookingId = intent.getStringExtra(EXTRA_BOOKING_ID).orEmpty()
        val facilityName = intent.getStringExtra(EXTRA_FACILITY_NAME).orEmpty()
        val submittedBarangayId = intent.getStringExtra(EXTRA_BARANGAY_ID).orEmpty()

        findViewById<TextView>(R.id.tvRealPayAmount).text =
            String.format(Locale.US, "₱%.2f", amount)
        // A blank booking id leaves the reference empty rather than showing a bare "Booking #".
        findViewById<TextView>(R.id.tvRealPayBookingRef).text = if (bookingId.isNotBlank()) {
            "Booking #$bookingId"
        } else {
            ""
        }
        findViewById<TextView>(R.id.tvRealPayFacility).text = facilityName

        findViewById<View>(R.id.btnRealPayBack).setOnClickListener { finish() }

        findViewById<MaterialButton>(R.id.btnOpenGcash).setOnClickListener {
            // The amount goes to the clipboard before the wallet launches, so it is already there
            // when the other app comes to the front.
            copyAmountForWallet(amount, bookingId)
            openPaymentApp(
                packageNames = listOf(GCASH_PACKAGE),
                playStoreId = GCASH_PACKAGE,
                appLabel = "GCash"
            )
        }

        findViewById<MaterialButton>(R.id.btnOpenMaya).setOnClickListener {
            copyAmountForWallet(amount, bookingId)
            // Maya is tried under two package ids in list order, while the Play Store fallback
            // only ever uses the first one.
            openPaymentApp(
                packageNames = listOf(MAYA_PACKAGE, MAYA_PACKAGE_ALT),
                playStoreId = MAYA_PACKAGE,
                appLabel = "Maya"
            )
        }

        findViewById<MaterialButton>(R.id.btnCopyPaymentDetails).setOnClickListener {
            val details = buildPaymentDetails(amount, bookingId, facilityName)
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("payment_details", details))
            Toast.makeText(this, "Payment details copied", Toast.LENGTH_SHORT).show()
        }

        // Without a barangay id no request is sent and the setup-missing message shows at once.
        if (submittedBarangayId.isNotBlank()) {
            loadPaymentSettings(submittedBarangayId)
        } else {
            showPaymentSetupMissing()
        }
    }

    private fun loadPaymentSettings(barangayId: String) {
        RetrofitClient.instance.getBarangayPayment(barangayId)
            .enqueue(object : Callback<BarangayPaymentResponse> {
                override fun onResponse(
                    call: Call<BarangayPaymentResponse>,
                    response: Response<BarangayPaymentResponse>
                ) {
                    val body = response.body()
                    // An HTTP error, a null body, or any status other than "success" is handled
                    // the same way as a network failure.
                    if (response.isSuccessful && body != null && body.status == "success") {
                        barangayName = body.barangayName ?: ""
                        paymentSettings = body.payment
                        renderPaymentRecipients(body.payment)
                    } else {
                        showPaymentSetupMissing()
                    }
                }

                override fun onFailure(call: Call<BarangayPaymentResponse>, t: Throwable) {
                    showPaymentSetupMissing()
                }
            })
    }

    private fun renderPaymentRecipients(payment: BarangayPaymentSettings?) {
        val recipientCard = findViewById<View>(R.id.layoutPaymentRecipients)
        val tvBarangay = findViewById<TextView>(R.id.tvRealPayBarangay)
        val tvGcash = findViewById<TextView>(R.id.tvRealPayGcash)
        val tvMaya = findViewById<TextView>(R.id.tvRealPayMaya)
        val tvNote = findViewById<TextView>(R.id.tvRealPayAdminNote)
        val tvMissing = findViewById<TextView>(R.id.tvRealPaySetupMissing)

        // When the settings are absent or not configured, only the visibility is switched, and the
        // name fields stay untouched.
        if (payment == null || !payment.isConfigured) {
            showPaymentSetupMissing()
            return
        }

        recipientCard.visibility = View.VISIBLE
        tvMissing.visibility = View.GONE

        if (barangayName.isNotBlank()) {
            tvBarangay.visibility = View.VISIBLE
            tvBarangay.text = getString(R.string.real_payment_send_to, barangayName)
        } else {
            tvBarangay.visibility = View.GONE
        }

        // Each line is null when the trimmed number is empty, which hides that wallet's row; for
        // example, number " 123 " with a blank name gives "GCash: 123".
        val gcashLine = formatWalletLine("GCash", payment.gcashNumber, payment.gcashName)
        val mayaLine = formatWalletLine("Maya", payment.mayaNumber, payment.mayaName)

        if (gcashLine != null) {
            tvGcash.visibility = View.VISIBLE
            tvGcash.text = gcashLine
        } else {
            tvGcash.visibility = View.GONE
        }

        if (mayaLine != null) {
            tvMaya.visibility = View.VISIBLE
            tvMaya.text = mayaLine
        } else {
            tvMaya.visibility = View.GONE
        }

        // Instructions are trimmed first, so a note that is only whitespace stays hidden.
        val note = payment.instructions?.trim().orEmpty()
        if (note.isNotBlank()) {
            tvNote.visibility = View.VISIBLE
            tvNote.text = note
        } else {
            tvNote.visibility = View.GONE
        }
    }

    /**
     * Shared by the missing-id, failed-request and unconfigured paths, it only flips visibility
     * and leaves any earlier text in the hidden views.
     */
    private fun showPaymentSetupMissing() {
        findViewById<View>(R.id.layoutPaymentRecipients).visibility = View.GONE
        findViewById<TextView>(R.id.tvRealPaySetupMissing).visibility = View.VISIBLE
    }

    /**
     * Returns null when there is no usable number, which callers use to skip the line; a name such
     * as "Ana" gives "Maya: 123 (Ana)".
     */
    private fun formatWalletLine(label: String, number: String?, name: String?): String? {
        val num = number?.trim().orEmpty()
        if (num.isEmpty()) return null
        val accountName = name?.trim().orEmpty()
        return if (accountName.isNotEmpty()) {
            "$label: $num ($accountName)"
        } else {
            "$label: $num"
        }
    }

    /**
     * Produces lines in a fixed order: header, amount, then optional barangay, facility, booking,
     * GCash, Maya and note, then a closing instruction. For example, amount 150 with only a
     * booking id "42" yields "Amount: ₱150.00" and "Booking ID: 42" between the header and the
     * closing line.
     */
    private fun buildPaymentDetails(amount: Float, bookingId: String, facilityName: String): String {
        val payment = paymentSettings
        val sb = StringBuilder()
        sb.append("Schedulink Payment\n")
        sb.append("Amount: ").append(String.format(Locale.US, "₱%.2f", amount)).append("\n")
        if (barangayName.isNotBlank()) sb.append("Barangay: ").append(barangayName).append("\n")
        if (facilityName.isNotBlank()) sb.append("Facility: ").append(facilityName).append("\n")
        if (bookingId.isNotBlank()) sb.append("Booking ID: ").append(bookingId).append("\n")
        formatWalletLine("GCash", payment?.gcashNumber, payment?.gcashName)?.let {
            sb.append(it).append("\n")
        }
        formatWalletLine("Maya", payment?.mayaNumber, payment?.mayaName)?.let {
            sb.append(it).append("\n")
        }
        payment?.instructions?.trim()?.takeIf { it.isNotBlank() }?.let {
            sb.append("Note: ").append(it).append("\n")
        }
        // The closing sentence carries no trailing newline, so the copied text ends exactly here.
        sb.append("Send via GCash or Maya, then wait for barangay confirmation.")
        return sb.toString()
    }

    private fun copyAmountForWallet(amount: Float, bookingId: String) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies plain digits without the peso sign, so 150f becomes "150.00", and Locale.US keeps
        // the decimal point a dot whatever the device locale.
        val amountText = String.format(Locale.US, "%.2f", amount)
        clipboard.setPrimaryClip(ClipData.newPlainText("payment_amount", amountText))
        // With a blank booking id the copy happens silently, with no toast.
        if (bookingId.isNotBlank()) {
            Toast.makeText(
                this,
                "Amount ₱$amountText copied. Paste it in the app and add Booking #$bookingId in the note.",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Walks the candidate packages in order and returns on the first launch that succeeds. A
     * package with no launch intent, or one whose start throws ActivityNotFoundException, moves on
     * to the next candidate.
     */
    private fun openPaymentApp(packageNames: List<String>, playStoreId: String, appLabel: String) {
        for (packageName in packageNames) {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) {
                // Asks for the wallet to start in its own task rather than on top of this
                // activity's stack.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                try {
                    startActivity(launchIntent)
                    return
                } catch (_: ActivityNotFoundException) {
                    // Try next package id.
                }
            }
        }

        // The toast is shown before either store attempt, whichever of the two opens.
        Toast.makeText(
            this,
            "$appLabel is not installed. Opening Play Store…",
            Toast.LENGTH_SHORT
        ).show()
        // The market: scheme needs a store app to handle it; when none does, the same id is opened
        // as a web page instead.
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$playStoreId"))
            )
        } catch (_: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$playStoreId")
                )
            )
        }
    }

    companion object {
        /**
         * Keys that callers must use when building the launch intent; the amount is read with
         * getFloatExtra, so it must be put as a Float or it reads as the 0 default.
         */
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_BOOKING_ID = "booking_id"
        const val EXTRA_FACILITY_NAME = "facility_name"
        const val EXTRA_BARANGAY_ID = "barangay_id"

        /**
         * Package ids used both to find an installed wallet and as the Play Store details id.
         */
        private const val GCASH_PACKAGE = "com.globe.gcash.android"
        private const val MAYA_PACKAGE = "com.paymaya"
        private const val MAYA_PACKAGE_ALT = "com.paymaya.android"
    }
}
