package com.example.schedulink

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.schedulink.databinding.ItemMessageThreadBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chat thread list of MessagesActivity. Rows are the threads that pass both the search query
 * (name or preview, any case) and the tab filter.
 */
class MessageThreadsAdapter(
    private var threads: List<MessageThread>,
    private val onClick: (MessageThread) -> Unit
) : RecyclerView.Adapter<MessageThreadsAdapter.VH>() {

    enum class Filter { ALL, UNREAD, FAVORITES }

    private var query = ""
    private var filter = Filter.ALL
    private var shown: List<MessageThread> = threads

    class VH(val binding: ItemMessageThreadBinding) : RecyclerView.ViewHolder(binding.root)

    fun setQuery(query: String?) {
        this.query = query?.trim().orEmpty()
        refresh()
    }

    fun setFilter(filter: Filter) {
        this.filter = filter
        refresh()
    }

    fun setData(threads: List<MessageThread>) {
        this.threads = threads
        refresh()
    }

    /** The row at a position of the shown list, for the swipe callback. */
    fun threadAt(position: Int): MessageThread? = shown.getOrNull(position)

    /** Drops a thread from the data too, so a later refresh of the filter doesn't bring it back. */
    fun remove(thread: MessageThread) {
        threads = threads.filter { it.threadId != thread.threadId }
        refresh()
    }

    private fun refresh() {
        shown = threads.filter { t ->
            val matchesQuery = query.isEmpty() || t.name.contains(query, true) || t.message.contains(query, true)
            val matchesFilter = when (filter) {
                Filter.ALL -> true
                Filter.UNREAD -> t.isUnread
                Filter.FAVORITES -> t.isFavorite
            }
            matchesQuery && matchesFilter
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(ItemMessageThreadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val t = shown[position]
        val b = holder.binding
        b.tvThreadName.text = t.name
        b.tvThreadName.setTypeface(null, if (t.isUnread) Typeface.BOLD else Typeface.NORMAL)
        b.tvThreadMessage.text = t.message
        b.tvThreadTime.text = shortTime(t.time)
        b.tvThreadUnread.text = if (t.unreadCount > 99) "99+" else t.unreadCount.toString()
        b.tvThreadUnread.visibility = if (t.isUnread) View.VISIBLE else View.GONE
        b.ivThreadFavorite.visibility = if (t.isFavorite) View.VISIBLE else View.GONE
        b.vThreadStatusDot.setBackgroundResource(
            if (t.isOnline) R.drawable.bg_status_dot_online else R.drawable.bg_status_dot_offline
        )
        AvatarUtil.loadInto(b.ivThreadAvatar, t.avatarUrl)
        b.root.setOnClickListener { onClick(t) }
    }

    /**
     * "2025-03-01 14:05:00" or ISO "2025-03-01T14:05:00+08:00" gives "2:05 PM" on that day and
     * "Mar 1" before; anything else is shown as sent.
     */
    private fun shortTime(raw: String): String {
        val date = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(raw.replace('T', ' ').take(16))
        } catch (e: Exception) {
            null
        } ?: return raw
        val day = SimpleDateFormat("yyyyMMdd", Locale.US)
        val pattern = if (day.format(date) == day.format(Date())) "h:mm a" else "MMM d"
        return SimpleDateFormat(pattern, Locale.US).format(date)
    }
}
