/*
 * Shows the signed-in user's notifications in a pull-to-refresh list. Every load goes through
 * fetchNotifications: the first load in onCreate, a swipe, and 18-second LiveRefreshHelper ticks
 * that run between onResume and onPause. The user id is read from the schedulink_prefs shared
 * preferences. Only a full (non-silent) load shows the loading text and asks the server to mark
 * everything read. A fingerprint of the last drawn list lets background ticks skip redraws when
 * nothing changed. In-flight calls are kept in fields so a newer request or onDestroy can cancel
 * them.
 */
package com.example.schedulink

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class NotificationsActivity : AppCompatActivity() {

    private lateinit var swipeRefresh: SwipeRefreshLayout
    private lateinit var rvNotifications: RecyclerView
    private lateinit var llEmpty: View
    private lateinit var tvEmpty: TextView
    private lateinit var tvEmptyHint: TextView
    private lateinit var tvLoading: TextView
    private lateinit var tvSubtitle: TextView
    private lateinit var tvUnreadBadge: TextView

    /**
     * Holds the pending list request so a newer fetch or onDestroy can cancel it.
     */
    private var notificationsCall: Call<NotificationsResponse>? = null
    private var markReadCall: Call<ApiResponse>? = null
    /**
     * Text built from every field shown for each item in the last drawn list; it is compared on
     * silent ticks to detect changes.
     */
    private var lastNotifFingerprint = ""

    private var notifLiveRefresh: LiveRefreshHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_notifications)

        findViewById<View>(R.id.notifications_root).applyResponsiveInsets(top = true, bottom = true)
        ResponsiveUi.constrainWidth(findViewById(R.id.notifications_content), R.dimen.content_max_width)

        rvNotifications = findViewById(R.id.rv_notifications)
        llEmpty = findViewById(R.id.ll_notif_empty)
        tvEmpty = findViewById(R.id.tv_notif_empty)
        tvEmptyHint = findViewById(R.id.tv_notif_empty_hint)
        tvLoading = findViewById(R.id.tv_notif_loading)
        tvSubtitle = findViewById(R.id.tv_notif_subtitle)
        tvUnreadBadge = findViewById(R.id.tv_notif_unread_badge)
        swipeRefresh = findViewById(R.id.swipe_notifications)

        swipeRefresh.setColorSchemeColors(getColor(R.color.schedulink_accent))
        // A swipe is silent so the current list stays on screen, but fromSwipe forces a redraw and
        // lets errors show.
        swipeRefresh.setOnRefreshListener {
            fetchNotifications(silent = true, fromSwipe = true)
        }

        findViewById<ImageButton>(R.id.btn_notif_back).setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        rvNotifications.layoutManager = LinearLayoutManager(this)

        // The ticks are silent, so polling never marks notifications read or hides the list.
        notifLiveRefresh = LiveRefreshHelper(
            intervalMs = 18_000L,
            onTick = { fetchNotifications(silent = true) },
            isPaused = { isFinishing || isDestroyed }
        )

        fetchNotifications()
    }

    private fun fetchNotifications(silent: Boolean = false, fromSwipe: Boolean = false) {
        // A full load hides both the list and the empty state and shows only the loading text
        // until the reply arrives.
        if (!silent) {
            tvLoading.visibility = View.VISIBLE
            llEmpty.visibility = View.GONE
            rvNotifications.visibility = View.GONE
        }

        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)

        // Without a stored id, the spinner is stopped; silent ticks leave the screen as it is, and
        // only full loads show the sign-in prompt.
        if (userId == null) {
            swipeRefresh.isRefreshing = false
            if (!silent) {
                tvLoading.visibility = View.GONE
                showEmpty(
                    "Sign in to see notifications",
                    "Your booking updates will appear here."
                )
            }
            return
        }

        // Silent refreshes leave the read state untouched
        if (!silent) markAllRead(userId)

        // Cancelling the previous call makes its onFailure see isCanceled and return, so a stale
        // reply cannot overwrite the newer one.
        notificationsCall?.cancel()
        notificationsCall = RetrofitClient.instance.getNotifications(userId)
        notificationsCall?.enqueue(object : Callback<NotificationsResponse> {
            override fun onResponse(
                call: Call<NotificationsResponse>,
                response: Response<NotificationsResponse>
            ) {
                // Replies can arrive after the activity closes; touching views then is skipped.
                if (isFinishing || isDestroyed) return
                swipeRefresh.isRefreshing = false
                tvLoading.visibility = View.GONE

                val data = response.body()
                if (response.isSuccessful && data?.status == "success") {
                    // An item is kept if either its title or its message has text, so one with
                    // both blank is dropped and not counted in the header.
                    val items = data.notifications
                        ?.filter { !it.message.isNullOrBlank() || !it.title.isNullOrBlank() }
                        .orEmpty()

                    val fp = items.joinToString("|") {
                        "${it.id}:${it.title}:${it.message}:${it.status}:${it.createdAt}"
                    }
                    // Only plain ticks may skip. For example, two polls that both return items 1
                    // and 2 unchanged give equal strings, so the header and adapter stay
                    // untouched. A swipe always redraws.
                    if (silent && !fromSwipe && fp == lastNotifFingerprint) return
                    lastNotifFingerprint = fp

                    updateHeader(items)

                    if (items.isEmpty()) {
                        showEmpty(
                            "You're all caught up",
                            "Booking updates, payments, and announcements will appear here."
                        )
                    } else {
                        llEmpty.visibility = View.GONE
                        rvNotifications.visibility = View.VISIBLE
                        // Each redraw builds a fresh adapter from the grouped items instead of
                        // updating the old one.
                        rvNotifications.adapter = NotificationAdapter(NotificationUi.group(items))
                    }
                } else if (!silent || fromSwipe) {
                    // A value no list fingerprint can equal, so the next successful load redraws
                    lastNotifFingerprint = "-"
                    showEmpty("Couldn't load notifications", "Pull down to try again.")
                }
            }

            override fun onFailure(call: Call<NotificationsResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                swipeRefresh.isRefreshing = false
                tvLoading.visibility = View.GONE
                if (!silent || fromSwipe) {
                    lastNotifFingerprint = "-"
                    showEmpty(
                        "Couldn't load notifications",
                        "Check your connection and pull down to retry."
                    )
                }
            }
        })
    }

    private fun updateHeader(items: List<UserNotification>) {
        val unread = items.count { it.status == "unread" }
        // Example: 5 items with 2 unread gives "2 unread · 5 total" and the badge "2 new". A
        // single read item gives "1 notification" with the badge hidden.
        tvSubtitle.text = when {
            items.isEmpty() -> "Stay updated on your bookings"
            unread > 0 -> "$unread unread · ${items.size} total"
            else -> "${items.size} ${if (items.size == 1) "notification" else "notifications"}"
        }
        if (unread > 0) {
            tvUnreadBadge.text = "$unread new"
            tvUnreadBadge.visibility = View.VISIBLE
        } else {
            tvUnreadBadge.visibility = View.GONE
        }
    }

    private fun showEmpty(title: String, hint: String) {
        tvEmpty.text = title
        tvEmptyHint.text = hint
        llEmpty.visibility = View.VISIBLE
        rvNotifications.visibility = View.GONE
    }

    /**
     * Fire-and-forget: both callbacks ignore the result. Any earlier mark request still pending is
     * cancelled first.
     */
    private fun markAllRead(userId: String) {
        markReadCall?.cancel()
        markReadCall = RetrofitClient.instance.markNotificationsRead(userId)
        markReadCall?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {}
            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {}
        })
    }

    /**
     * Stops polling and cancels both requests before the views are released.
     */
    override fun onDestroy() {
        notifLiveRefresh?.stop()
        notificationsCall?.cancel()
        markReadCall?.cancel()
        super.onDestroy()
    }

    /**
     * Polling runs only while the activity is in the foreground; onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        notifLiveRefresh?.start()
    }

    override fun onPause() {
        notifLiveRefresh?.stop()
        super.onPause()
    }
}
