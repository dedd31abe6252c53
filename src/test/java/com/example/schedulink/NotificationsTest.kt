/*
 * Covers the notification inbox screen and the receiver that polls the inbox and posts phone
 * notifications. The inbox helper pairs get_notifications.php with a payload of the given rows and
 * an unread_count of 1. TestBackend serves that payload to both the screen and the receiver. The
 * first test checks the list and the mark-read request. The second checks that a first poll only
 * sets a baseline, that a later poll posts just the new item, and that the poll schedules its next
 * run.
 */
package com.example.schedulink

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The inbox screen and the background poll that posts phone notifications. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)

    /**
     * Returns an endpoint-to-body pair ready for TestBackend.answer; unread_count stays 1 whatever
     * rows are passed.
     */
    private fun inbox(vararg rows: String) =
        "get_notifications.php" to """{"status":"success","unread_count":1,"notifications":[${rows.joinToString()}]}"""

    @Test
    fun notificationsAreListedAndMarkedRead() {
        // Stored first because the mark-read request sends this id.
        prefs.edit().putString("user_id", "5").commit()
        TestBackend.answer(
            inbox(
                """{"id":"12","title":"Booking approved","message":"Court on Jul 14","status":"unread"}""",
                """{"id":"11","title":"Payment received","message":"PHP 500.00","status":"read"}"""
            ),
            "mark_notifications_read.php" to """{"status":"success","message":"ok"}"""
        )
        val activity = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rv_notifications)
        val requests = mutableListOf<RecordedRequest>()
        // Requests are appended on every check, so ones taken by earlier checks are kept. Two
        // requests mean both the list fetch and the mark-read call have gone out.
        awaitUi { requests += TestBackend.takeRequests(); rv.adapter != null && requests.size == 2 }

        assertEquals("1 unread · 2 total", activity.findViewById<TextView>(R.id.tv_notif_subtitle).text.toString())
        assertEquals(3, rv.adapter!!.itemCount) // one date header, two rows
        val markRead = requests.single { it.path!!.contains("mark_notifications_read.php") }
        // The mark-read call sends only the user id as a form field.
        assertEquals("user_id=5", markRead.body.readUtf8())
    }

    @Test
    fun pollPostsAPhoneNotificationForANewInboxItemOnly() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        prefs.edit().putString("user_id", "5").commit()
        val poll = Intent(app, InboxNotificationPollReceiver::class.java)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

        // The first poll only records what is already there.
        TestBackend.answer(inbox("""{"id":"12","title":"Old","message":"x","status":"unread"}"""))
        app.sendBroadcast(poll)
        // The first poll sets the baseline flag and only records id 12, so nothing is posted.
        awaitUi { prefs.getBoolean("inbox_push_baseline_done", false) }
        assertEquals(0, notifications.allNotifications.size)

        TestBackend.answer(
            inbox(
                """{"id":"13","title":"Booking approved","message":"Court on Jul 14","status":"unread"}""",
                """{"id":"12","title":"Old","message":"x","status":"unread"}"""
            )
        )
        app.sendBroadcast(poll)
        // The notified id advances to 13, the one row absent from the first poll. single below
        // fails if 12 was posted again.
        awaitUi { prefs.getInt("inbox_last_notified_id", 0) == 13 }

        val posted = notifications.allNotifications.single()
        assertEquals("Booking approved", shadowOf(posted).contentTitle)
        assertEquals(InboxNotificationHelper.CHANNEL_ID, posted.channelId)
        // The poll re-arms itself.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.single()
        assertEquals(InboxNotificationPollReceiver::class.java.name, shadowOf(alarm.operation).savedIntent.component!!.className)
    }
}
