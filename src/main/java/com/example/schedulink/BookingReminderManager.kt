/*
 * Mirrors a user's bookings into local reminders. Each booking becomes a device calendar event
 * tagged by a marker in its description, plus up to two alarms that broadcast to
 * BookingReminderReceiver. Public entry points check a shared-preferences toggle and the reminder
 * permissions first. The same preferences file holds the user id and a set of "bookingId:type"
 * keys for scheduled alarms, which is how stale bookings are found and how everything is torn down
 * on disable. Booking times are read as wall-clock times in Asia/Manila, and two fire-and-forget
 * HTTP calls ask the server to process reminders or send a reminder email.
 */
package com.example.schedulink

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.util.Log
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.io.use
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps booking reminders in sync:
 * - Syncs user bookings from the API
 * - Schedules local alarms (day-before 9:00 AM + 1 hour before start)
 * - Maintains a device calendar event with a 1-hour reminder
 */
object BookingReminderManager {

    private const val PREFS = "schedulink_prefs"
    private const val PREF_ENABLED = "settings_booking_reminders_enabled"
    private const val TAG = "BookingReminderManager"
    /**
     * Written as the first line of each event description; lookups match it with LIKE, so events
     * are found again without storing event ids.
     */
    private const val BOOKING_MARKER = "schedulink_booking_id:"
    /**
     * One hour in milliseconds (3,600,000). It is the alarm offset before start and, divided by
     * 60,000, the 60-minute calendar reminder.
     */
    private const val REMINDER_HOUR_MS = 60L * 60 * 1000
    /**
     * Hour of day, in Asia/Manila time, at which the day-before alarm fires.
     */
    private const val DAY_REMINDER_HOUR = 9

    /**
     * Used when the day-before slot has already passed but the booking is tomorrow, so that alarm
     * still fires shortly after scheduling.
     */
    private const val CATCH_UP_DELAY_MS = 15_000L

    /**
     * String set of "bookingId:type" keys, type being "day" or "hour"; a key is added after an
     * alarm is set and removed when it is cancelled.
     */
    private const val PREF_ALARM_IDS = "booking_reminder_alarm_ids"

    /**
     * Reminders stay off until the setting is stored as true; a missing key reads as false.
     */
    fun isEnabled(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean(PREF_ENABLED, false)
    }

    fun requiredPermissions(): Array<String> = AppPermissions.reminderPermissions()

    fun hasAllPermissions(context: Context): Boolean =
        AppPermissions.hasReminderPermissions(context)

    /**
     * Also needs a stored "user_id"; without one the call returns silently.
     */
    fun refreshIfEnabled(context: Context) {
        if (!isEnabled(context) || !hasAllPermissions(context)) return
        val userId = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("user_id", null)
            ?: return
        syncReminders(context, userId)
    }

    /**
     * Asynchronous: it returns at once, and reminders change only when the bookings response
     * arrives.
     */
    fun syncReminders(context: Context, userId: String) {
        if (!isEnabled(context) || !hasAllPermissions(context)) return

        val call = RetrofitClient.instance.getBookings(userId)
        call.enqueue(object : Callback<List<Booking>> {
            override fun onResponse(
                call: Call<List<Booking>>,
                response: Response<List<Booking>>
            ) {
                // Only a non-null body reaches applyReminders. An empty list there clears every
                // stored booking's reminders, while a failed call clears nothing.
                if (!response.isSuccessful || response.body() == null) return
                applyReminders(context, response.body()!!)
            }

            override fun onFailure(call: Call<List<Booking>>, t: Throwable) {
                // API sync failure is non-fatal for reminders
            }
        })
    }

    /**
     * For one booking changed locally. An ineligible booking (cancel-like status, unparseable or
     * past start) has its alarms and event removed instead of refreshed.
     */
    fun syncSingleBooking(context: Context, booking: Booking) {
        if (!isEnabled(context) || !hasAllPermissions(context)) return

        if (!isReminderEligible(booking)) {
            removeBookingReminders(context, booking.id)
            return
        }

        upsertCalendarEvent(context, booking)
        scheduleAlarmsForBooking(context, booking)
    }

