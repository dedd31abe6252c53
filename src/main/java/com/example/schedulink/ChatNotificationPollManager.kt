/*
 * Schedules a one-shot alarm that fires ChatNotificationPollReceiver three minutes later, or
 * cancels it. The receiver calls schedule again after each poll, so polling runs as a chain of
 * single alarms rather than one repeating alarm. schedule and cancel build the PendingIntent with
 * the same request code, target and flags, so cancel matches and removes the alarm that schedule
 * set.
 */
package com.example.schedulink

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

object ChatNotificationPollManager {
    private const val TAG = "ChatPoll"
    private const val PREFS = "schedulink_prefs"
    private const val REQUEST_CODE = 88022
    /** 3 minutes between polls. */
    private const val POLL_INTERVAL_MS = 180_000L

    fun schedule(context: Context) {
        val appContext = context.applicationContext
        if (!ChatNotificationHelper.isEnabled(appContext)) {
            cancel(appContext)
            return
        }

        // A null, empty or blank user_id cancels any pending alarm, so no poll runs without a
        // stored user id.
        if (appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString("user_id", null).isNullOrBlank()
        ) {
            cancel(appContext)
            return
        }

        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(appContext, ChatNotificationPollReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val triggerAt = System.currentTimeMillis() + POLL_INTERVAL_MS

        // setAndAllowWhileIdle lets the alarm fire even while the device is idle. If this call
        // fails, the error is only logged, no alarm is set and the polling chain stops.
        try {
            alarmManager.setAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                triggerAt,
                pendingIntent
            )
        } catch (e: Exception) {
            Log.w(TAG, "Failed to schedule chat poll: ${e.message}")
        }
    }

    fun cancel(context: Context) {
        val appContext = context.applicationContext
        val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(appContext, ChatNotificationPollReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(
            appContext,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        alarmManager.cancel(pendingIntent)
    }
}
