/*
 * Drives a RecyclerView grid of calendar days. Callers supply the days and the selected date
 * through updateDays, and the booked dates through setBookedDates; each call redraws every cell.
 * The view holder colours each day, marks the selection, shows a priority dot for booked dates and
 * passes allowed taps to onDateSelected. All day checks and formatting use the Asia/Manila zone,
 * not the device zone.
 */
package com.example.schedulink

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class CalendarAdapter(private val onDateSelected: (Date) -> Unit) : RecyclerView.Adapter<CalendarAdapter.CalendarViewHolder>() {
    private var selectedDate: Date? = null
    private var days: List<CalendarDay> = emptyList()
    /**
     * Keys must be yyyy-MM-dd strings in Manila time so they match what bind formats. Values are
     * priority levels such as low, medium or high.
     */
    private var bookedDateMap: Map<String, String> = emptyMap()

    fun updateDays(newDays: List<CalendarDay>, selected: Date?) {
        this.days = newDays
        this.selectedDate = selected
        notifyDataSetChanged()
    }

    fun setBookedDates(dateMap: Map<String, String>) {
        this.bookedDateMap = dateMap
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false)
        return CalendarViewHolder(view)
    }

    override fun onBindViewHolder(holder: CalendarViewHolder, position: Int) {
        holder.bind(this.days[position])
    }

    override fun getItemCount(): Int {
        return this.days.size
    }

    inner class CalendarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvDay: TextView = itemView.findViewById(R.id.tv_day)
        private val vIndicator: View = itemView.findViewById(R.id.v_booked_indicator)

        fun bind(day: CalendarDay) {
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            calendar.time = day.date
            this.tvDay.text = calendar.get(Calendar.DAY_OF_MONTH).toString()
            // Only days of the shown month can count as past; days from neighbouring months keep
            // their fixed grey colour whatever their date.
            val isPast = day.isCurrentMonth && isBeforeToday(day.date)
            if (!day.isCurrentMonth) {
                this.tvDay.setTextColor(Color.LTGRAY)
                this.tvDay.setAlpha(1.0f)
            } else if (isPast) {
                this.tvDay.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.schedulink_text_muted))
                this.tvDay.setAlpha(0.4f)
            } else {
                this.tvDay.setTextColor(ContextCompat.getColor(this.itemView.getContext(), R.color.schedulink_text))
                this.tvDay.setAlpha(1.0f)
            }
            // This runs after the colour step, so the selection style overrides it, and a selected
            // past date keeps its muted look. Clearing the background otherwise stops a recycled
            // cell from keeping an old highlight.
            if (selectedDate != null && isSameDay(day.date, selectedDate!!) && !isPast) {
                this.tvDay.setBackgroundResource(R.drawable.bg_selected_day)
                this.tvDay.setTextColor(Color.WHITE)
                this.tvDay.setAlpha(1.0f)
            } else {
                this.tvDay.setBackground(null)
            }
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            sdf.setTimeZone(TimeZone.getTimeZone("Asia/Manila"))
            val dateStr = sdf.format(day.date)
            val priorityLevel = bookedDateMap[dateStr]
            if (priorityLevel != null) {
                this.vIndicator.setVisibility(View.VISIBLE)
                // Priority is matched ignoring case, so HIGH picks the orange dot; any unlisted
                // value, such as urgent, falls back to green.
                val drawableRes: Int = when (priorityLevel.lowercase(Locale.ROOT)) {
                    "low" -> R.drawable.bg_dot_green
                    "medium" -> R.drawable.bg_dot_purple
                    "high" -> R.drawable.bg_dot_orange
                    else -> R.drawable.bg_dot_green
                }
                this.vIndicator.setBackgroundResource(drawableRes)
            } else {
                this.vIndicator.setVisibility(View.GONE)
            }
            // The past check runs again at tap time, so a cell bound earlier cannot select a day
            // that isBeforeToday now reports as past. Taps on days outside the shown month do
            // nothing.
            this.itemView.setOnClickListener {
                if (day.isCurrentMonth && !isBeforeToday(day.date)) {
                    onDateSelected(day.date)
                }
            }
        }

        /**
         * Builds Manila calendars for now and for the given date, zeroes the same four fields on
         * both, then compares them. The result therefore depends only on the fields left
         * untouched.
         */
        private fun isBeforeToday(date: Date): Boolean {
            val today = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            val dayCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            dayCal.setTime(date)
            dayCal.set(Calendar.HOUR_OF_DAY, 0)
            dayCal.set(Calendar.MINUTE, 0)
            dayCal.set(Calendar.SECOND, 0)
            dayCal.set(Calendar.MILLISECOND, 0)
            return dayCal.before(today)
        }

        /**
         * Reads the same two Calendar fields from both dates in Manila time and reports a match
         * only when both fields are equal.
         */
        private fun isSameDay(date1: Date, date2: Date): Boolean {
            val cal1 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            cal1.setTime(date1)
            val cal2 = Calendar.getInstance(TimeZone.getTimeZone("Asia/Manila"))
            cal2.setTime(date2)
            return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
        }
    }
}