    /**
     * Has no toggle check, so it can run after reminders are switched off. Alarms are cleared from
     * the stored keys, then every event carrying the marker is deleted.
     */
    fun disableReminders(context: Context) {
        clearAllAlarms(context)
        removeAllCalendarEvents(context)
    }

    /**
     * Any booking id with a stored alarm key but missing from the list loses its alarms and event,
     * then every listed booking is synced, an ineligible one losing its reminders. Example: stored
     * {"7:day","7:hour","9:hour"} and list ids {9,12} remove 7 and reschedule 9 and 12.
     */
    internal fun applyReminders(context: Context, bookings: List<Booking>) {
        val activeBookingIds = bookings
            .mapNotNull { it.id?.trim() }
            .filter { it.isNotEmpty() }
            .toSet()

        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Only the text before the first colon is kept, so both keys of one booking collapse to
        // the same id.
        val storedAlarmIds = prefs.getStringSet(PREF_ALARM_IDS, emptySet())
            ?.mapNotNull { key -> key.substringBefore(":").takeIf { it.isNotEmpty() } }
            .orEmpty()

        for (staleId in storedAlarmIds.filter { it !in activeBookingIds }) {
            removeBookingReminders(context, staleId)
        }

        for (booking in bookings) {
            syncSingleBooking(context, booking)
        }
    }

    /**
     * Status is trimmed and compared case-insensitively, and a missing status counts as eligible.
     * The start must parse and lie strictly after now.
     */
    internal fun isReminderEligible(booking: Booking): Boolean {
        val status = booking.status?.trim()?.lowercase(java.util.Locale.US).orEmpty()
        if (status in setOf("cancelled", "canceled", "rejected", "declined")) return false

        val startsAt = parseBookingStart(booking) ?: return false
        return startsAt.after(Date())
    }

