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

object ChatNotificationHelper {
    const val CHANNEL_ID = "chat_messages"
    private const val TAG = "ChatNotification"
    private const val PREFS = "schedulink_prefs"
    private const val PREF_CHAT_BASELINE_DONE = "chat_push_baseline_done"
    private const val PREF_THREAD_NOTIFY_PREFIX = "chat_notified_at_"

    /** Set while a chat screen is open so we do not notify for that thread. */
    @Volatile
    var activeThreadId: Long? = null

    fun isEnabled(context: Context): Boolean {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getBoolean("settings_notifications_enabled", true)
    }

    fun hasNotificationPermission(context: Context): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
    }

    fun syncMessages(context: Context, userId: String) {
        if (!isEnabled(context) || !hasNotificationPermission(context)) {
            return
        }
        val appContext = context.applicationContext
        syncInternal(appContext, userId, null)
    }

    /**
     * Fetches chat threads once, updates badge/push state.
     * Always delivers [onUnreadCount] on the main thread (even when notifications are disabled).
     */
    fun syncMessagesAndBadge(
        context: Context,
        userId: String,
        onUnreadCount: (Int) -> Unit
    ) {
        if (!isEnabled(context)) {
            postUnreadCount(context, onUnreadCount, 0)
            return
        }
        val appContext = context.applicationContext
        syncInternal(appContext, userId, onUnreadCount)
    }

    private fun syncInternal(
        appContext: Context,
        userId: String,
        onUnreadCount: ((Int) -> Unit)?
    ) {
        Thread {
            try {
                val response = RetrofitClient.instance
                    .listChatThreads(userId = userId)
                    .execute()
                if (!response.isSuccessful) return@Thread
                val body = response.body() ?: return@Thread
                if (body.status != "success") return@Thread

                val threads = body.threads
                var unreadTotal = 0
                for (thread in threads) {
                    unreadTotal += thread.unread_count ?: 0
                }

                if (onUnreadCount != null) {
                    postUnreadCount(appContext, onUnreadCount, unreadTotal)
                }

                if (!hasNotificationPermission(appContext)) return@Thread

                val prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                if (!prefs.getBoolean(PREF_CHAT_BASELINE_DONE, false)) {
                    val editor = prefs.edit()
                    for (thread in threads) {
                        val lastAt = thread.last_at?.trim().orEmpty()
                        if (lastAt.isNotEmpty()) {
                            editor.putString(notifyKey(thread.thread_id), lastAt)
                        }
                    }
                    editor.putBoolean(PREF_CHAT_BASELINE_DONE, true).apply()
                    return@Thread
                }

                ensureChannel(appContext)

                val activeId = activeThreadId
                for (thread in threads) {
                    if (thread.last_is_mine == true) continue
                    if ((thread.unread_count ?: 0) <= 0) continue
                    if (activeId != null && activeId == thread.thread_id) continue

                    val lastAt = thread.last_at?.trim().orEmpty()
                    if (lastAt.isEmpty()) continue

                    val prev = prefs.getString(notifyKey(thread.thread_id), "").orEmpty()
                    if (prev != lastAt) {
                        showPhoneNotification(appContext, thread)
                        prefs.edit().putString(notifyKey(thread.thread_id), lastAt).apply()
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "Chat sync failed: ${e.message}")
            }
        }.start()
    }

    private fun postUnreadCount(
        context: Context,
        onUnreadCount: (Int) -> Unit,
        count: Int
    ) {
        val activity = context as? Activity
        if (activity != null) {
            activity.runOnUiThread { onUnreadCount(count) }
        } else {
            Handler(context.mainLooper).post { onUnreadCount(count) }
        }
    }

    private fun notifyKey(threadId: Long) = PREF_THREAD_NOTIFY_PREFIX + threadId

    private fun previewText(thread: MobileThreadItem): String {
        val direct = thread.last_message?.trim()
        if (!direct.isNullOrEmpty()) return direct
        val parts = mutableListOf<String>()
        if (thread.last_has_pics == true) parts.add("sent a photo")
        if (thread.last_has_videos == true) parts.add("sent a video")
        val label = when {
            parts.isEmpty() -> "New message"
            parts.size == 1 -> parts[0].replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
            else -> parts.joinToString(" and ").replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
        }
        return label
    }

    private fun showPhoneNotification(context: Context, thread: MobileThreadItem) {
        val sender = thread.other?.name?.trim().orEmpty().ifEmpty { null } ?: "New message"
        val preview = previewText(thread)
        val notifId = (thread.thread_id and 0x7FFFFFFFL).toInt()

        val openIntent = Intent(context, ChatActivity::class.java).apply {
            putExtra("thread_id", thread.thread_id)
            putExtra("title", sender)
            putExtra("avatar_url", AvatarUtil.resolveUrl(thread.other?.avatar) ?: "")
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        val pendingOpen = PendingIntent.getActivity(
            context,
            notifId,
            openIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(sender)
            .setContentText(preview)
            .setSubText(context.getString(R.string.app_name))
            .setStyle(NotificationCompat.BigTextStyle().bigText(preview))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setColor(ContextCompat.getColor(context, R.color.active_green))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setAutoCancel(true)
            .setContentIntent(pendingOpen)
            .build()

        try {
            NotificationManagerCompat.from(context).notify(notifId, notification)
        } catch (_: SecurityException) {
            // Permission revoked
        }
    }

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) != null) return

        val channel = NotificationChannel(
            CHANNEL_ID,
            context.getString(R.string.chat_notification_channel_name),
            NotificationManager.IMPORTANCE_HIGH
        ).apply {
            description = context.getString(R.string.chat_notification_channel_desc)
            enableVibration(true)
            enableLights(true)
            // PUBLIC so sender name and preview show on the lock screen.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        manager.createNotificationChannel(channel)
    }
}
