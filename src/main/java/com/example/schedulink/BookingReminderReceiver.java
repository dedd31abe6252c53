/*
 * Turns a reminder broadcast into a posted notification. onReceive reads the booking and text
 * extras, using a default title and message or empty strings when they are absent. ensureChannel
 * makes sure the reminder channel exists before showNotification builds and posts the alert. A
 * day-type reminder that has a booking ID also calls BookingReminderManager to trigger the server
 * e-mail.
 */
package com.example.schedulink;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BookingReminderReceiver extends BroadcastReceiver {
    public static final BookingReminderReceiver.Companion Companion = new BookingReminderReceiver.Companion(null);
    public static final String CHANNEL_ID = "booking_reminders";
    public static final String EXTRA_BOOKING_ID = "booking_id";
    public static final String EXTRA_DATE_LABEL = "date_label";
    public static final String EXTRA_FACILITY_NAME = "facility_name";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_REMINDER_TYPE = "reminder_type";
    public static final String EXTRA_TIME_LABEL = "time_label";
    public static final String EXTRA_TITLE = "title";

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        // This check runs on every delivery, so broadcasts that arrive after reminders are turned
        // off post nothing.
        if (!BookingReminderManager.INSTANCE.isEnabled(context)) {
            return;
        }
        // An empty booking ID marks a missing one; it later skips both the highlight extra and the
        // server e-mail.
        String bookingId = intent.getStringExtra(EXTRA_BOOKING_ID);
        if (bookingId == null) {
            bookingId = "";
        }
        String title = intent.getStringExtra(EXTRA_TITLE);
        if (title == null) {
            title = "Schedulink reminder";
        }
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (message == null) {
            message = "Your reservation is coming up soon.";
        }
        String reminderType = intent.getStringExtra(EXTRA_REMINDER_TYPE);
        if (reminderType == null) {
            reminderType = "";
        }
        String facility = intent.getStringExtra(EXTRA_FACILITY_NAME);
        if (facility == null) {
            facility = "";
        }
        String dateLabel = intent.getStringExtra(EXTRA_DATE_LABEL);
        if (dateLabel == null) {
            dateLabel = "";
        }
        String timeLabel = intent.getStringExtra(EXTRA_TIME_LABEL);
        if (timeLabel == null) {
            timeLabel = "";
        }
        final PendingResult pending = goAsync();

        ensureChannel(context);
        showNotification(context, bookingId, title, message, facility, dateLabel, timeLabel);
        // "day" reminders also ask the server to send a reminder e-mail.
        if ("day".equals(reminderType) && bookingId.length() > 0) {
            BookingReminderManager.INSTANCE.triggerServerReminderEmail(context.getApplicationContext(), bookingId);
        }
        pending.finish();
    }

    private final void ensureChannel(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only once; when it already exists the method returns without
        // changing it.
        if (manager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }
        NotificationChannel ch = new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.booking_reminder_channel_name), NotificationManager.IMPORTANCE_HIGH);
        ch.setDescription(context.getString(R.string.booking_reminder_channel_desc));
        ch.enableVibration(true);
        ch.enableLights(true);
        ch.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        manager.createNotificationChannel(ch);
    }

    private final void showNotification(Context context, String bookingId, String title, String message,
                                        String facility, String dateLabel, String timeLabel) {
        // Tapping the notification opens MainActivity with a flag to switch to bookings and, when
        // one is known, the booking ID to highlight.
        Intent openIntent = new Intent(context, MainActivity.class);
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        openIntent.putExtra("SWITCH_TO_BOOKINGS", true);
        if (bookingId.length() > 0) {
            openIntent.putExtra("HIGHLIGHT_BOOKING_ID", bookingId);
        }
        // The request code is the booking ID's hash, so different bookings normally get separate
        // PendingIntents instead of sharing one.
        PendingIntent pendingOpen = PendingIntent.getActivity(context, bookingId.hashCode(),
                openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        StringBuilder detail = new StringBuilder();
        detail.append(message);
        // The facility line is added only when both facility and date are present, and the time
        // only within that case. For example, facility Court 2, date label Mon and time label 9:00
        // AM give the message, a blank line, then Court 2 · Mon · 9:00 AM.
        if (facility.length() > 0 && dateLabel.length() > 0) {
            detail.append("\n\n");
            detail.append(facility);
            detail.append(" · ");
            detail.append(dateLabel);
            if (timeLabel.length() > 0) {
                detail.append(" · ");
                detail.append(timeLabel);
            }
        }
        // Collapsed, the notification shows only the message; expanded, the big-text style shows
        // the detail string with the facility line. Auto-cancel removes it once tapped.
        Notification alert = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_calendar)
                .setContentTitle(title)
                .setContentText(message)
                .setSubText("Schedulink")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(detail.toString()))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_REMINDER)
                .setColor(ContextCompat.getColor(context, R.color.active_green))
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setAutoCancel(true)
                .setContentIntent(pendingOpen)
                .build();
        try {
            // The ID hashes the booking ID plus the title. A repeat with the same booking and
            // title replaces the earlier notification, while a different title for the same
            // booking appears beside it.
            NotificationManagerCompat.from(context).notify((bookingId + title).hashCode(), alert);
        } catch (SecurityException e) {
            // Notification permission not granted; skip silently.
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
