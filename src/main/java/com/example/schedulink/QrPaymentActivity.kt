/*
 * Reads the payment's extras (packed by intentFromResponse) in onCreate and shows the QR, time
 * slot, user name, amount and expiry. checkPayment is the single entry for status checks, both
 * from the timer and the button. checkCall being non-null marks a check in flight, and both
 * checkPayment and the timer's pause test honour it. A paid result moves through showPaid, then
 * finishPaid, then notifyPaid. The GCash button optionally saves the QR image to the gallery and
 * copies the amount before launching the app.
 */
package com.example.schedulink

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.bumptech.glide.Glide
import com.example.schedulink.databinding.ActivityQrPaymentBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Shows the QR of a payment the server has just opened and waits for it: a check every few
 * seconds while the screen is in front, and one on "Check payment status". A paid answer shows the
 * success overlay, settles the payment on the server (verify_payment_qr, action=pay), posts a
 * payment notification and goes to the bookings tab; any other answer leaves the QR up.
 */
class QrPaymentActivity : AppCompatActivity() {

    private lateinit var binding: ActivityQrPaymentBinding
    private lateinit var liveRefresh: LiveRefreshHelper
    /**
     * The payment's token. When it is empty, checkPayment never sends a request. Its hash also
     * serves as the notification id.
     */
    private var token = ""
    /**
     * May be null and is passed to the check call as is.
     */
    private var paymentIntentId: String? = null
    private var amount = 0f
    private var amountLabel = ""
    private var facilityName = ""
    private var bookingId = ""
    /**
     * Non-null exactly from enqueue until a live callback clears it. This prevents overlapping
     * checks.
     */
    private var checkCall: Call<QrPaymentResponse>? = null
    /**
     * paid and expired both stop the timer through isPaused. Only paid also blocks checkPayment.
     */
    private var paid = false
    private var expired = false

    /**
     * GCash is opened whether or not the save permissions were granted; a denial only skips saving
     * the image.
     */
    private val savePermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        if (result.values.all { it }) {
            saveQrToGallery()
        } else {
            Toast.makeText(this, R.string.qr_payment_permission_needed, Toast.LENGTH_SHORT).show()
        }
        openGcash()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityQrPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(true, true, false)
        ResponsiveUi.constrainWidth(binding.qrPaymentContent, R.dimen.form_max_width)

        // Missing string extras become empty strings, and a missing amount becomes 0.
        token = intent.getStringExtra(EXTRA_TOKEN).orEmpty()
        paymentIntentId = intent.getStringExtra(EXTRA_PAYMENT_INTENT_ID)
        amount = intent.getFloatExtra(EXTRA_AMOUNT, 0f)
        amountLabel = intent.getStringExtra(EXTRA_AMOUNT_LABEL).orEmpty()
        facilityName = intent.getStringExtra(EXTRA_FACILITY_NAME).orEmpty()
        bookingId = intent.getStringExtra(EXTRA_BOOKING_ID).orEmpty()

        // Falls back to the amount label when no facility name was passed.
        binding.tvQrFacilityName.text = facilityName.ifBlank { amountLabel }
        // "14:00:00" and "16:00:00" give "2:00 PM – 4:00 PM". A blank or missing end leaves only
        // the start time, with no dash.
        binding.tvQrTimeSlot.text = listOf(EXTRA_TIME_START, EXTRA_TIME_END)
            .mapNotNull { intent.getStringExtra(it)?.takeIf { t -> t.isNotBlank() }?.let(::to12Hour) }
            .joinToString(" – ")
        // The shown name comes from local preferences, not from the userId given to
        // intentFromResponse.
        binding.tvQrUserName.text = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getString("user_name", "").orEmpty()
        // An amount of 1234.5 shows as "₱1234.50".
        binding.tvQrTotalPrice.text = String.format(Locale.US, "₱%.2f", amount)
        // "2024-06-15 14:30:00" shows "QR expires at 2:30 PM". A blank or missing value leaves the
        // text empty.
        binding.tvQrExpiry.text = intent.getStringExtra(EXTRA_EXPIRES_AT)?.takeIf { it.isNotBlank() }
            ?.let { "QR expires at ${to12Hour(it)}" }.orEmpty()
        showQr(intent.getStringExtra(EXTRA_QR_IMAGE).orEmpty())

