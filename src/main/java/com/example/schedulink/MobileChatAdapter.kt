/*
 * Renders a chat conversation in a RecyclerView, sorting each message into an outgoing or incoming
 * row by comparing its sender with the user id given to the constructor. Callers push the whole
 * message list through submit and avatar URLs through the two setters; each call replaces the
 * stored value and rebinds every row. Binding fills the text bubble, the mini avatar, up to six
 * attachment views and a meta row with time and delivery status. Tapping an image or video
 * attachment hands its URL to an external viewer through an ACTION_VIEW intent.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.VideoView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize

/**
 * myUserId is compared with each sender_id as a string, so both must use the same text form.
 */
class MobileChatAdapter(private val myUserId: String) : RecyclerView.Adapter<MobileChatAdapter.VH>() {

    /**
     * Starts empty, so getItemCount is zero until the first submit.
     */
    private var items: List<MobileMessageItem> = emptyList()
    /**
     * Each avatar URL applies to every row on its side; null is passed straight to
     * AvatarUtil.loadInto.
     */
    private var myAvatarUrl: String? = null
    private var theirAvatarUrl: String? = null

    fun setTheirAvatar(url: String?) {
        theirAvatarUrl = url
        notifyDataSetChanged()
    }

    fun setMyAvatar(url: String?) {
        myAvatarUrl = url
        notifyDataSetChanged()
    }

    fun submit(list: List<MobileMessageItem>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        val m = items[position]
        // Only sender_type "user" can be mine; any other type, or a null sender_id, yields
        // VT_THEIRS.
        val mine = if (m.sender_type == "user") m.sender_id?.toString() == myUserId else false
        return if (mine) VT_MINE else VT_THEIRS
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val layout = if (viewType == VT_MINE) R.layout.item_chat_message_mine else R.layout.item_chat_message_theirs
        // The view type is stored in VH so onBindViewHolder can tell the side without recomputing
        // it.
        return VH(LayoutInflater.from(parent.context).inflate(layout, parent, false), viewType)
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        val m = items[position]
        val mine = holder.viewType == VT_MINE
        val ctx = holder.itemView.context

        val atts = m.attachments ?: emptyList()
        // A null or whitespace-only body becomes empty, which hides the bubble below.
        val text = m.body?.trim().orEmpty()
        val hasAtts = atts.isNotEmpty()

        holder.bubble.setBackgroundResource(
            if (mine) R.drawable.bg_chat_bubble_mine else R.drawable.bg_chat_bubble_theirs
        )
        holder.bubble.setTextColor(
            ctx.getColor(if (mine) R.color.schedulink_chat_mine_text else R.color.schedulink_chat_theirs_text)
        )

        holder.bubble.text = text
        holder.bubble.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE

        // miniAvatar is null when the inflated layout lacks that id, and then this block is
        // skipped.
        holder.miniAvatar?.apply {
            visibility = View.VISIBLE
            if (mine) {
                AvatarUtil.loadInto(this, myAvatarUrl)
            } else {
                AvatarUtil.loadInto(this, theirAvatarUrl)
            }
        }

        // Attachments: images/gifs/videos render directly; other files render as a simple label.
        holder.attachments.removeAllViews()
        if (hasAtts) {
            holder.attachments.visibility = View.VISIBLE
            val p = holder.dp(8)
            // With no text, the attachment column takes the bubble background and 8dp padding on
            // all sides so it stands as its own bubble; under text it only gets 8dp of top
            // spacing.
            if (text.isEmpty()) {
                holder.attachments.setPadding(p, p, p, p)
                holder.attachments.setBackgroundResource(
                    if (mine) R.drawable.bg_chat_bubble_mine else R.drawable.bg_chat_bubble_theirs
                )
            } else {
                holder.attachments.setPadding(0, p, 0, 0)
                holder.attachments.background = null
            }

            // At most six attachments are shown, and any whose URL cannot be resolved is skipped
            // with no view, so ten attachments where the second has no URL yield five views.
            atts.take(6).forEach { att ->
                val mime = AttachmentUtil.guessMime(att.mime_type, att.file_path)
                val url = AttachmentUtil.resolveUrl(att.file_path, att.url) ?: return@forEach

                // Classification is by MIME prefix: "image/gif" takes the image path,
                // "application/pdf" becomes a text label.
                when {
                    mime.startsWith("image/") -> addImageAttachment(holder, url, mime)
                    mime.startsWith("video/") -> addVideoAttachment(holder, url, mime)
                    else -> addFileAttachment(holder, att.file_name ?: "Attachment", mine)
                }
            }
        } else {
            // Holders are recycled, so background and padding left from an earlier row with
            // attachments must be cleared.
            holder.attachments.visibility = View.GONE
            holder.attachments.background = null
            holder.attachments.setPadding(0, 0, 0, 0)
        }

        // Show meta row only on the most recent outgoing message (messenger style).
        val lastMinePos = items.indexOfLast { it.sender_type == "user" && it.sender_id?.toString() == myUserId }
        // With rows mine, theirs, mine at positions 0, 1 and 2, only position 2 shows meta; if no
        // message is mine, lastMinePos is -1 and no row shows it.
        val showMeta = position == lastMinePos
        holder.meta.visibility = if (showMeta) View.VISIBLE else View.GONE
        if (showMeta) {
            holder.time.text = formatTime(m.created_at)
            // Seen wins over Delivered, which wins over Sent; blank timestamps count as absent.
            holder.status.text = when {
                !m.seen_at.isNullOrBlank() -> "Seen"
                !m.delivered_at.isNullOrBlank() -> "Delivered"
                else -> "Sent"
            }
            holder.status.setTextColor(ctx.getColor(if (mine) R.color.schedulink_text_muted else R.color.schedulink_chat_theirs_meta))
            holder.time.setTextColor(ctx.getColor(if (mine) R.color.schedulink_text_muted else R.color.schedulink_chat_theirs_meta))
        }
    }

