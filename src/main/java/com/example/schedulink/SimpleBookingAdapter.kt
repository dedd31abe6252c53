/*
 * Shows one row per Booking: the start and end time in 12-hour form, who booked it, a colour-coded
 * status and a coloured priority dot. The list is held by reference, and updateData swaps it and
 * then redraws every row, because there is no diffing.
 */
package com.example.schedulink

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SimpleBookingAdapter(private var bookings: List<Booking>) :
    RecyclerView.Adapter<SimpleBookingAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dot: View = view.findViewById(R.id.view_priority_dot)
        val time: TextView = view.findViewById(R.id.tv_simple_booking_time)
        val user: TextView = view.findViewById(R.id.tv_simple_booking_user)
        val status: TextView = view.findViewById(R.id.tv_simple_booking_status)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_simple_booking, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val booking = bookings[position]
        
        // Time (start - end) with 12-hour format
        val startTime = formatTo12Hour(booking.timeSlot)
        // A null or empty end time shows as "N/A", so a row can read "2:30 PM - N/A".
        val endTime = formatTo12Hour(booking.endTime)
        holder.time.text = "$startTime - $endTime"

        // User
        holder.user.text = "Booked by: ${booking.bookerName ?: "Private Booking"}"

        // Status
        val status = booking.status?.uppercase() ?: "PENDING"
        // A null status is shown as PENDING. Any other status is upper-cased before it is matched,
        // so "approved" matches APPROVED.
        holder.status.text = status
        
        // Status color
        val color = when(status) {
            "APPROVED", "CONFIRMED" -> "#1FAF96"
            "PENDING" -> "#F0AD4E"
            "REJECTED", "CANCELLED" -> "#FF4B4B"
            else -> "#8E8E93"
        }
        // Statuses that are not listed, such as "ON HOLD", fall back to grey instead of failing.
        holder.status.setTextColor(Color.parseColor(color))

        // Priority Dot color based on reservation type/priority
        val dotDrawable = when {
            // Both checks ignore case. Type "Priority" with level "HIGH" gives orange, and a
            // priority booking with a null or unknown level gets the same green dot as a regular
            // booking.
            booking.reservationType?.lowercase() == "priority" -> {
                // Priority bookings get different colors based on priority level
                when (booking.priorityLevel?.lowercase()) {
                    "high" -> R.drawable.bg_dot_orange  // High priority
                    "medium" -> R.drawable.bg_dot_purple  // Medium priority
                    else -> R.drawable.bg_dot_green  // Other priority levels
                }
            }
            else -> R.drawable.bg_dot_green  // Regular booking
        }
        holder.dot.setBackgroundResource(dotDrawable)
    }

    override fun getItemCount() = bookings.size

    /**
     * This swaps the whole list reference and redraws all rows, so the caller must not change the
     * old list expecting the adapter to see it.
     */
    fun updateData(newBookings: List<Booking>) {
        bookings = newBookings
        notifyDataSetChanged()
    }
    
    /**
     * New formatters are made on each call, so no SimpleDateFormat instance is shared between
     * binds.
     */
    private fun formatTo12Hour(timeStr: String?): String {
        if (timeStr.isNullOrEmpty()) return "N/A"
        
        return try {
            // Parse the time string (could be "HH:mm:ss" or "HH:mm")
            val inputFormat24 = java.text.SimpleDateFormat("HH:mm:ss", java.util.Locale.US)
            val inputFormat24Short = java.text.SimpleDateFormat("HH:mm", java.util.Locale.US)
            val outputFormat12 = java.text.SimpleDateFormat("h:mm a", java.util.Locale.US)
            
            // "14:30:00" parses here and becomes "2:30 PM". "09:05" throws on the seconds pattern,
            // falls back to HH:mm, and becomes "9:05 AM".
            val date = try {
                inputFormat24.parse(timeStr)
            } catch (e: Exception) {
                inputFormat24Short.parse(timeStr)
            }
            
            // If neither pattern parses, as with "noon", the outer catch returns the input
            // unchanged.
            date?.let { outputFormat12.format(it) } ?: timeStr
        } catch (e: Exception) {
            timeStr // Return original if parsing fails
        }
    }
}
