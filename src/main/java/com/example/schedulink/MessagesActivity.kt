/*
 * Shows the signed-in user's chat threads loaded from the server, with search,
 * All/Unread/Favorites tabs, swipe actions and a row of online contacts. onCreate reads the user
 * id from shared preferences and closes the screen if it is missing. onResume starts presence
 * tracking, reloads threads, syncs notifications and schedules a 15-second refresh loop, and
 * onPause stops that loop. Each load cancels the previous request, maps server items into
 * MessageThread rows, and feeds both the adapter and the activities row. deleteCall, adapter and
 * currentUserId are internal so the swipe and delete callbacks can reach them.
 */
package com.example.schedulink

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MessagesActivity : AppCompatActivity() {

    internal lateinit var adapter: MessageThreadsAdapter
    /**
     * Not assigned in this class; onDestroy cancels it when present.
     */
    internal var deleteCall: Call<ApiResponse>? = null
    /**
     * Only the latest thread-list request is kept, because each new load cancels the old one.
     */
    private var threadsCall: Call<MobileThreadsResponse>? = null
    internal var currentUserId: String? = null

    private var activitiesRow: LinearLayout? = null
    /**
     * The current refresh task, or null when no refresh loop is scheduled.
     */
    private var threadRefreshRunnable: Runnable? = null
    private val threadRefreshHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_messages)
        findViewById<View>(R.id.messages_root).applyResponsiveInsets(true, true, true)
        ResponsiveUi.constrainWidth(findViewById(R.id.messages_content), R.dimen.content_max_width)

        findViewById<View>(R.id.btnMessagesBack).setOnClickListener { finish() }

        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        // Without a stored user id no thread can be loaded, so the screen closes before any view
        // is wired.
        if (userId.isNullOrBlank()) { finish(); return }
        currentUserId = userId

        val rv = findViewById<RecyclerView>(R.id.rvThreads)
        rv.layoutManager = LinearLayoutManager(this)
        // The adapter starts empty and is filled asynchronously by loadChatThreads.
        adapter = MessageThreadsAdapter(emptyList()) { thread -> openThread(thread) }
        rv.adapter = adapter
        val swipe = ItemTouchHelper(MessagesSwipeCallback(this))
        swipe.attachToRecyclerView(rv)

        activitiesRow = findViewById(R.id.llActivitiesRow)
        activitiesRow?.removeAllViews()

        val etSearch = findViewById<EditText>(R.id.etMessagesSearch)
        // Filtering runs only when the keyboard action is pressed, not on each keystroke;
        // returning false leaves the action unconsumed.
        etSearch.setOnEditorActionListener { _, _, _ -> adapter.setQuery(etSearch.text?.toString()); false }

        val tabAll = findViewById<TextView>(R.id.tabAll)
        val tabUnread = findViewById<TextView>(R.id.tabUnread)
        val tabFavorites = findViewById<TextView>(R.id.tabFavorites)
        fun setTabSelected(tab: TextView, selected: Boolean) {
            tab.isSelected = selected
            tab.setTextColor(getColor(if (selected) R.color.white else R.color.schedulink_text_muted))
            tab.background = if (selected) getDrawable(R.drawable.bg_chip_selected) else getDrawable(R.drawable.bg_chip_unselected)
        }
        // Keeps the three tab styles and the adapter filter in step, so exactly one tab looks
        // selected.
        fun applyFilter(filter: MessageThreadsAdapter.Filter) {
            setTabSelected(tabAll, filter == MessageThreadsAdapter.Filter.ALL)
            setTabSelected(tabUnread, filter == MessageThreadsAdapter.Filter.UNREAD)
            setTabSelected(tabFavorites, filter == MessageThreadsAdapter.Filter.FAVORITES)
            adapter.setFilter(filter)
        }
        tabAll.setOnClickListener { applyFilter(MessageThreadsAdapter.Filter.ALL) }
        tabUnread.setOnClickListener { applyFilter(MessageThreadsAdapter.Filter.UNREAD) }
        tabFavorites.setOnClickListener { applyFilter(MessageThreadsAdapter.Filter.FAVORITES) }
        // Starts on the All tab so the tab styling matches the adapter filter from the start.
        applyFilter(MessageThreadsAdapter.Filter.ALL)

        findViewById<ImageView>(R.id.btnNewMessage).setOnClickListener { }

        // onResume, which follows, calls loadChatThreads again, and the cancel there drops this
        // first request if it is still pending.
        loadChatThreads(userId)
    }

    override fun onResume() {
        super.onResume()
        val uid = currentUserId
        if (uid != null) {
            // Presence tracking runs only while the screen is resumed; onPause stops it.
            MessagePresenceHelper.start(uid)
            loadChatThreads(uid)
            startThreadRefresh()
            syncChatNotifications(uid)
        }
    }

    override fun onPause() {
        MessagePresenceHelper.stop()
        stopThreadRefresh()
        super.onPause()
    }

    private fun syncChatNotifications(userId: String) {
        ChatNotificationHelper.syncMessages(this, userId)
    }

    private fun openThread(thread: MessageThread) {
        // Thread ids of zero or below are rejected, so no chat opens for them.
        if (thread.threadId <= 0) return
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("thread_id", thread.threadId)
        intent.putExtra("title", thread.name)
        // An avatar that cannot be resolved is passed as an empty string rather than omitted.
        intent.putExtra("avatar_url", AvatarUtil.resolveUrl(thread.avatarUrl) ?: "")
        startActivity(intent)
    }

    private fun loadChatThreads(userId: String) {
        threadsCall?.cancel()
        threadsCall = RetrofitClient.instance.listChatThreads(userId = userId)
        threadsCall?.enqueue(object : Callback<MobileThreadsResponse> {
            override fun onResponse(call: Call<MobileThreadsResponse>, response: Response<MobileThreadsResponse>) {
                if (isFinishing || isDestroyed) return
                val body = response.body()
                // On an HTTP error, a missing body or a non-success status, the displayed list
                // stays unchanged.
                if (!response.isSuccessful || body == null || body.status != "success") return

                val mapped = body.threads.map { item ->
                    val other = item.other
                    val lastIso = item.last_at ?: ""
                    // Builds the preview line. Trimmed text wins, and when it is empty the media
                    // phrases are joined with " and ". "You: " is prefixed only to the user's own
                    // non-empty preview, so own text "hi" becomes "You: hi", while an empty text
                    // with no media gives "".
                    val summary = run {
                        val body = item.last_message?.trim().orEmpty()
                        val parts = mutableListOf<String>()
                        if (item.last_has_pics == true) parts.add("has send a pictures")
                        if (item.last_has_videos == true) parts.add("has send a videos")
                        val chosen = if (body.isNotEmpty()) body else parts.joinToString(" and ")
                        val prefix = if (item.last_is_mine == true && chosen.isNotEmpty()) "You: " else ""
                        prefix + chosen
                    }
                    // A missing counterpart falls back to the name "Barangay" with no avatar. A
                    // null unread count becomes 0 and drives isUnread, so 3 unread gives isUnread
                    // true and null gives false.
                    MessageThread(
                        threadId = item.thread_id,
                        name = other?.name ?: "Barangay",
                        avatarUrl = other?.avatar,
                        message = summary,
                        time = lastIso,
                        unreadCount = item.unread_count ?: 0,
                        isFavorite = item.is_favorite == true,
                        isUnread = (item.unread_count ?: 0) > 0,
                        isOnline = other?.isOnline == true
                    )
                }

                adapter.setData(mapped)
                renderActivitiesRow(mapped)
            }

            override fun onFailure(call: Call<MobileThreadsResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                // Cancelled calls come from a newer load or from onDestroy and are ignored; other
                // failures keep the list already shown.
                if (call.isCanceled) return
                // keep whatever we have
            }
        })
    }

    private fun renderActivitiesRow(mapped: List<MessageThread>) {
        // The row is looked up in onCreate, and nothing is drawn if it was not found.
        val row = activitiesRow ?: return
        // Old pills are cleared first so repeated refreshes do not stack duplicates.
        row.removeAllViews()
        val inflater = layoutInflater
        val online = mapped.filter { it.isOnline }
        // At most eight online threads are shown, in the order the server returned them.
        val toShow = online.take(8)
        for (t in toShow) {
            val pill = inflater.inflate(R.layout.item_activity_pill, row, false)
            // Pill width of 68dp and end margin of 10dp are converted to pixels; at a density of
            // 2.0 this gives 136 px and 20 px.
            val lpInfo = android.widget.LinearLayout.LayoutParams(
                (68 * resources.displayMetrics.density).toInt(),
                android.widget.LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lpInfo.marginEnd = (10 * resources.displayMetrics.density).toInt()
            pill.layoutParams = lpInfo
            val iv = pill.findViewById<com.google.android.material.imageview.ShapeableImageView>(R.id.ivActivityAvatar)
            val dot = pill.findViewById<View>(R.id.vActivityStatusDot)
            pill.findViewById<TextView>(R.id.tvActivityName).text = t.name
            AvatarUtil.loadInto(iv, t.avatarUrl)
            dot.setBackgroundResource(if (t.isOnline) R.drawable.bg_status_dot_online else R.drawable.bg_status_dot_offline)
            pill.setOnClickListener { openThread(t) }
            row.addView(pill)
        }
    }

    override fun onDestroy() {
        // Pending requests are cancelled and the refresh task removed, so no network or handler
        // work targets the destroyed activity.
        threadsCall?.cancel()
        deleteCall?.cancel()
        stopThreadRefresh()
        super.onDestroy()
    }

    private fun startThreadRefresh() {
        // Clearing first keeps at most one refresh loop queued, even when onResume runs
        // repeatedly.
        stopThreadRefresh()
        threadRefreshRunnable = Runnable {
            currentUserId?.let {
                loadChatThreads(it)
                syncChatNotifications(it)
            }
            // The task re-posts itself, giving one load and notification sync every 15 seconds
            // until stopThreadRefresh removes it.
            threadRefreshHandler.postDelayed(threadRefreshRunnable!!, 15_000L)
        }
        threadRefreshHandler.postDelayed(threadRefreshRunnable!!, 15_000L)
    }

    private fun stopThreadRefresh() {
        // removeCallbacks drops the queued run, and nulling the field marks the loop as stopped.
        threadRefreshRunnable?.let { threadRefreshHandler.removeCallbacks(it) }
        threadRefreshRunnable = null
    }
}
