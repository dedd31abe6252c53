/*
 * Handles each poll alarm: it stops polling when no user id is stored or notifications are
 * disabled, and otherwise syncs messages and schedules the next alarm.
 */
package com.example.schedulink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ChatNotificationPollReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // goAsync keeps the broadcast alive until finish is called, which happens on both return
        // paths.
        val pending = goAsync()
        val appContext = context.applicationContext
        val prefs = appContext.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        if (userId.isNullOrBlank() || !ChatNotificationHelper.isEnabled(appContext)) {
            ChatNotificationPollManager.cancel(appContext)
            pending.finish()
            return
        }

        ChatNotificationHelper.syncMessages(appContext, userId)
        ChatNotificationPollManager.schedule(appContext)
        pending.finish()
    }
}