    /**
     * Insert-or-update keyed by the marker in the description. It does nothing when the id is
     * blank, the start or end cannot be resolved, or no writable calendar exists.
     */
    private fun upsertCalendarEvent(context: Context, booking: Booking) {
        val bookingId = booking.id?.trim().orEmpty()
        if (bookingId.isEmpty()) return

        val startMillis = parseBookingStart(booking)?.time ?: return
        val endMillis = parseBookingEnd(booking, Date(startMillis))?.time ?: return
        val calendarId = findWritableCalendarId(context) ?: return

        val marker = BOOKING_MARKER + bookingId
        // Null means no event carries this marker yet, so a new one is inserted below.
        val eventId = findCalendarEventId(context, marker)
        val title = "Schedulink: ${booking.facilityName ?: "Facility Reservation"}"

        val description = buildCalendarDescription(booking, marker)

        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, endMillis)
            // The zone stored with the event matches the zone the start and end were parsed in.
            put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Manila")
            put(CalendarContract.Events.HAS_ALARM, 1)
            put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        }

        // Provider errors are logged and swallowed, so the alarm scheduling that callers run after
        // this still happens.
        try {
            if (eventId != null) {
                context.contentResolver.update(
                    ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId),
                    values,
                    null,
                    null
                )
            } else {
                // The reminder row is added only on insert. Updates keep the event's existing
                // reminders, so repeated syncs do not stack duplicate alerts.
                val insertedUri = context.contentResolver.insert(
                    CalendarContract.Events.CONTENT_URI,
                    values
                )
                // The new row id is the last path segment of the returned content URI; without it
                // no reminder row is added.
                val newEventId = insertedUri?.lastPathSegment?.toLongOrNull()
                if (newEventId != null) {
                    addCalendarReminder(context, newEventId, REMINDER_HOUR_MS)
                }
            }
        } catch (e: SecurityException) {
            Log.w(TAG, "Calendar write denied: ${e.message}")
        } catch (e: Exception) {
            Log.w(TAG, "Calendar sync failed: ${e.message}")
        }
    }

    /**
     * Divides by 60,000 to turn milliseconds into minutes, so REMINDER_HOUR_MS becomes 60;
     * anything under a minute is raised to 1. A failed insert is ignored, leaving the event
     * without an alert.
     */
    private fun addCalendarReminder(context: Context, eventId: Long, offsetMs: Long) {
        val reminderValues = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            put(CalendarContract.Reminders.MINUTES, (offsetMs / 60000L).toInt().coerceAtLeast(1))
        }
        try {
            context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, reminderValues)
        } catch (_: Exception) {
        }
    }

    /**
     * The marker must appear in the description, since findCalendarEventId and
     * removeAllCalendarEvents search that column for it.
     */
    private fun buildCalendarDescription(booking: Booking, marker: String): String {
        val start = booking.timeSlot?.trim().orEmpty()
        val end = booking.endTime?.trim().orEmpty()
        val timeLine = when {
            // Example: "2:00 PM" and "4:00 PM" give "2:00 PM – 4:00 PM"; an end time with no start
            // time falls to the generic text.
            start.isNotEmpty() && end.isNotEmpty() -> "$start – $end"
            start.isNotEmpty() -> start
            else -> "See Schedulink app for details"
        }
        val facility = booking.facilityName ?: "facility"
        return "$marker\n" +
            "Reservation at $facility\n" +
            "Time: $timeLine"
    }

    /**
     * Scans visible calendars with primary ones first and returns the first with contributor
     * access or higher. A missing access column reads as 0 and is skipped. It returns null when
     * none qualifies or the read is denied.
     */
    private fun findWritableCalendarId(context: Context): Long? {
        val projection = arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.IS_PRIMARY,
            CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
        )
        val selection =
            "${CalendarContract.Calendars.VISIBLE} = 1"

        return try {
            context.contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection,
                selection,
                null,
                "${CalendarContract.Calendars.IS_PRIMARY} DESC"
            )?.use { cursor ->
                val idIdx = cursor.getColumnIndex(CalendarContract.Calendars._ID)
                val accessIdx = cursor.getColumnIndex(
                    CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL
                )
                while (cursor.moveToNext()) {
                    val access = if (accessIdx >= 0) cursor.getInt(accessIdx) else 0
                    if (access >= CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) {
                        // Returning from inside the inline use block exits the method and still
                        // closes the cursor.
                        return cursor.getLong(idIdx)
                    }
                }
                null
            }
        } catch (_: SecurityException) {
            null
        }
    }

    /**
     * Substring match on the description. It returns the first matching row's id, or null when
     * nothing matches or the read is denied.
     */
    private fun findCalendarEventId(context: Context, marker: String): Long? {
        val projection = arrayOf(CalendarContract.Events._ID)
        val selection = "${CalendarContract.Events.DESCRIPTION} LIKE ?"
        val selectionArgs = arrayOf("%$marker\n%")

        return try {
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getLong(0) else null
            }
        } catch (_: SecurityException) {
            null
        }
    }

    /**
     * Blank or null ids are a no-op; otherwise both alarm types are cancelled and the marked event
     * deleted.
     */
    private fun removeBookingReminders(context: Context, bookingId: String?) {
        val id = bookingId?.trim().orEmpty()
        if (id.isEmpty()) return
        cancelAlarmsForBooking(context, id)
        removeCalendarEvent(context, BOOKING_MARKER + id)
    }

    private fun removeCalendarEvent(context: Context, marker: String) {
        val eventId = findCalendarEventId(context, marker) ?: return
        try {
            val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            context.contentResolver.delete(uri, null, null)
        } catch (_: Exception) {
        }
    }

    /**
     * Deletes every event whose description contains the bare marker prefix, whatever its booking
     * id; any error ends the loop silently.
     */
    private fun removeAllCalendarEvents(context: Context) {
        val projection = arrayOf(CalendarContract.Events._ID)
        val selection = "${CalendarContract.Events.DESCRIPTION} LIKE ?"
        val selectionArgs = arrayOf("%${BOOKING_MARKER}%")

        try {
            context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )?.use { cursor ->
                val idIdx = cursor.getColumnIndex(CalendarContract.Events._ID)
                while (cursor.moveToNext()) {
                    val eventId = cursor.getLong(idIdx)
                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
                    context.contentResolver.delete(uri, null, null)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Checks only the toggle, not permissions. The user id is URL-encoded into the query string,
     * and the outcome is only logged.
     */
    fun processServerReminders(context: Context, userId: String) {
        if (!isEnabled(context)) return
        val client = OkHttpClient()
        val url = ApiConfig.API_BASE_URL + "process_booking_reminders.php?user_id=" +
            URLEncoder.encode(userId, "UTF-8")
        client.newCall(Request.Builder().url(url).get().build())
            .enqueue(object : okhttp3.Callback {
                override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                    response.use {
                        if (response.isSuccessful) {
                            Log.d(TAG, "Server reminders processed")
                        } else {
                            Log.w(TAG, "Server process failed: ${response.code}")
                        }
                    }
                }
                override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                    Log.w(TAG, "Server process network error: ${e.message}")
                }
            })
    }

    /**
     * Sends user id and booking id as form fields; it needs a stored non-blank user id and a
     * non-blank booking id. It does not consult the toggle, and any response code is just logged.
     */
    fun triggerServerReminderEmail(context: Context, bookingId: String) {
        val userId = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("user_id", null)?.trim().orEmpty()
        if (userId.isEmpty() || bookingId.isBlank()) return

        val body = FormBody.Builder()
            .add("user_id", userId)
            .add("booking_id", bookingId)
            .build()

        val client = OkHttpClient()
        client.newCall(
            Request.Builder()
                .url(ApiConfig.API_BASE_URL + "send_booking_reminder.php")
                .post(body)
                .build()
        ).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                response.use { Log.d(TAG, "Reminder email triggered: ${response.code}") }
            }
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                Log.w(TAG, "Reminder email trigger failed: ${e.message}")
            }
        })
    }

    /**
     * Existing alarms for the booking are cancelled first, so a rescheduled booking never keeps an
     * old trigger. Then the day-before and one-hour alarms are set only if their times are still
     * ahead.
     */
    private fun scheduleAlarmsForBooking(context: Context, booking: Booking) {
        val bookingId = booking.id?.trim().orEmpty()
        if (bookingId.isEmpty()) return

        val startMillis = parseBookingStart(booking)?.time ?: return
        val facility = booking.facilityName ?: "your facility"
        val nowMillis = System.currentTimeMillis()
        val manila = TimeZone.getTimeZone("Asia/Manila")
        // Formatted in Manila time so the label names the same day the start was parsed for.
        val dateLabel = SimpleDateFormat("MMM dd, yyyy", Locale.US).apply {
            timeZone = manila
        }.format(Date(startMillis))
        val timeLabel = buildTimeLabel(booking)

        cancelAlarmsForBooking(context, bookingId)

        // Example: start tomorrow at 10:00 and now 20:00; 9:00 today has passed but the booking is
        // tomorrow, so it fires at now+15 s. For a start later today, 9:00 yesterday has passed
        // and it is not tomorrow, so -1 skips it.
        if (startMillis > nowMillis) {
            var dayTrigger = computeDayBeforeNineAm(startMillis)
            if (dayTrigger <= nowMillis) {
                dayTrigger = if (isReservationTomorrow(startMillis)) {
                    nowMillis + CATCH_UP_DELAY_MS
                } else {
                    -1L
                }
            }
            if (dayTrigger > nowMillis) {
                val message =
                    "$facility on $dateLabel ($timeLabel) — your schedule is almost ready."
                scheduleAlarm(
                    context = context,
                    bookingId = bookingId,
                    type = "day",
                    triggerAtMillis = dayTrigger,
                    title = "Reservation tomorrow",
                    message = message,
                    facilityName = facility,
                    dateLabel = dateLabel,
                    timeLabel = timeLabel
                )
            }
        }

        // Example: start 15:00 gives 14:00; if now is 14:30 no hour alarm is set.
        val hourTrigger = startMillis - REMINDER_HOUR_MS
        if (hourTrigger > nowMillis) {
            val message = "In 1 hour: $facility — your booking is almost ready."
            scheduleAlarm(
                context = context,
                bookingId = bookingId,
                type = "hour",
                triggerAtMillis = hourTrigger,
                title = "Reservation starts soon",
                message = message,
                facilityName = facility,
                dateLabel = dateLabel,
                timeLabel = timeLabel
            )
        }
    }

    /**
     * Same pairing as the calendar description, with its own fallback text.
     */
    private fun buildTimeLabel(booking: Booking): String {
        val start = booking.timeSlot?.trim().orEmpty()
        val end = booking.endTime?.trim().orEmpty()
        return when {
            start.isNotEmpty() && end.isNotEmpty() -> "$start – $end"
            start.isNotEmpty() -> start
            else -> "See app for time"
        }
    }

    /**
     * Compares calendar dates as yyyy-MM-dd strings in Manila time, so the start's time of day
     * does not matter.
     */
    private fun isReservationTomorrow(startMillis: Long): Boolean {
        val manila = TimeZone.getTimeZone("Asia/Manila")
        val fmt = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = manila }
        val reservationDay = fmt.format(Date(startMillis))
        val tomorrow = Calendar.getInstance(manila).apply { add(Calendar.DATE, 1) }
        return reservationDay == fmt.format(tomorrow.time)
    }

    /**
     * Steps back one calendar day, then sets 09:00:00.000. Example: a 15:00 start gives 9:00 on
     * the previous day, Manila time.
     */
    private fun computeDayBeforeNineAm(startMillis: Long): Long {
        val manila = TimeZone.getTimeZone("Asia/Manila")
        return Calendar.getInstance(manila).apply {
            timeInMillis = startMillis
            add(Calendar.DATE, -1)
            set(Calendar.HOUR_OF_DAY, DAY_REMINDER_HOUR)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Extras carry display text for BookingReminderReceiver. The request code gives each booking
     * one slot per type, and FLAG_UPDATE_CURRENT replaces extras on a matching pending intent.
     */
    private fun scheduleAlarm(
        context: Context,
        bookingId: String,
        type: String,
        triggerAtMillis: Long,
        title: String,
        message: String,
        facilityName: String,
        dateLabel: String,
        timeLabel: String
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, BookingReminderReceiver::class.java).apply {
            putExtra(BookingReminderReceiver.EXTRA_BOOKING_ID, bookingId)
            putExtra(BookingReminderReceiver.EXTRA_TITLE, title)
            putExtra(BookingReminderReceiver.EXTRA_MESSAGE, message)
            putExtra(BookingReminderReceiver.EXTRA_REMINDER_TYPE, type)
            putExtra(BookingReminderReceiver.EXTRA_FACILITY_NAME, facilityName)
            putExtra(BookingReminderReceiver.EXTRA_DATE_LABEL, dateLabel)
            putExtra(BookingReminderReceiver.EXTRA_TIME_LABEL, timeLabel)
        }
        val requestCode = alarmRequestCode(bookingId, type)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        try {
            // The alarm may fire during Doze, but its timing is not exact. The key is stored only
            // after scheduling succeeds.
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
            rememberAlarm(context, bookingId, type)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to schedule alarm: ${e.message}")
        }
    }

    /**
     * Copies the set before adding, because a set returned by getStringSet must not be modified in
     * place.
     */
    private fun rememberAlarm(context: Context, bookingId: String, type: String) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val existing = prefs.getStringSet(PREF_ALARM_IDS, mutableSetOf())?.toMutableSet()
            ?: mutableSetOf()
        existing.add("$bookingId:$type")
        prefs.edit().putStringSet(PREF_ALARM_IDS, existing).apply()
    }

    /**
     * A bare intent still matches the scheduled one, since PendingIntent matching ignores extras;
     * component and request code decide here. Both keys are removed whether or not each alarm was
     * set.
     */
    private fun cancelAlarmsForBooking(context: Context, bookingId: String) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        for (type in listOf("day", "hour")) {
            val intent = Intent(context, BookingReminderReceiver::class.java)
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                alarmRequestCode(bookingId, type),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            alarmManager.cancel(pendingIntent)
        }

        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val existing = prefs.getStringSet(PREF_ALARM_IDS, mutableSetOf())?.toMutableSet()
            ?: mutableSetOf()
        existing.remove("$bookingId:day")
        existing.remove("$bookingId:hour")
        prefs.edit().putStringSet(PREF_ALARM_IDS, existing).apply()
    }

    /**
     * A booking with both keys is cancelled twice, which changes nothing; afterwards the whole key
     * set is dropped.
     */
    private fun clearAllAlarms(context: Context) {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val keys = prefs.getStringSet(PREF_ALARM_IDS, emptySet()).orEmpty().toList()
        for (key in keys) {
            val bookingId = key.substringBefore(":")
            if (bookingId.isNotEmpty()) {
                cancelAlarmsForBooking(context, bookingId)
            }
        }
        prefs.edit().remove(PREF_ALARM_IDS).apply()
    }

    /**
     * Deterministic in id and type, so scheduling and cancelling compute the same code; Int
     * multiplication wraps on overflow.
     */
    private fun alarmRequestCode(bookingId: String, type: String): Int =
        bookingId.hashCode() * 31 + type.hashCode()

    /**
     * Values above 10^12 are treated as milliseconds, others as seconds times 1000; e.g.
     * 1,700,000,000 becomes 1,700,000,000,000. The date is cut to Manila midnight and combined
     * with timeSlot; if that time is missing or fails to parse, midnight itself is returned.
     */
    fun parseBookingStart(booking: Booking): Date? {
        val reservedMillis = booking.timestamp
            ?.let { ts -> if (ts > 1_000_000_000_000L) ts else ts * 1000L }
            ?: return null
        val reservedLocal = Calendar.getInstance(
            TimeZone.getTimeZone("Asia/Manila")
        ).apply {
            timeInMillis = reservedMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("Asia/Manila")
        }.format(reservedLocal.time)
        val startRaw = booking.timeSlot?.trim().orEmpty()
        return parseDateTime(dateStr, startRaw, TimeZone.getTimeZone("Asia/Manila"))
            ?: reservedLocal.time
    }

    /**
     * Resolves the end from endDateMs and endTime, falling back to defaults so callers always get
     * a non-null value.
     */
    private fun parseBookingEnd(booking: Booking, start: Date): Date? {
        val manila = TimeZone.getTimeZone("Asia/Manila")
        val endMillis = booking.endDateMs
        val endTimeRaw = booking.endTime?.trim().orEmpty()

        // A positive endDateMs follows the same seconds/milliseconds rule. Its date is combined
        // with endTime, or set to 23:59 on that date when the time is missing or unparseable.
        if (endMillis != null && endMillis > 0) {
            val endMs = if (endMillis > 1_000_000_000_000L) endMillis else endMillis * 1000L
            val endDateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = manila
            }.format(Date(endMs))
            return parseDateTime(endDateStr, endTimeRaw, manila)
                ?: Calendar.getInstance(manila).apply {
                    timeInMillis = endMs
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                }.time
        }

        // Without endDateMs, endTime is read on the start's Manila date; failing that, the end is
        // one hour after start.
        val dateStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = manila
        }.format(start)
        return parseDateTime(dateStr, endTimeRaw, manila)
            ?: Calendar.getInstance(manila).apply {
                time = start
                add(Calendar.HOUR_OF_DAY, 1)
            }.time
    }

    /**
     * Tries the patterns in order after removing spaces and uppercasing. Example: "2:30 pm"
     * becomes "2:30PM" and matches the first pattern. "14:00" fails both AM/PM patterns and the
     * seconds pattern before matching "yyyy-MM-dd HH:mm".
     */
    private fun parseDateTime(dateStr: String, timeRaw: String, tz: TimeZone): Date? {
        if (timeRaw.isEmpty()) return null
        val patterns = listOf(
            "yyyy-MM-dd hh:mma",
            "yyyy-MM-dd h:mma",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd HH:mm"
        )
        for (pattern in patterns) {
            try {
                val sdf = SimpleDateFormat(pattern, Locale.US).apply { timeZone = tz }
                val normalized = timeRaw.replace(" ", "").uppercase(Locale.US)
                return sdf.parse("$dateStr $normalized")
                    ?: sdf.parse("$dateStr ${timeRaw.trim()}")
            } catch (_: Exception) {
            }
        }
        // No pattern matched, so callers fall back to their default times.
        return null
    }
}
