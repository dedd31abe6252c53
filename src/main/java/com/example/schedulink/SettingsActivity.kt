/*
 * Runs the settings screen: it reads and writes switches stored in the "schedulink_prefs" shared
 * preferences, draws the resident verification card, and opens the profile, password, help,
 * support, legal and about entries. onCreate binds the views, registers the verification launcher,
 * restores each switch from prefs before attaching its listener, and wires listeners that persist
 * a change and then call the matching scheduling manager. The booking reminder switch shares the
 * suppressReminderToggle flag with the permission callback, so code that sets isChecked does not
 * re-enter the switch listener. refreshVerificationUi builds the card from the cached verification
 * status. It runs at start, after a cache sync, and when verification returns OK. Most successful
 * changes call setResult(RESULT_OK) so the calling screen can tell that a setting changed.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

class SettingsActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate and read by the switch listeners and the permission callback, which can
     * only run after onCreate has finished.
     */
    private lateinit var prefs: SharedPreferences

    private lateinit var tvVerificationStatus: TextView
    private lateinit var tvVerificationSectionHeader: TextView
    private lateinit var tvVerificationTitle: TextView
    private lateinit var tvVerificationSubtitle: TextView
    private lateinit var layoutVerificationCard: View
    private lateinit var layoutVerificationIconCircle: View
    private lateinit var ivVerificationIcon: ImageView
    private lateinit var btnVerifyNow: MaterialButton
    /**
     * Registered inside onCreate rather than as a property initializer. Registration must still
     * happen before the activity reaches STARTED.
     */
    private lateinit var verificationLauncher: ActivityResultLauncher<Intent>
    private lateinit var swReminders: SwitchMaterial
    /**
     * Set to true only around code that writes swReminders.isChecked, so the reminder listener
     * returns at once. It must go back to false straight after, or real taps by the user would be
     * ignored.
     */
    private var suppressReminderToggle = false

    /**
     * Registered as a property initializer, so it exists during construction, before the activity
     * is started. The callback receives a map from each requested permission to whether it was
     * granted.
     */
    private val reminderPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
            val granted = BookingReminderManager.requiredPermissions().all { perm ->
                results[perm] == true
            }
            if (granted) {
                // The preference is written before the switch is updated, so it already reads true
                // when the reminders are synced below.
                prefs.edit().putBoolean("settings_booking_reminders_enabled", true).apply()
                // Suppressed because the listener, seeing the switch checked and all permissions
                // now held, would otherwise sync again and show the enabled toast a second time.
                suppressReminderToggle = true
                swReminders.isChecked = true
                suppressReminderToggle = false
                val userId = prefs.getString("user_id", null)
                // Syncing needs a stored non-blank user id. Without one, the preference is still
                // saved as enabled, but nothing is synced at this point.
                if (!userId.isNullOrBlank()) {
                    BookingReminderManager.syncReminders(this, userId)
                }
                Toast.makeText(
                    this,
                    getString(R.string.booking_reminders_enabled_toast),
                    Toast.LENGTH_LONG
                ).show()
                setResult(RESULT_OK)
            } else {
                // On denial the preference is cleared. The switch was already turned off before
                // the request was launched, so this write usually leaves it unchanged. No
                // setResult is made on this path.
                prefs.edit().putBoolean("settings_booking_reminders_enabled", false).apply()
                suppressReminderToggle = true
                swReminders.isChecked = false
                suppressReminderToggle = false
                Toast.makeText(
                    this,
                    getString(R.string.booking_reminders_permission_toast),
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_settings)
        // The root view gets the responsive insets after edge-to-edge drawing is enabled and the
        // layout is set, so content is not drawn under the system bars.
        findViewById<View>(R.id.settings_root).applyResponsiveInsets()
        ResponsiveUi.adaptVerticalContent(
            findViewById<LinearLayout>(R.id.settings_content),
            6,
            true,
            R.dimen.content_max_width
        )

        // Only RESULT_OK redraws the card and passes a result back. A cancelled verification
        // screen leaves the card as it was.
        verificationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    refreshVerificationUi()
                    setResult(RESULT_OK)
                }
            }

        findViewById<View>(R.id.btnSettingsBack).setOnClickListener { finish() }

        // Read below for the user id and the saved switch states, so it must be assigned before
        // those reads.
        prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)

        // Every verification view must be bound before the first refreshVerificationUi call below,
        // which writes to all of them. An earlier call would throw
        // UninitializedPropertyAccessException.
        tvVerificationStatus = findViewById(R.id.tvVerificationStatus)
        tvVerificationSectionHeader = findViewById(R.id.tvVerificationSectionHeader)
        tvVerificationTitle = findViewById(R.id.tvVerificationTitle)
        tvVerificationSubtitle = findViewById(R.id.tvVerificationSubtitle)
        layoutVerificationCard = findViewById(R.id.layoutVerificationCard)
        layoutVerificationIconCircle = findViewById(R.id.layoutVerificationIconCircle)
        ivVerificationIcon = findViewById(R.id.ivVerificationIcon)
        btnVerifyNow = findViewById(R.id.btnVerifyNow)

        // Always opens ResidentVerificationActivity, whatever label the button currently shows
        // (View Status, Resubmit or Verify Now).
        btnVerifyNow.setOnClickListener {
            verificationLauncher.launch(
                Intent(this, ResidentVerificationActivity::class.java)
            )
        }
        // Draws the card from the cached status at once. The sync below can redraw it later.
        refreshVerificationUi()

        val userId = prefs.getString("user_id", null)
        // The user id may be null and is passed through as it is. The completion is wrapped in
        // runOnUiThread so the view writes happen on the main thread, whichever thread invokes it.
        ResidentVerificationCache.sync(this, userId) {
            runOnUiThread { refreshVerificationUi() }
        }

        val swNotif = findViewById<SwitchMaterial>(R.id.swNotifications)
        // Defaults to on when never saved. Setting isChecked before the listener is attached keeps
        // the restore from persisting or rescheduling anything.
        swNotif.isChecked = prefs.getBoolean("settings_notifications_enabled", true)
        swNotif.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("settings_notifications_enabled", isChecked).apply()
            // The inbox and chat polls are always scheduled or cancelled together with this one
            // switch.
            if (isChecked) {
                InboxNotificationPollManager.schedule(this)
                ChatNotificationPollManager.schedule(this)
            } else {
                InboxNotificationPollManager.cancel(this)
                ChatNotificationPollManager.cancel(this)
            }
            setResult(RESULT_OK)
        }

        val swDark = findViewById<SwitchMaterial>(R.id.swDarkMode)
        // Defaults to off. applyThemeFromPrefs runs after the write, so it sees the new value.
        swDark.isChecked = prefs.getBoolean("settings_dark_mode", false)
        swDark.setOnCheckedChangeListener { _, isChecked ->
            prefs.edit().putBoolean("settings_dark_mode", isChecked).apply()
            SchedulinkApplication.applyThemeFromPrefs(this)
            setResult(RESULT_OK)
        }

        swReminders = findViewById(R.id.swBookingReminders)
        val remindersSaved = prefs.getBoolean("settings_booking_reminders_enabled", false)
        // The switch shows on only when the preference is saved as on and all permissions are
        // still held. For example, if the preference is true but a permission was revoked in
        // system settings, the switch shows off and the stored value is reset to false below.
        val remindersReady = remindersSaved && BookingReminderManager.hasAllPermissions(this)
        if (remindersSaved && !BookingReminderManager.hasAllPermissions(this)) {
            prefs.edit().putBoolean("settings_booking_reminders_enabled", false).apply()
        }

        suppressReminderToggle = true
        swReminders.isChecked = remindersReady
        suppressReminderToggle = false

        // Ignores changes made while suppressReminderToggle is set. Otherwise it handles three
        // paths: permissions already held, permissions needed, and switched off.
        swReminders.setOnCheckedChangeListener { _, isChecked ->
            if (suppressReminderToggle) return@setOnCheckedChangeListener
            if (isChecked) {
                // With the permissions already held, reminders are enabled directly, with no
                // permission request.
                if (BookingReminderManager.hasAllPermissions(this)) {
                    prefs.edit().putBoolean("settings_booking_reminders_enabled", true).apply()
                    val uid = prefs.getString("user_id", null)
                    if (!uid.isNullOrBlank()) {
                        BookingReminderManager.syncReminders(this, uid)
                    }
                    Toast.makeText(
                        this,
                        getString(R.string.booking_reminders_enabled_toast),
                        Toast.LENGTH_LONG
                    ).show()
                    setResult(RESULT_OK)
                } else {
                    // The switch is turned back off before asking, and the preference is left
                    // unchanged. The switch is only turned on in the permission callback, and only
                    // when everything is granted.
                    suppressReminderToggle = true
                    swReminders.isChecked = false
                    suppressReminderToggle = false
                    reminderPermissionLauncher.launch(BookingReminderManager.requiredPermissions())
                }
            } else {
                // Turning reminders off clears the preference and calls disableReminders, whether
                // or not a user id is stored.
                prefs.edit().putBoolean("settings_booking_reminders_enabled", false).apply()
                BookingReminderManager.disableReminders(this)
                Toast.makeText(
                    this,
                    getString(R.string.booking_reminders_disabled_toast),
                    Toast.LENGTH_SHORT
                ).show()
                setResult(RESULT_OK)
            }
        }

        findViewById<View>(R.id.rowEditProfile).setOnClickListener {
            startActivity(Intent(this, EditProfileActivity::class.java))
        }

        findViewById<View>(R.id.rowChangePassword).setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }

                findViewById<View>(R.id.rowHelp).setOnClickListener {
                        showInfo(
                                "Help",
                                "For help with bookings, payments, and cancellations, contact support from the next menu."
                        )
                }

                // ACTION_SENDTO with a mailto URI limits the handlers to email apps. If none is
                // installed, startActivity throws, and runCatching turns that into the toast.
                findViewById<View>(R.id.rowContactSupport).setOnClickListener {
                        val email = "support@helpdesk.example"
                        val i = Intent(Intent.ACTION_SENDTO).apply {
                                data = Uri.parse("mailto:$email")
                                putExtra(Intent.EXTRA_SUBJECT, "Schedulink Support")
                        }
                        runCatching { startActivity(i) }
                                .onFailure { Toast.makeText(this, "No email app found.", Toast.LENGTH_SHORT).show() }
                }

                // The legal text is passed inline through LegalTextActivity's title and body extras.
                findViewById<View>(R.id.rowTerms).setOnClickListener {
                        val intent = Intent(this, LegalTextActivity::class.java)
                        intent.putExtra(LegalTextActivity.EXTRA_TITLE, "Terms of Service")
                        intent.putExtra(LegalTextActivity.EXTRA_BODY, TERMS_TEXT)
                        startActivity(intent)
                }

                findViewById<View>(R.id.rowPrivacy).setOnClickListener {
                        val intent = Intent(this, LegalTextActivity::class.java)
                        intent.putExtra(LegalTextActivity.EXTRA_TITLE, "Privacy Policy")
                        intent.putExtra(LegalTextActivity.EXTRA_BODY, PRIVACY_TEXT)
                        startActivity(intent)
                }

        findViewById<View>(R.id.rowAbout).setOnClickListener {
            // getPackageInfo throws when the package cannot be found. runCatching then falls back
            // to "1.0" for the version line.
            val ver = runCatching {
                packageManager.getPackageInfo(packageName, 0).versionName
            }.getOrDefault("1.0")
            showInfo(
                "About",
                "Schedulink\nVersion: $ver"
            )
        }
    }

    /**
     * The status is lowercased before matching, so "Verified" and "VERIFIED" are treated the same.
     * The same lowercased value is used to pick the theme and the label.
     */
    private fun refreshVerificationUi() {
        val status = ResidentVerificationCache.status(this).lowercase()
        val theme = verificationTheme(status)

        tvVerificationSectionHeader.text = theme.sectionHeader
        tvVerificationSectionHeader.setTextColor(theme.accentColor)

        layoutVerificationCard.setBackgroundResource(theme.cardBackground)
        layoutVerificationIconCircle.setBackgroundResource(theme.iconCircleBackground)
        ivVerificationIcon.setColorFilter(theme.accentColor)

        tvVerificationTitle.text = theme.title
        tvVerificationTitle.setTextColor(theme.accentColor)
        tvVerificationSubtitle.text = theme.subtitle
        tvVerificationSubtitle.setTextColor(theme.subtitleColor)

        tvVerificationStatus.text = ResidentVerificationCache.statusLabel(status)
        tvVerificationStatus.setTextColor(theme.accentColor)

        // The button tint follows the accent of the chosen theme, so it changes along with the
        // header, title and status text.
        btnVerifyNow.backgroundTintList = ColorStateList.valueOf(theme.accentColor)
        // The verified status hides the button, and pending shows it as "View Status".
        when (status) {
            "verified" -> {
                btnVerifyNow.visibility = View.GONE
            }
            "pending" -> {
                btnVerifyNow.visibility = View.VISIBLE
                btnVerifyNow.text = "View Status"
            }
            else -> {
                btnVerifyNow.visibility = View.VISIBLE
                btnVerifyNow.text = if (status == "rejected") "Resubmit" else "Verify Now"
            }
        }
    }

    /**
     * Holds everything the card needs for one status. The colors are ARGB ints from
     * Color.parseColor, and the two backgrounds are drawable resource ids.
     */
    private data class VerificationTheme(
        val accentColor: Int,
        val subtitleColor: Int,
        val cardBackground: Int,
        val iconCircleBackground: Int,
        val sectionHeader: String,
        val title: String,
        val subtitle: String
    )

    /**
     * Four branches: "rejected" and the fallback share colors and drawables and differ only in
     * their text. Any unrecognised status gets the "VERIFICATION REQUIRED" theme. Color.parseColor
     * runs on each call.
     */
    private fun verificationTheme(status: String): VerificationTheme {
        return when (status) {
            "verified" -> VerificationTheme(
                accentColor = Color.parseColor("#16A34A"),
                subtitleColor = Color.parseColor("#15803D"),
                cardBackground = R.drawable.bg_verification_card_verified,
                iconCircleBackground = R.drawable.bg_verification_icon_verified,
                sectionHeader = "VERIFIED RESIDENT",
                title = "You're verified",
                subtitle = "Resident discounts are active on your bookings"
            )
            "pending" -> VerificationTheme(
                accentColor = Color.parseColor("#CA8A04"),
                subtitleColor = Color.parseColor("#A16207"),
                cardBackground = R.drawable.bg_verification_card_pending,
                iconCircleBackground = R.drawable.bg_verification_icon_pending,
                sectionHeader = "VERIFICATION PENDING",
                title = "Under review",
                subtitle = "Barangay admin is reviewing your documents"
            )
            "rejected" -> VerificationTheme(
                accentColor = Color.parseColor("#DC2626"),
                subtitleColor = Color.parseColor("#B91C1C"),
                cardBackground = R.drawable.bg_verification_card_not_verified,
                iconCircleBackground = R.drawable.bg_verification_icon_not_verified,
                sectionHeader = "VERIFICATION REJECTED",
                title = "Verification rejected",
                subtitle = "Please resubmit valid proof of residency"
            )
            else -> VerificationTheme(
                accentColor = Color.parseColor("#DC2626"),
                subtitleColor = Color.parseColor("#B91C1C"),
                cardBackground = R.drawable.bg_verification_card_not_verified,
                iconCircleBackground = R.drawable.bg_verification_icon_not_verified,
                sectionHeader = "VERIFICATION REQUIRED",
                title = "Not verified yet",
                subtitle = "Verify residency to unlock booking discounts"
            )
        }
    }

    /**
     * Shows a simple dialog whose OK button, having a null listener, just dismisses it. The width
     * cap is applied to the created dialog before it is shown.
     */
    private fun showInfo(title: String, message: String) {
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .create()
            .also { ResponsiveUi.capDialogWidth(it) }
            .show()
    }

    /**
     * Holds the legal texts shown by LegalTextActivity as compile-time constant raw strings.
     */
    companion object {
        /**
         * Kept verbatim, with no trimIndent, so the body starts with the newline that follows the
         * opening quotes. Its lines carry no indentation, so no trimming is needed.
         */
        private const val PRIVACY_TEXT = """
There’s nothing more important to us than protecting your personal data. This Privacy Notice explains how Schedulink collects, uses, and safeguards your information when you use our system.

Information We Collect
We collect only the data necessary to provide our services, including:

- Full Name
- Email Address
- Contact Number
- Home Address
- Barangay Information
- Account Credentials (securely encrypted)
- Reservation Details (facility, date, time, purpose)
- System Activity Logs (login and usage history)

Schedulink does not intentionally collect sensitive personal information such as financial data, health records, or government IDs.

How We Use Your Information
Your information is used to:

- Create and manage your account
- Process and manage reservations
- Provide real-time availability tracking
- Send notifications (approval, updates, reminders)
- Improve system performance and user experience
- Ensure system security and prevent unauthorized access

We only process your data for legitimate and lawful purposes.

Information Sharing
Schedulink does not sell or share your personal data with third parties. Your data may only be accessed by authorized system administrators for operational purposes.

Data Security
We implement appropriate technical and organizational measures to protect your data, including:

- Encrypted passwords
- Secure database storage
- Role-based access control
- Activity monitoring and logging

Data Retention
Your data is retained only as long as necessary:

- While your account is active
- Up to 5 Months after inactivity
- Reservation records may be stored for reporting purposes

Data is securely deleted or anonymized after the retention period.

Your Rights
Under the Data Privacy Act of 2012, you have the right to:

- Be informed about how your data is used
- Access your personal data
- Correct inaccurate information
- Request deletion or blocking of your data

Your Choices
You may update or correct your personal information anytime through your account settings. You may also request account deletion by contacting us.

Children’s Privacy
Schedulink is not intended for individuals under the age of 18 without supervision. We do not knowingly collect data from minors.

Changes to This Privacy Notice
We may update this Privacy Notice when necessary. Continued use of the system means you accept any updates.

Contact Us
For questions or concerns about your data:

Email: contact@mailbox.example
Contact: 09000000000

By using Schedulink, you agree to the collection and use of your information as described in this Privacy Notice.
"""

        /**
         * Sent as the body extra from the terms row. Like the privacy text, it starts with a
         * newline and keeps its line breaks as written.
         */
        private const val TERMS_TEXT = """
By accessing and using Schedulink, you agree to comply with these Terms and Conditions. Please read them carefully before using the system.

Use of the System
Schedulink is a mobile-based platform designed to:

- Facilitate reservation of barangay sports facilities
- Provide real-time availability tracking
- Support efficient scheduling and facility management

The system is intended for use by authorized users and barangay administrators.

User Responsibilities
By using Schedulink, you agree to:

- Provide accurate and up-to-date information
- Maintain the confidentiality of your login credentials
- Use the system only for legitimate reservations
- Follow facility rules and schedules set by administrators

You are responsible for all activities under your account.

Prohibited Activities
Users must not:

- Attempt to access accounts or data without authorization
- Submit false, misleading, or fraudulent information
- Abuse the reservation system (e.g., multiple fake bookings)
- Interfere with system functionality or security
- Use the system for unlawful or harmful purposes

Violation of these rules may result in suspension or termination of access.

Reservations and Scheduling

- Reservations are subject to approval by administrators
- Time slots are allocated on a first-come, first-served basis
- Users must respect approved schedules
- Repeated cancellations or no-shows may lead to restrictions

Schedulink reserves the right to cancel or modify reservations when necessary.

Data Privacy
Your use of Schedulink is also governed by our Privacy Notice.

We collect and process personal data in accordance with the Data Privacy Act of 2012 (RA 10173). By using the system, you consent to such processing.

Account Management
Schedulink reserves the right to:

- Suspend or terminate accounts that violate these Terms
- Restrict access to protect system integrity and users
- Update or modify system features when necessary

Limitation of Liability
Schedulink is an academic system developed for educational purposes.

We are not liable for:

- System downtime or temporary unavailability
- Loss or cancellation of reservations due to technical issues
- Unauthorized access resulting from user negligence

Use of the system is at your own risk.

Changes to Terms
Schedulink may update these Terms and Conditions at any time. Continued use of the system after changes means you accept the updated Terms.

Contact Us
For questions or concerns regarding these Terms:

Email: contact@mailbox.example
Contact: 09000000001

Acceptance of Terms
By registering, logging in, or continuing to use Schedulink, you confirm that:

- You have read and understood these Terms
- You agree to comply with all conditions stated

If you do not agree, please discontinue use of the system.
"""
    }
}
