/*
 * Shows a booking history list in a RecyclerView, grouped under month headers. updateData sorts
 * the bookings newest first, groups them into HistoryRow headers and items, and stores the flat
 * result in rows, which getItemCount, getItemViewType and onBindViewHolder all read. Header rows
 * bind only a title, while item rows go through bindBooking, which sets every view of a possibly
 * recycled holder so nothing from an earlier booking stays. Dates and month headers both use the
 * Asia/Manila time zone, and a tap on an item passes its Booking to onBookingClick.
 */
package com.example.schedulink

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class BookingAdapter(
    private var bookings: List<Booking>,
    private val onBookingClick: (Booking) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
    }

    /**
     * Each row is either a month header or one booking; the sealed hierarchy lets the when
     * expressions below cover both cases without an else branch.
     */
    private sealed class HistoryRow {
        data class Header(val title: String) : HistoryRow()
        data class Item(val booking: Booking) : HistoryRow()
    }

    /**
     * Starts empty and is only filled by updateData, so the list shows nothing until that method
     * runs.
     */
    private var rows: List<HistoryRow> = emptyList()

    override fun getItemViewType(position: Int): Int {
        return when (rows[position]) {
            is HistoryRow.Header -> VIEW_TYPE_HEADER
            is HistoryRow.Item -> VIEW_TYPE_ITEM
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than the header value gets a booking holder, so the types must stay
        // in step with getItemViewType.
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderViewHolder(inflater.inflate(R.layout.item_history_section_header, parent, false))
        } else {
            BookingViewHolder(inflater.inflate(R.layout.item_booking, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts hold because RecyclerView hands each position a holder made for the view type
        // that getItemViewType returned for it.
        when (val row = rows[position]) {
            is HistoryRow.Header -> {
                (holder as HeaderViewHolder).title.text = row.title
            }
            is HistoryRow.Item -> {
                bindBooking(holder as BookingViewHolder, row.booking)
            }
        }
    }

    private fun bindBooking(holder: BookingViewHolder, booking: Booking) {
        val context = holder.itemView.context

        // 1. Set Facility Name
        holder.facilityName.text = booking.facilityName ?: "Unknown Facility"

        // 2. Set Date (timestamps in seconds or milliseconds)
        val sdf = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault())
        sdf.timeZone = TimeZone.getTimeZone("Asia/Manila")
        holder.date.text = if (booking.timestamp != null && booking.timestamp > 0) {
            // Values above 1000000000000 are read as milliseconds and smaller ones as seconds, so
            // 1700000000 becomes 1700000000000 ms before formatting.
            val date = if (booking.timestamp > 1000000000000L) Date(booking.timestamp) else Date(booking.timestamp * 1000)
            sdf.format(date)
        } else {
            "Date unavailable"
        }

        // 3. Set Time (timeSlot and endTime)
        val timeRange = StringBuilder()
        if (!booking.timeSlot.isNullOrEmpty()) timeRange.append(booking.timeSlot)
        // With only an end time the text is just that time, and with both it reads as start – end.
        if (!booking.endTime.isNullOrEmpty()) {
            if (timeRange.isNotEmpty()) timeRange.append(" – ")
            timeRange.append(booking.endTime)
        }
        holder.time.text = if (timeRange.isNotEmpty()) {
            timeRange.toString()
        } else {
            "Time unavailable"
        }

        // 4. Set Status Badge
        val normalizedStatus = booking.status?.lowercase(Locale.ROOT) ?: "pending"
        // The label shows the raw status in upper case, while the color branch below matches on
        // the lower-case form, so "Approved" displays APPROVED and takes the green style.
        holder.status.text = booking.status?.uppercase(Locale.ROOT) ?: "PENDING"
        
        // Each branch sets the pill, text color and stripe together, so a recycled holder never
        // keeps the colors of its earlier status; a null or unknown status falls to the neutral
        // branch.
        when (normalizedStatus) {
            "confirmed", "approved" -> {
                holder.status.setBackgroundResource(R.drawable.bg_status_pill_approved)
                val green = ContextCompat.getColor(context, R.color.schedulink_accent)
                holder.status.setTextColor(green)
                holder.statusStripe.setBackgroundColor(green)
            }
            "rejected", "expired" -> {
                holder.status.setBackgroundResource(R.drawable.bg_status_pill_rejected)
                val warm = Color.parseColor("#D97706")
                holder.status.setTextColor(warm)
                holder.statusStripe.setBackgroundColor(warm)
            }
            "cancelled" -> {
                holder.status.setBackgroundResource(R.drawable.bg_status_pill_cancelled)
                val red = Color.parseColor("#DC2626")
                holder.status.setTextColor(red)
                holder.statusStripe.setBackgroundColor(red)
            }
            else -> {
                holder.status.setBackgroundResource(R.drawable.pill_background_soft)
                val neutral = ContextCompat.getColor(context, R.color.schedulink_text_muted)
                holder.status.setTextColor(neutral)
                holder.statusStripe.setBackgroundColor(neutral)
            }
        }

        // 5. Reservation type chip, hidden for standard reservations
        val reservationType = booking.reservationType?.trim().orEmpty()
        // Blank values and "standard" in any case hide the chip; both visibility states are set
        // because holders are reused.
        if (reservationType.isNotEmpty() &&
            !reservationType.equals("standard", ignoreCase = true)
        ) {
            holder.reservationType.visibility = View.VISIBLE
            holder.reservationType.text = reservationType
        } else {
            holder.reservationType.visibility = View.GONE
        }

        // A null isRated counts as 0, so only an exact 1 shows the badge.
        holder.ratedBadge.visibility = if ((booking.isRated ?: 0) == 1) View.VISIBLE else View.GONE

        // 6. Set Image
        val imagePath = booking.imageUrl.orEmpty()
        if (imagePath.isNotEmpty()) {
            // Only one leading slash is removed; if assetUrl returns null, the trimmed path itself
            // is loaded.
            val cleanPath = if (imagePath.startsWith("/")) imagePath.substring(1) else imagePath
            val fullUrl = ApiConfig.assetUrl(cleanPath) ?: cleanPath
            Glide.with(context)
                .load(fullUrl)
                .placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image)
        } else {
            // Setting the placeholder explicitly replaces an image left behind by a recycled
            // holder; a load still pending for that holder is cleared first.
            Glide.with(context).clear(holder.image)
            holder.image.setImageResource(R.drawable.facility_placeholder)
        }

        // The listener is replaced on every bind so a reused holder reports the booking it now
        // shows.
        holder.itemView.setOnClickListener {
            onBookingClick(booking)
        }
    }

    override fun getItemCount(): Int = rows.size

    fun updateData(newBookings: List<Booking>) {
        bookings = newBookings
        rows = buildRows(newBookings)
        // The whole list is rebound because rows may change in length and order.
        notifyDataSetChanged()
    }

    private fun buildRows(bookings: List<Booking>): List<HistoryRow> {
        if (bookings.isEmpty()) return emptyList()
        // Uses the same time zone as the item dates, so a booking's header month matches the date
        // shown under it.
        val monthFormat = SimpleDateFormat("MMMM yyyy", Locale.getDefault())
        monthFormat.timeZone = TimeZone.getTimeZone("Asia/Manila")

        // Sorting first makes the linked map keep months newest first, and bookings with no
        // positive timestamp sort after the others, so "Unknown date" ends up as the last group.
        val sorted = bookings.sortedByDescending { bookingTimestamp(it) }
        val grouped = linkedMapOf<String, MutableList<Booking>>()
        for (booking in sorted) {
            val ts = bookingTimestamp(booking)
            // Zero comes from a missing timestamp, and negative values also fall into the "Unknown
            // date" group.
            val key = if (ts > 0) monthFormat.format(Date(ts)) else "Unknown date"
            grouped.getOrPut(key) { mutableListOf() }.add(booking)
        }

        val result = mutableListOf<HistoryRow>()
        for ((month, items) in grouped) {
            result.add(HistoryRow.Header(month))
            items.forEach { result.add(HistoryRow.Item(it)) }
        }
        return result
    }

    // Normalizes a timestamp in seconds or milliseconds to milliseconds
    private fun bookingTimestamp(booking: Booking): Long {
        val ts = booking.timestamp ?: return 0L
        // Same rule as bindBooking: 1700000000 seconds gives 1700000000000, while a value already
        // above the threshold is returned as is.
        return if (ts > 1000000000000L) ts else ts * 1000
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tvSectionHeader)
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values on the
     * cached views.
     */
    class BookingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val statusStripe: View = view.findViewById(R.id.viewStatusStripe)
        val image: ImageView = view.findViewById(R.id.ivBookingImage)
        val facilityName: TextView = view.findViewById(R.id.tvBookingFacilityName)
        val date: TextView = view.findViewById(R.id.tvBookingDate)
        val time: TextView = view.findViewById(R.id.tvBookingTime)
        val status: TextView = view.findViewById(R.id.tvBookingStatus)
        val reservationType: TextView = view.findViewById(R.id.tvReservationType)
        val ratedBadge: TextView = view.findViewById(R.id.tvRatedBadge)
    }
}