        binding.btnQrBack.setOnClickListener { finish() }
        binding.btnCheckPayment.setOnClickListener { checkPayment(silent = false) }
        // With permission already held, the QR is saved and GCash opened immediately. Otherwise
        // the launcher's callback does both.
        binding.btnOpenGcash.setOnClickListener {
            if (AppPermissions.hasQrSavePermission(this)) {
                saveQrToGallery()
                openGcash()
            } else {
                savePermissionLauncher.launch(AppPermissions.qrSavePermissions())
            }
        }

        // A tick every 5 seconds runs a silent check. isPaused is true once the payment is paid or
        // expired, or while a check is still in flight.
        liveRefresh = LiveRefreshHelper(
            intervalMs = 5_000L,
            onTick = { checkPayment(silent = true) },
            isPaused = { paid || expired || checkCall != null }
        )
    }

    /**
     * The timer runs only between onResume and onPause, so checks happen only while the screen is
     * in front.
     */
    override fun onResume() {
        super.onResume()
        liveRefresh.start()
    }

    override fun onPause() {
        liveRefresh.stop()
        super.onPause()
    }

    /**
     * A cancelled call's callbacks see isCanceled and return without touching the views.
     */
    override fun onDestroy() {
        checkCall?.cancel()
        super.onDestroy()
    }

    /** A data: URL is decoded here; an http(s) URL goes through Glide. */
    private fun showQr(qrImage: String) {
        // Everything after the first comma is decoded as base64. A malformed payload yields no
        // bytes, decodeByteArray returns null, and the image view is left empty.
        if (qrImage.startsWith("data:")) {
            val bytes = try {
                Base64.decode(qrImage.substringAfter(","), Base64.DEFAULT)
            } catch (_: IllegalArgumentException) {
                ByteArray(0)
            }
            binding.ivQrCode.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
        } else if (qrImage.isNotBlank()) {
            // Any other non-blank value is handed to Glide as a URL, and a blank value shows
            // nothing.
            Glide.with(this).load(qrImage).into(binding.ivQrCode)
        }
        // The spinner is hidden in every branch, including a blank or undecodable image.
        binding.qrProgressBar.visibility = View.GONE
    }

    private fun checkPayment(silent: Boolean) {
        // Skips when there is no token, once paid, or while another check is pending.
        if (token.isEmpty() || paid || checkCall != null) return
        // The button stays disabled until a callback re-enables it.
        binding.btnCheckPayment.isEnabled = false
        val call = RetrofitClient.instance.checkPaymongoPayment(token, paymentIntentId)
        // Stored before enqueue so a timer tick in between sees a check in flight.
        checkCall = call
        call.enqueue(object : Callback<QrPaymentResponse> {
            override fun onResponse(call: Call<QrPaymentResponse>, response: Response<QrPaymentResponse>) {
                // A result arriving after the screen closes or the call was cancelled is dropped.
                if (isFinishing || isDestroyed || call.isCanceled) return
                checkCall = null
                binding.btnCheckPayment.isEnabled = true
                val body = response.body()
                when {
                    // Paid needs an HTTP success, status "success" and paymentStatus "paid",
                    // compared ignoring case.
                    response.isSuccessful && body?.status == "success" &&
                        body.paymentStatus.equals("paid", ignoreCase = true) -> showPaid()
                    // Expired is honoured even in silent checks and stops the timer through
                    // isPaused. The button stays enabled, so the user can still check manually.
                    body?.paymentStatus.equals("expired", ignoreCase = true) -> {
                        expired = true
                        binding.tvQrStatus.text = body?.message ?: "This QR code has expired."
                    }
                    // Silent checks that are neither paid nor expired change nothing on screen. A
                    // manual one shows "Not paid yet" and adds a toast only when status is not
                    // "success".
                    !silent -> {
                        binding.tvQrStatus.text = "Not paid yet"
                        if (body?.status != "success") {
                            Toast.makeText(
                                this@QrPaymentActivity,
                                body?.message ?: "Unable to check the payment. Please try again.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            override fun onFailure(call: Call<QrPaymentResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                // The pending marker is cleared so the next tick or tap can retry. Silent failures
                // show nothing.
                checkCall = null
                binding.btnCheckPayment.isEnabled = true
                if (!silent) {
                    Toast.makeText(
                        this@QrPaymentActivity,
                        "Network error checking the payment. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })
    }

    private fun showPaid() {
        // Set first, so any later tick or tap returns early in checkPayment.
        paid = true
        liveRefresh.stop()
        binding.paymentSuccessOverlay.visibility = View.VISIBLE
        // Whatever verify_payment_qr answers, the payment has been confirmed by the check above.
        RetrofitClient.instance.generatePaymentQrPay(token).enqueue(object : Callback<QrPaymentResponse> {
            override fun onResponse(call: Call<QrPaymentResponse>, response: Response<QrPaymentResponse>) =
                finishPaid()

            override fun onFailure(call: Call<QrPaymentResponse>, t: Throwable) = finishPaid()
        })
    }

    private fun finishPaid() {
        // The verify call can answer after the screen is gone; in that case no notification is
        // posted and no navigation happens.
        if (isFinishing || isDestroyed) return
        notifyPaid()
        startActivity(Intent(this, MainActivity::class.java).apply {
            // Clearing the task keeps Back from returning to the paid QR.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            // Extra read by MainActivity on launch.
            putExtra("SWITCH_TO_BOOKINGS", true)
        })
        finish()
    }

    private fun notifyPaid() {
        // Channels exist only from Android O. Creating one that already exists again is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(
                    PAYMENT_CHANNEL_ID,
                    getString(R.string.payment_notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT
                ).apply { description = getString(R.string.payment_notification_channel_desc) }
            )
        }
        // 500, "Down payment", booking "42" and facility "Court A" give "₱500.00 Down payment for
        // Booking #42 (Court A)". With an empty label, trim drops the trailing space.
        val text = String.format(Locale.US, "₱%.2f %s", amount, amountLabel).trim() +
            (if (bookingId.isNotBlank()) " for Booking #$bookingId" else "") +
            (if (facilityName.isNotBlank()) " ($facilityName)" else "")
        val notification = NotificationCompat.Builder(this, PAYMENT_CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle("Payment received")
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        try {
            // The same token always maps to the same id, so a repeat notice for this payment
            // replaces the earlier one.
            NotificationManagerCompat.from(this).notify(token.hashCode(), notification)
        } catch (_: SecurityException) {
            // Notifications not allowed
        }
    }

    private fun saveQrToGallery() {
        // Null when the image view holds no BitmapDrawable. Saving then counts as failed without
        // touching MediaStore.
        val bitmap = (binding.ivQrCode.drawable as? BitmapDrawable)?.bitmap
        val values = ContentValues().apply {
            // Named after the booking id, or the token when there is none.
            put(MediaStore.Images.Media.DISPLAY_NAME, "schedulink_qr_${bookingId.ifBlank { token }}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from Android Q; older versions leave the folder to
            // MediaStore.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Schedulink")
            }
        }
        // Reports success only if the insert returns a Uri, a stream opens, and compress returns
        // true. A null at any step or a thrown exception gives false.
        val saved = bitmap != null && try {
            contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                contentResolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            } == true
        } catch (_: Exception) {
            false
        }
        Toast.makeText(
            this,
            if (saved) R.string.qr_payment_saved_to_gallery else R.string.qr_payment_save_failed,
            Toast.LENGTH_SHORT
        ).show()
    }

    /** Copies the amount, then opens GCash (or its store page) to pay with the saved QR. */
    private fun openGcash() {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // The clip holds the bare number, so 1234.5 becomes "1234.50" with no peso sign.
        clipboard.setPrimaryClip(ClipData.newPlainText("payment_amount", String.format(Locale.US, "%.2f", amount)))
        binding.tvQrStatus.setText(R.string.qr_payment_status_after_gcash)
        // Uses GCash's launcher intent when it is installed, otherwise its Play Store page. The
        // toast shows only if nothing can handle either intent.
        val launch = packageManager.getLaunchIntentForPackage(GCASH_PACKAGE)
            ?: Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$GCASH_PACKAGE"))
        try {
            startActivity(launch)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(this, "GCash is not installed.", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val EXTRA_TOKEN = "token"
        const val EXTRA_QR_IMAGE = "qr_image"
        const val EXTRA_PAYMENT_INTENT_ID = "payment_intent_id"
        const val EXTRA_EXPIRES_AT = "expires_at"
        const val EXTRA_BOOKING_ID = "booking_id"
        const val EXTRA_AMOUNT = "amount"
        const val EXTRA_AMOUNT_LABEL = "amount_label"
        const val EXTRA_TIME_START = "time_start"
        const val EXTRA_TIME_END = "time_end"
        const val EXTRA_FACILITY_NAME = "facility_name"

        /**
         * Used both for the installed-app lookup and for the store link.
         */
        private const val GCASH_PACKAGE = "com.globe.gcash.android"
        /**
         * Shared by the channel created in notifyPaid and every payment notification.
         */
        private const val PAYMENT_CHANNEL_ID = "payments"

        /**
         * The QR screen for a payment the server has just opened: its QR and token, the amount
         * with its label, the booking's times and its facility. isDownPayment and userId are
         * taken for the callers that pass them; the screen shows the signed-in user's name.
         */
        @Suppress("UNUSED_PARAMETER")
        fun intentFromResponse(
            activity: Activity,
            response: QrPaymentResponse,
            amount: Float,
            amountLabel: String,
            timeStart: String,
            timeEnd: String,
            isDownPayment: Boolean,
            userId: String,
            facilityName: String? = null
        ): Intent = Intent(activity, QrPaymentActivity::class.java).apply {
            // Each key here matches a read in onCreate. A null facilityName reads back as empty
            // there, and the title then shows amountLabel.
            putExtra(EXTRA_TOKEN, response.token)
            putExtra(EXTRA_QR_IMAGE, response.qrImage)
            putExtra(EXTRA_PAYMENT_INTENT_ID, response.paymentIntentId)
            putExtra(EXTRA_EXPIRES_AT, response.expiresAt)
            putExtra(EXTRA_BOOKING_ID, response.bookingId)
            putExtra(EXTRA_AMOUNT, amount)
            putExtra(EXTRA_AMOUNT_LABEL, amountLabel)
            putExtra(EXTRA_TIME_START, timeStart)
            putExtra(EXTRA_TIME_END, timeEnd)
            putExtra(EXTRA_FACILITY_NAME, facilityName)
        }
    }
}

/**
 * "14:30:00", "14:30" or "2024-06-15 14:30:00" as "2:30 PM"; a time that already carries AM/PM, or
 * does not parse, as given.
 */
internal fun to12Hour(value: String): String =
    if (value.contains("M", ignoreCase = true)) value
    else runCatching { SimpleDateFormat("h:mm a", Locale.US).format(SimpleDateFormat("HH:mm", Locale.US).parse(value.trim().substringAfter(' '))!!) }
        .getOrDefault(value)
