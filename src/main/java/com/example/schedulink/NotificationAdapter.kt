/*
 * Shows a list of notification rows in a RecyclerView and opens a bottom-sheet detail view when a
 * card is tapped. Section headers are plain TextViews built in code, and notification cards are
 * inflated from a layout. getItemViewType picks header or item by the row's subtype,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts the holder back by the
 * same subtype, so the three must stay in step. Colors, icon, label, dates, highlight, facts,
 * amount and booking id all come from NotificationUi. The label string then decides the title
 * color, the amount headline and whether the booking action shows.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/**
 * Rows are shown in list order, with headers and items mixed; the adapter only reads the list.
 */
class NotificationAdapter(private val rows: List<NotificationUi.Row>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The two view-type codes only tell header holders apart from card holders.
     */
    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_ITEM = 1
    }

    override fun getItemViewType(position: Int): Int {
        // Any row that is not a Header is treated as an item.
        return if (rows[position] is NotificationUi.Row.Header) TYPE_HEADER else TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_HEADER) {
            val tv = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                // Padding is given in dp and scaled to pixels. For example, density 2.0 gives 8px
                // left and 20px top and bottom; right padding is 0.
                val d = parent.context.resources.displayMetrics.density
                setPadding((4 * d).toInt(), (10 * d).toInt(), 0, (10 * d).toInt())
                textSize = 12f
                letterSpacing = 0.08f
                isAllCaps = true
                // Passing the current typeface keeps its font family and only adds bold.
                setTypeface(typeface, Typeface.BOLD)
                setTextColor(
                    ContextCompat.getColor(parent.context, R.color.schedulink_text_muted)
                )
            }
            return HeaderVH(tv)
        }
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification, parent, false)
        return VH(view)
    }

    override fun getItemCount() = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val row = rows[position]) {
            is NotificationUi.Row.Header -> (holder as HeaderVH).tv.text = row.title
            is NotificationUi.Row.Item -> bindItem(holder as VH, row.notification)
        }
    }

    private fun bindItem(holder: VH, n: UserNotification) {
        val ctx = holder.itemView.context
        val style = NotificationUi.style(ctx, n)
        // Only the exact string "unread" counts as new; any other status, including null, renders
        // as read.
        val isUnread = n.status == "unread"

        holder.tvTitle.text = n.title?.takeIf { it.isNotBlank() } ?: "Notification"
        // Each run of line breaks, with any whitespace around it, collapses to one space, so the
        // card message stays on flowing lines. For example, "Paid\n\n  Thanks" becomes "Paid
        // Thanks".
        holder.tvMessage.text = n.message?.takeIf { it.isNotBlank() }
            ?.replace(Regex("""\s*\n+\s*"""), " ")
            ?: "—"
        holder.tvTimeAgo.text = NotificationUi.timeAgo(n.createdAt)
        holder.tvDate.text = NotificationUi.shortDate(n.createdAt)
        holder.tvChip.text = style.label

        holder.accentBar.setBackgroundColor(style.accent)
        holder.iconWrap.backgroundTintList = android.content.res.ColorStateList.valueOf(style.soft)
        holder.icon.setImageResource(style.iconRes)
        holder.icon.imageTintList = android.content.res.ColorStateList.valueOf(style.accent)
        holder.tvChip.backgroundTintList = android.content.res.ColorStateList.valueOf(style.soft)
        holder.tvChip.setTextColor(style.accent)

        // Every visual state is set in both branches because holders are recycled. A dot,
        // background or highlight left over from an earlier notification would otherwise stay on
        // screen.
        holder.dot.visibility = if (isUnread) View.VISIBLE else View.GONE
        holder.dot.backgroundTintList = android.content.res.ColorStateList.valueOf(style.accent)

        holder.card.setCardBackgroundColor(
            if (isUnread) ContextCompat.getColor(ctx, R.color.schedulink_notif_unread_bg)
            else ContextCompat.getColor(ctx, R.color.schedulink_notif_read_bg)
        )
        // Only the label "Priority" tints the title with the accent color; every other label uses
        // the normal text color.
        holder.tvTitle.setTextColor(
            if (style.label == "Priority") style.accent
            else ContextCompat.getColor(ctx, R.color.schedulink_text)
        )

        // When highlight returns null, the line is hidden so no stale text from a recycled holder
        // shows.
        val highlight = NotificationUi.highlight(n)
        if (highlight != null) {
            holder.tvHighlight.text = highlight
            holder.tvHighlight.setTextColor(style.accent)
            holder.tvHighlight.visibility = View.VISIBLE
        } else {
            holder.tvHighlight.visibility = View.GONE
        }

        // The listener is replaced on every bind and captures this notification, so a recycled
        // card opens the one it now shows.
        holder.card.setOnClickListener { showDetailSheet(ctx, n) }
    }

    private fun showDetailSheet(context: Context, n: UserNotification) {
        val dialog = BottomSheetDialog(context)
        // The width cap is applied to the dialog before its content view is set.
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_notification_detail, null)
        dialog.setContentView(view)

        val style = NotificationUi.style(context, n)
        val facts = NotificationUi.facts(context, n)

        view.findViewById<TextView>(R.id.tv_detail_title).text =
            n.title?.takeIf { it.isNotBlank() } ?: "Notification"
        view.findViewById<TextView>(R.id.tv_detail_message).text =
            n.message?.takeIf { it.isNotBlank() }?.trim() ?: "—"
        view.findViewById<TextView>(R.id.tv_detail_date).text =
            "Received ${NotificationUi.fullDate(n.createdAt)}"
        view.findViewById<TextView>(R.id.tv_detail_status).text =
            if (n.status == "unread") "• New" else "• Read"

        val chip = view.findViewById<TextView>(R.id.tv_detail_type_chip)
        chip.text = style.label
        chip.backgroundTintList = android.content.res.ColorStateList.valueOf(style.soft)
        chip.setTextColor(style.accent)

        view.findViewById<FrameLayout>(R.id.fl_detail_icon).backgroundTintList =
            android.content.res.ColorStateList.valueOf(style.soft)
        val icon = view.findViewById<ImageView>(R.id.iv_detail_icon)
        icon.setImageResource(style.iconRes)
        icon.imageTintList = android.content.res.ColorStateList.valueOf(style.accent)

        val headline = view.findViewById<TextView>(R.id.tv_detail_headline)
        val headlineCaption = view.findViewById<TextView>(R.id.tv_detail_headline_caption)
        val amount = NotificationUi.amount(n)
        // The amount headline needs both a non-null amount and a Payment or Refund label. An
        // amount on any other label is not shown.
        if (amount != null && (style.label == "Payment" || style.label == "Refund")) {
            headline.text = amount
            headline.setTextColor(style.accent)
            headline.visibility = View.VISIBLE
            headlineCaption.text =
                if (style.label == "Refund") "Refund amount" else "Amount received"
            headlineCaption.visibility = View.VISIBLE
        } else {
            headline.visibility = View.GONE
            headlineCaption.visibility = View.GONE
        }

        val rowsContainer = view.findViewById<LinearLayout>(R.id.ll_detail_rows)
        // Clearing the container first means it holds only the fact rows added below.
        rowsContainer.removeAllViews()
        val inflater = LayoutInflater.from(context)
        facts.forEachIndexed { index, fact ->
            val row = inflater.inflate(R.layout.item_booking_addon_row, rowsContainer, false)
            row.findViewById<TextView>(R.id.tv_addon_label).text = fact.label
            row.findViewById<TextView>(R.id.tv_addon_value).apply {
                text = fact.value
                // Values are capped at 55% of the screen width so a long value cannot push its
                // label off the row. For example, a 1080px-wide screen gives a 594px cap.
                maxWidth = (context.resources.displayMetrics.widthPixels * 0.55f).toInt()
            }
            row.findViewById<android.view.View>(R.id.tv_addon_detail).visibility = View.GONE
            // Only the last fact's divider is hidden, so dividers appear only between rows. With
            // an empty facts list, no rows are added at all.
            if (index == facts.lastIndex) {
                row.findViewById<android.view.View>(R.id.view_addon_divider).visibility = View.GONE
            }
            rowsContainer.addView(row)
        }

        val action = view.findViewById<MaterialButton>(R.id.btn_detail_action)
        // Only these five labels count as booking-related and get the action button; any other
        // label hides it.
        val bookingRelated = style.label in listOf(
            "Payment", "Refund", "Reservation", "Reminder", "Priority"
        )
        if (bookingRelated) {
            action.visibility = View.VISIBLE
            action.backgroundTintList = android.content.res.ColorStateList.valueOf(style.accent)
            action.setOnClickListener {
                // The sheet is dismissed before leaving so it does not stay attached to the
                // current screen.
                dialog.dismiss()
                val intent = Intent(context, MainActivity::class.java).apply {
                    putExtra("SWITCH_TO_BOOKINGS", true)
                    // The booking id extra is added only when bookingId finds one; otherwise
                    // MainActivity just switches to bookings.
                    NotificationUi.bookingId(n)?.let { putExtra("OPEN_BOOKING_ID", it) }
                    // CLEAR_TOP removes activities above an existing MainActivity in the task.
                    // SINGLE_TOP then delivers this intent to that instance instead of creating a
                    // new one.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                }
                context.startActivity(intent)
            }
        } else {
            action.visibility = View.GONE
        }

        // The close and done buttons both only dismiss the sheet.
        view.findViewById<View>(R.id.btn_detail_close).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.btn_detail_done).setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    class HeaderVH(val tv: TextView) : RecyclerView.ViewHolder(tv)

    /**
     * All child views are looked up once, when the holder is created, so binding does no lookups.
     */
    class VH(view: View) : RecyclerView.ViewHolder(view) {
        val card: CardView = view.findViewById(R.id.card_notif)
        val accentBar: View = view.findViewById(R.id.view_notif_accent_bar)
        val iconWrap: FrameLayout = view.findViewById(R.id.fl_notif_icon)
        val icon: ImageView = view.findViewById(R.id.iv_notif_icon)
        val tvTitle: TextView = view.findViewById(R.id.tv_notif_title)
        val tvTimeAgo: TextView = view.findViewById(R.id.tv_notif_time_ago)
        val tvMessage: TextView = view.findViewById(R.id.tv_notif_message)
        val tvDate: TextView = view.findViewById(R.id.tv_notif_date)
        val tvChip: TextView = view.findViewById(R.id.tv_notif_type_chip)
        val tvHighlight: TextView = view.findViewById(R.id.tv_notif_highlight)
        val dot: View = view.findViewById(R.id.view_unread_dot)
    }
}
