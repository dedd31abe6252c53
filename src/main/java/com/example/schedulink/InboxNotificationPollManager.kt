package com.example.schedulink

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Schedules an alarm that polls the inbox so new rows still notify when the app is closed.
 */
object InboxNotificationPollManager {

    private const val TAG = "InboxPoll"
    private const val REQUEST_CODE = 88021
    private const val POLL_INTERVAL_MS = 3 * 60 * 1000L

    fun schedule(context: Context) {
        val app = context.applicationContext
        if (!InboxNotificationHelper.isEnabled(app)) {
            cancel(app)
            return
        }
        val userId = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getString("user_id", null)
        if (userId.isNullOrBlank()) {
            cancel(app)
            return
        }

        val am = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(app, InboxNotificationPollReceiver::class.java)
        val pi = PendingIntent.getBroadcast(
            app,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val triggerAt = System.currentTimeMillis() + POLL_INTERVAL_MS
        try {
            am.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, pi)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to schedule inbox poll: ${e.message}")
        }
    }

    fun cancel(context: Context) {
        val app = context.applicationContext
        val am = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(app, InboxNotificationPollReceiver::class.java)
        val pi = PendingIntent.getBroadcast(
            app,
            REQUEST_CODE,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        am.cancel(pi)
    }
}
