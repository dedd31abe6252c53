/*
 * Drives the message thread list, the chat screen and the background chat poll under Robolectric.
 * TestBackend serves canned JSON for each endpoint and records the requests the app makes. The
 * thread and threads helpers build the thread-list payload. shown forces a layout so the visible
 * row names can be read, and awaitRequest scans recorded request bodies for one action. Each test
 * starts signed in and shares the app's schedulink_prefs file, which the poll test reads to see
 * what the receiver stored.
 */
package com.example.schedulink

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Message threads, the chat screen and chat pushes. */
@RunWith(RobolectricTestRunner::class)
class MessagesChatTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The poll test watches keys in this file to know when a background sync has finished.
     */
    private val prefs = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)

    @Before
    fun session() = signIn()

    /**
     * Builds one thread object for the threads payload. unread, fav and mine feed unread_count,
     * is_favorite and last_is_mine, which the tab filters and the poll's own-message check depend
     * on.
     */
    private fun thread(id: Int, name: String, text: String, at: String, unread: Int = 0, fav: Boolean = false, mine: Boolean = false) =
        """{"thread_id": $id, "other": {"name": "$name"}, "last_message": "$text", "last_at": "$at",
            "last_is_mine": $mine, "unread_count": $unread, "is_favorite": $fav}"""

    /**
     * joinToString separates items with ", ", so the objects form a valid JSON array, and no
     * arguments give an empty one.
     */
    private fun threads(vararg t: String) = """{"status": "success", "threads": [${t.joinToString()}]}"""

    private fun shown(rv: RecyclerView): List<String> {
        // Robolectric does not lay views out by itself, so the list is measured and laid out into
        // a 1000 by 2000 box. Only rows that fit become children and are read.
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvThreadName).text.toString() }
    }

    /** The form body of the first request with [action] from now on. */
    private fun awaitRequest(action: String): String {
        // Set inside the check so the matching body survives once awaitUi returns; the non-null
        // assertion relies on the check having passed.
        var found: String? = null
        awaitUi {
            // Bodies are form-encoded, so the action shows up as an action=name pair, and the
            // first match wins.
            found = TestBackend.takeRequests().map { it.body.readUtf8() }.firstOrNull { "action=$action" in it }
            found != null
        }
        return found!!
    }

    @Test
    fun threadsAreListedSearchedFilteredAndSwipedAway() {
        TestBackend.answer(
            "messages_mobile.php?action=threads" to threads(
                thread(1, "Barangay Uno", "Court is free", "2025-03-01 09:00:00", unread = 2),
                thread(2, "Barangay Dos", "See you", "2025-03-01 08:00:00", fav = true),
                thread(3, "Barangay Tres", "Thanks", "2025-02-28 08:00:00")
            ),
            "messages_mobile.php?action=delete_thread" to """{"status": "success"}"""
        )
        val activity = Robolectric.buildActivity(MessagesActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvThreads)
        // Rows exist only after the threads response arrives, so the count is awaited before any
        // names are read.
        awaitUi { rv.adapter!!.itemCount == 3 }
        assertEquals(listOf("Barangay Uno", "Barangay Dos", "Barangay Tres"), shown(rv))

        val search = activity.findViewById<EditText>(R.id.etMessagesSearch)
        // The query matches the third thread's last message despite the different case, so the
        // search looks at message text as well as names.
        search.setText("thanks")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(listOf("Barangay Tres"), shown(rv))
        // Searching again with an empty query restores the full list before the tabs are tried.
        search.setText("")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)

        // Unread leaves only the thread with unread messages, and Favorites only the one marked
        // favorite.
        activity.findViewById<TextView>(R.id.tabUnread).performClick()
        assertEquals(listOf("Barangay Uno"), shown(rv))
        activity.findViewById<TextView>(R.id.tabFavorites).performClick()
        assertEquals(listOf("Barangay Dos"), shown(rv))

        activity.findViewById<TextView>(R.id.tabAll).performClick()
        // Laying out again after returning to All makes sure a view holder exists for the third
        // row before it is swiped.
        shown(rv)
        // Earlier requests are taken and discarded here.
        TestBackend.takeRequests()
        // A left swipe asks for confirmation, and the dialog's positive button gives it.
        MessagesSwipeCallback(activity).onSwiped(rv.findViewHolderForAdapterPosition(2)!!, ItemTouchHelper.LEFT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs work that the confirmation posted to the main thread before the list is read again.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("Barangay Uno", "Barangay Dos"), shown(rv))
        // The delete carries the swiped row's thread id, 3.
        assertTrue(awaitRequest("delete_thread").contains("thread_id=3"))
    }

    @Test
    fun aSentMessageAppearsAndReachesTheServer() {
        TestBackend.answer(
            "messages_mobile.php?action=messages" to """{"status": "success", "messages": [{"id": 1,
                "sender_type": "admin", "sender_id": 9, "body": "Hello from the barangay", "created_at": "2025-03-01 09:00:00"}]}""",
            "messages_mobile.php?action=send" to """{"status": "success", "message_id": 2, "attachments": []}"""
        )
        val intent = Intent(app, ChatActivity::class.java).putExtra("thread_id", 4L).putExtra("title", "Barangay Uno")
        val activity = Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvChatMessages)
        // The messages response holds one message, so one bubble means the history has loaded.
        awaitUi { rv.adapter!!.itemCount == 1 }
        // While the chat is open, its thread id is registered with the notification helper.
        assertEquals(4L, ChatNotificationHelper.activeThreadId)

        activity.findViewById<EditText>(R.id.etChatInput).setText("Is the court free on Sunday?")
        activity.findViewById<android.view.View>(R.id.btnChatLikeOrSend).performClick()
        // Decoded because the form body escapes the spaces and the question mark.
        val sent = java.net.URLDecoder.decode(awaitRequest("send"), "UTF-8")
        assertTrue(sent, "thread_id=4" in sent && "body=Is the court free on Sunday?" in sent)
        // After the send request, the text is appended as a second bubble and the input is
        // cleared.
        awaitUi { rv.adapter!!.itemCount == 2 }
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000)
        val bubbles = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvChatBubble).text.toString() }
        assertEquals(listOf("Hello from the barangay", "Is the court free on Sunday?"), bubbles)
        assertEquals("", activity.findViewById<EditText>(R.id.etChatInput).text.toString())
    }

    @Test
    fun thePollNotifiesANewBarangayMessageButNotMyOwn() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Serves two threads with the same last_at, one last written by the user and one by the
        // other side, then fires the poll receiver.
        fun poll(at: String) {
            TestBackend.answer("messages_mobile.php?action=threads" to threads(
                thread(2, "Barangay Dos", "On my way", at, unread = 1, mine = true),
                thread(1, "Barangay Uno", "Court is free", at, unread = 1)
            ))
            // As the poll alarm does: the receiver runs with the app context and a pending result.
            app.sendBroadcast(Intent(app, ChatNotificationPollReceiver::class.java))
        }
        // The first sync only records where each thread stands.
        poll("2025-03-01 09:00:00")
        // This flag marks the end of the first sync, which posts nothing for threads that already
        // existed.
        awaitUi { prefs.getBoolean("chat_push_baseline_done", false) }
        assertEquals(0, notifications.size())

        poll("2025-03-01 10:00:00")
        // Thread 1's newer last_at is stored under its id. single then fails if thread 2, whose
        // last message is the user's own, was posted too.
        awaitUi { prefs.getString("chat_notified_at_1", null) == "2025-03-01 10:00:00" }
        val posted = notifications.allNotifications.single()
        assertEquals("Barangay Uno", posted.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("Court is free", posted.extras.getString(android.app.Notification.EXTRA_TEXT))
    }
}
