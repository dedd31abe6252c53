package com.example.schedulink

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

object InboxNotificationHelper {

    private const val TAG = "InboxNotification"
    private const val PREFS = "schedulink_prefs"
    private const val PREF_LAST_NOTIFIED_ID = "inbox_last_notified_id"
    private const val PREF_INBOX_BASELINE_DONE = "inbox_push_baseline_done"
    const val CHANNEL_ID = "inbox_updates"

    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean("settings_notifications_enabled", true)

    fun hasNotificationPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return true
        return ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
    }

    /**
     * Pull new unread inbox rows and post system notifications.
     */
    fun syncInbox(context: Context, userId: String) {
        if (!isEnabled(context) || !hasNotificationPermission(context)) return
        val appContext = context.applicationContext
        Thread {
            try {
                val response = RetrofitClient.instance
                    .getNotifications(userId)
                    .execute()
                if (!response.isSuccessful) return@Thread
                val body = response.body() ?: return@Thread
                val list = body.notifications.orEmpty()
                if (list.isEmpty()) return@Thread

                val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                if (!prefs.getBoolean(PREF_INBOX_BASELINE_DONE, false)) {
                    val maxExisting = list.maxOfOrNull { parseId(it.id) } ?: 0
                    prefs.edit()
                        .putInt(PREF_LAST_NOTIFIED_ID, maxExisting)
                        .putBoolean(PREF_INBOX_BASELINE_DONE, true)
                        .apply()
                    return@Thread
                }

                val lastId = prefs.getInt(PREF_LAST_NOTIFIED_ID, 0)
                val newUnread = list
                    .filter { it.status == "unread" }
                    .filter { parseId(it.id) > lastId }
                    .sortedBy { parseId(it.id) }
                if (newUnread.isEmpty()) return@Thread

                ensureChannel(appContext)
                var newLast = lastId
                for (n in newUnread) {
                    val nid = parseId(n.id)
                    if (nid > newLast) newLast = nid
                    showPhoneNotification(appContext, n)
                }
                prefs.edit().putInt(PREF_LAST_NOTIFIED_ID, newLast).apply()
            } catch (e: Exception) {
                Log.w(TAG, "Inbox sync failed: ${e.message}")
            }
        }.start()
    }

    fun syncInboxAndBadge(
        context: Context,
        userId: String,
        onUnreadCount: (Int) -> Unit
    ) {
        if (!isEnabled(context)) {
            onUnreadCount(0)
            return
        }
        val appContext = context.applicationContext
        Thread {
            try {
                val response = RetrofitClient.instance
                    .getNotifications(userId)
                    .execute()
                if (!response.isSuccessful) return@Thread
                val body = response.body() ?: return@Thread
                val list = body.notifications.orEmpty()
                val unread = body.unreadCount

                val mainInvoke = Runnable { onUnreadCount(unread) }
                if (context is Activity) {
                    context.runOnUiThread(mainInvoke)
                } else {
                    Handler(appContext.mainLooper).post(mainInvoke)
                }

                if (!hasNotificationPermission(appContext)) return@Thread

                val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                if (!prefs.getBoolean(PREF_INBOX_BASELINE_DONE, false)) {
                    val maxExisting = list.maxOfOrNull { parseId(it.id) } ?: 0
                    prefs.edit()
                        .putInt(PREF_LAST_NOTIFIED_ID, maxExisting)
                        .putBoolean(PREF_INBOX_BASELINE_DONE, true)
                        .apply()
                    return@Thread
                }

                val lastId = prefs.getInt(PREF_LAST_NOTIFIED_ID, 0)
                val newUnread = list
                    .filter { it.status == "unread" }
                    .filter { parseId(it.id) > lastId }
                    .sortedBy { parseId(it.id) }
                if (newUnread.isEmpty()) return@Thread

                ensureChannel(appContext)
                var newLast = lastId
                for (n in newUnread) {
                    val nid = parseId(n.id)
                    if (nid > newLast) newLast = nid
                    showPhoneNotification(appContext, n)
                }
                prefs.edit().putInt(PREF_LAST_NOTIFIED_ID, newLast).apply()
            } catch (e: Exception) {
                Log.w(TAG, "Inbox sync failed: ${e.message}")
            }
        }.start()
    }

    internal fun parseId(raw: String?): Int =
        raw?.toIntOrNull() ?: 0

    private fun showPhoneNotification(context: Context, notification: UserNotification) {
        val title = notification.title?.trim()?.takeIf { it.isNotEmpty() } ?: "Schedulink"
        val body = notification.message?.trim()?.takeIf { it.isNotEmpty() } ?: "You have a new update."
        val notifId = parseId(notification.id).takeIf { it > 0 } ?: (title + body).hashCode()
        val openIntent = Intent(context, NotificationsActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        val pendingIntent = PendingIntent.getActivity(
            context,
            notifId,
            openIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setSubText("Schedulink")
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(ContextCompat.getColor(context, R.color.active_green))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        try {
            NotificationManagerCompat.from(context).notify(notifId, notification)
        } catch (_: SecurityException) {
        }
    }

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (nm.getNotificationChannel(CHANNEL_ID) != null) return
        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.inbox_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.inbox_notification_channel_desc)
            enableVibration(true)
            enableLights(true)
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        nm.createNotificationChannel(channel)
    }
}
