/*
 * Checks that upcoming bookings get reminder alarms from AlarmManager, both when the user switches
 * reminders on and after the device reboots. Before each test, the reminder permissions are
 * granted, a user id is stored in the app's preferences and the backend is given one approved and
 * one cancelled booking three days ahead. The alarms helper reads Robolectric's scheduled alarms
 * and turns each into a short label. Because of that, each test compares sets of labels instead of
 * PendingIntents.
 */
package com.example.schedulink

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Reminders for upcoming bookings once the setting is on, and restored at boot. */
@RunWith(RobolectricTestRunner::class)
class BookingRemindersTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the preferences file the app reads, so the test can seed the user and read back the
     * reminder setting.
     */
    private val prefs = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)

    /** What each scheduled alarm will broadcast: "bookingId:type" for reminders, else the receiver's name. */
    private fun alarms() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.map {
        // savedIntent is the Intent that the alarm's PendingIntent was created with.
        val intent = shadowOf(it.operation).savedIntent
        // The labels are collected into a set, so neither the scheduling order nor a repeated
        // alarm affects the comparison.
        intent.getStringExtra("booking_id")?.let { id -> "$id:${intent.getStringExtra("reminder_type")}" }
            ?: intent.component!!.shortClassName.removePrefix(".")
    }.toSet()

    @Before
    fun upcomingAndCancelledBooking() {
        // The permissions granted are exactly the ones
        // BookingReminderManager.requiredPermissions() returns, taken from the manager itself.
        shadowOf(app).grantPermissions(*BookingReminderManager.requiredPermissions())
        // commit() writes synchronously, so the user id is stored before any activity or receiver
        // reads it.
        prefs.edit().putString("user_id", "5").commit()
        // Three days ahead, booking 7 is expected to get both its day and its hour reminder.
        val inThreeDays = System.currentTimeMillis() + 3 * 86_400_000L
        TestBackend.answer(
            "get_bookings.php" to """[
                {"id":"7","facility_name":"Court","timestamp":$inThreeDays,"time_slot":"10:00 AM","status":"Approved"},
                {"id":"8","facility_name":"Gym","timestamp":$inThreeDays,"time_slot":"1:00 PM","status":"Cancelled"}]"""
        )
    }

    @Test
    fun switchingRemindersOnSchedulesTheUpcomingBookingsAlarms() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // Clicking the switch turns it on, which both stores the setting and leads to alarms being
        // scheduled.
        settings.findViewById<SwitchCompat>(R.id.swBookingReminders).performClick()

        // Scheduling follows the bookings fetch, so the test waits for the first alarm.
        awaitUi { alarms().isNotEmpty() }
        assertEquals(true, prefs.getBoolean("settings_booking_reminders_enabled", false))
        // Only the approved booking 7 gets alarms; the cancelled booking 8 gets none.
        assertEquals(setOf("7:day", "7:hour"), alarms())
    }

    @Test
    fun bootRestoresRemindersAndPollers() {
        // The setting is already on before boot, so the boot path only has to restore alarms.
        prefs.edit().putBoolean("settings_booking_reminders_enabled", true).commit()
        // The broadcast goes to receivers registered for ACTION_BOOT_COMPLETED.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))

        // The test waits for a reminder label rather than for any alarm, because the poll alarms
        // also land in the same set.
        awaitUi { "7:hour" in alarms() }
        // Boot also schedules the inbox and chat poll receivers, whereas the switch in the first
        // test scheduled only the two reminders.
        assertEquals(
            setOf("7:day", "7:hour", "InboxNotificationPollReceiver", "ChatNotificationPollReceiver"),
            alarms()
        )
    }
}