    /**
     * Only character positions are used: a string of 16 or more characters yields indexes 11
     * through 15, so "YYYY-MM-DD HH:MM:SS" gives "HH:MM"; a shorter string returns its last five
     * characters, or all of it when shorter than five.
     */
    private fun formatTime(createdAt: String?): String {
        val s = createdAt?.trim().orEmpty()
        if (s.isEmpty()) return ""
        // Takes the HH:MM part of a timestamp like "YYYY-MM-DD HH:MM..."
        return if (s.length >= 16) s.substring(11, 16) else s.takeLast(5)
    }

    private fun addImageAttachment(holder: VH, url: String, mime: String) {
        val ctx = holder.itemView.context
        // Size comes from the attachment dimens, and corner size is set relative to the view's
        // bounds at 0.12.
        val iv = com.google.android.material.imageview.ShapeableImageView(ctx).apply {
            val w = resources.getDimensionPixelSize(R.dimen.chat_attachment_width)
            val h = resources.getDimensionPixelSize(R.dimen.chat_attachment_height)
            layoutParams = LinearLayout.LayoutParams(w, h).apply {
                topMargin = holder.dp(6)
            }
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = shapeAppearanceModel.toBuilder()
                .setAllCornerSizes(RelativeCornerSize(0.12f))
                .build()
            setOnClickListener { openExternal(ctx, url, mime) }
        }
        // Glide.with(view) ties the load to that view's lifecycle; bg_chat_media shows while
        // loading and on error.
        val req = Glide.with(holder.itemView)
            .load(url)
            .placeholder(R.drawable.bg_chat_media)
            .error(R.drawable.bg_chat_media)
            .centerCrop()

        if (mime.contains("gif")) {
            req.into(iv)
        } else {
            req.into(iv)
        }
        holder.attachments.addView(iv)
    }

    private fun addVideoAttachment(holder: VH, url: String, mime: String) {
        val ctx = holder.itemView.context
        // A FrameLayout stacks the VideoView under a centred 52dp play icon; a click on either
        // opens the video externally.
        val box = FrameLayout(ctx).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.chat_attachment_width),
                resources.getDimensionPixelSize(R.dimen.chat_attachment_height)
            ).apply { topMargin = holder.dp(6) }
            setBackgroundResource(R.drawable.bg_chat_media)
        }

        // VideoView with poster-like behavior: pause near the first frame.
        val vv = VideoView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )

            // Setup failures are swallowed, leaving the box as a tappable background.
            try {
                setVideoURI(Uri.parse(url))
                // Once prepared, the video seeks to 300 ms and pauses so a frame near the start
                // shows instead of a blank view; playback never starts inside the row.
                setOnPreparedListener { mp ->
                    mp.isLooping = false
                    // show first frame
                    seekTo(300)
                    pause()
                }
            } catch (e: Throwable) {
                // Ignore if cannot init; click will open external.
            }
        }

        val play = ImageView(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(holder.dp(52), holder.dp(52), Gravity.CENTER)
            setImageResource(R.drawable.ic_play_circle)
            isClickable = true
            isFocusable = true
            setOnClickListener { openExternal(ctx, url, mime) }
        }

        box.setOnClickListener { openExternal(ctx, url, mime) }

        box.addView(vv)
        box.addView(play)
        holder.attachments.addView(box)
    }

    /**
     * The label colour follows the bubble text colour of its side, and textSize 13f is in sp.
     */
    private fun addFileAttachment(holder: VH, label: String, mine: Boolean) {
        val tv = TextView(holder.itemView.context).apply {
            text = label
            setTextColor(holder.itemView.context.getColor(if (mine) R.color.schedulink_chat_mine_text else R.color.schedulink_chat_theirs_text))
            textSize = 13f
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply { topMargin = holder.dp(6) }
        }
        holder.attachments.addView(tv)
    }

    private fun openExternal(ctx: Context, url: String, mime: String) {
        runCatching {
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(Uri.parse(url), mime.ifEmpty { "*/*" })
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            ctx.startActivity(Intent.createChooser(intent, "Open with"))
        }.onFailure {
            runCatching {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    class VH(v: View, val viewType: Int) : RecyclerView.ViewHolder(v) {
        /**
         * These fields are non-null, so both layouts must contain these ids or construction fails.
         */
        val bubble: TextView = v.findViewById(R.id.tvChatBubble)
        val miniAvatar: com.google.android.material.imageview.ShapeableImageView? = v.findViewById(R.id.ivChatMiniAvatar)
        val meta: View = v.findViewById(R.id.llChatMeta)
        val status: TextView = v.findViewById(R.id.tvChatStatus)
        val time: TextView = v.findViewById(R.id.tvChatTime)
        val attachments: LinearLayout = v.findViewById(R.id.llChatAttachments)

        /**
         * Multiplies by display density and truncates, so 8dp at density 2.75 gives 22 px.
         */
        fun dp(v: Int): Int {
            val d = itemView.resources.displayMetrics.density
            return (v * d).toInt()
        }
    }

    private companion object {
        const val VT_MINE = 1
        const val VT_THEIRS = 2
    }
}
