package com.example.schedulink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class InboxNotificationPollReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val pending = goAsync()
        val app = context.applicationContext
        val userId = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getString("user_id", null)
        if (userId.isNullOrBlank()) {
            InboxNotificationPollManager.cancel(app)
            pending.finish()
            return
        }
        if (!InboxNotificationHelper.isEnabled(app)) {
            InboxNotificationPollManager.cancel(app)
            pending.finish()
            return
        }
        InboxNotificationHelper.syncInbox(app, userId)
        InboxNotificationPollManager.schedule(app)
        pending.finish()
    }
}
