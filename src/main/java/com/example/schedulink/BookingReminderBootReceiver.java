/*
 * On device boot, restores reminders and notification polling for the user ID stored in
 * preferences. Reminder sync needs reminders enabled, all permissions granted and a stored ID.
 * Inbox and chat polling need inbox notifications enabled and the same ID. Any other broadcast
 * action, or a missing ID, schedules nothing.
 */
package com.example.schedulink;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class BookingReminderBootReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : null;
        if (!Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        SharedPreferences prefs = appCtx.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);

        if (BookingReminderManager.INSTANCE.isEnabled(appCtx) && BookingReminderManager.INSTANCE.hasAllPermissions(appCtx) && id != null) {
            BookingReminderManager.INSTANCE.syncReminders(appCtx, id);
        }
        if (InboxNotificationHelper.INSTANCE.isEnabled(appCtx) && id != null) {
            InboxNotificationPollManager.INSTANCE.schedule(appCtx);
            ChatNotificationPollManager.INSTANCE.schedule(appCtx);
        }
    }
}
