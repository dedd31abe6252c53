/*
 * Fills two LinearLayouts with reservation rows, plus their count badges and empty labels.
 * renderSection clears both containers, writes the counts, and then inflates one row per item
 * through bindRow, putting a thin divider between rows. bindRow fills each row using the stateless
 * helpers buildMeta, buildTypeLabel, statusColor and formatTo12Hour. The two sections differ only
 * in that upcoming rows show a date before the time range.
 */
package com.example.schedulink

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Shared UI helper that populates the TODAY / UPCOMING reservation sections and the
 * matching count badges.
 */
object FacilityReservationUi {

    fun renderSection(
        todayContainer: LinearLayout,
        upcomingContainer: LinearLayout,
        todayEmpty: TextView,
        upcomingEmpty: TextView,
        todayCount: TextView,
        upcomingCount: TextView,
        inflater: LayoutInflater,
        today: List<FacilityReservationItem>,
        upcoming: List<FacilityReservationItem>
    ) {
        // Clear any previously rendered cards
        todayContainer.removeAllViews()
        // Clearing both containers first stops repeated calls from stacking new rows on top of
        // earlier ones.
        upcomingContainer.removeAllViews()

        // Badges show the raw list sizes, so an empty section shows 0 beside its visible empty
        // label.
        todayCount.text = today.size.toString()
        upcomingCount.text = upcoming.size.toString()

        // TODAY section
        if (today.isEmpty()) {
            todayEmpty.visibility = View.VISIBLE
        } else {
            todayEmpty.visibility = View.GONE
            // A divider comes before every row except the first, so three items give row, divider,
            // row, divider, row.
            today.forEachIndexed { index, item ->
                if (index > 0) todayContainer.addView(makeDivider(todayContainer))
                todayContainer.addView(bindRow(inflater, todayContainer, item, showDate = false))
            }
        }

        // UPCOMING section
        if (upcoming.isEmpty()) {
            upcomingEmpty.visibility = View.VISIBLE
        } else {
            upcomingEmpty.visibility = View.GONE
            upcoming.forEachIndexed { index, item ->
                if (index > 0) upcomingContainer.addView(makeDivider(upcomingContainer))
                upcomingContainer.addView(bindRow(inflater, upcomingContainer, item, showDate = true))
            }
        }
    }

    /**
     * Builds a full-width line one raw pixel tall with an 8dp margin above and below it; at
     * density 2.0 each margin is 16 px.
     */
    private fun makeDivider(parent: ViewGroup): View {
        val divider = View(parent.context)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        val dp = parent.resources.displayMetrics.density
        val margin = (8 * dp).toInt()
        params.topMargin = margin
        params.bottomMargin = margin
        divider.layoutParams = params
        divider.setBackgroundColor(Color.parseColor("#E8EFED"))
        return divider
    }

    private fun bindRow(
        inflater: LayoutInflater,
        parent: ViewGroup,
        item: FacilityReservationItem,
        showDate: Boolean
    ): View {
        // Inflated with attachToRoot false so that renderSection can add the row itself, in order.
        val row = inflater.inflate(R.layout.item_facility_reservation, parent, false)
        // A null or blank name becomes Reserved, so that row's avatar initial is R.
        val name = item.bookerName?.trim().orEmpty().ifBlank { "Reserved" }
        val initial = name.firstOrNull()?.uppercaseChar()?.toString() ?: "?"

        row.findViewById<TextView>(R.id.tv_reservation_avatar).text = initial
        row.findViewById<TextView>(R.id.tv_reservation_name).text = name
        row.findViewById<TextView>(R.id.tv_reservation_meta).text = buildMeta(item, showDate)

        val liveTag = row.findViewById<TextView>(R.id.tv_reservation_live)
        liveTag.visibility = if (item.isLive) View.VISIBLE else View.GONE

        val typeBadge = row.findViewById<TextView>(R.id.tv_reservation_type)
        val typeLabel = buildTypeLabel(item)
        if (typeLabel.isNullOrBlank()) {
            typeBadge.visibility = View.GONE
        } else {
            typeBadge.visibility = View.VISIBLE
            typeBadge.text = typeLabel
        }

        val statusView = row.findViewById<TextView>(R.id.tv_reservation_status)
        // Upper-casing with Locale.US makes approved match the APPROVED key in statusColor; a null
        // status is shown as PENDING.
        val statusText = item.status?.uppercase(Locale.US) ?: "PENDING"
        statusView.text = statusText
        statusView.setTextColor(Color.parseColor(statusColor(statusText)))

        return row
    }

    private fun buildMeta(item: FacilityReservationItem, showDate: Boolean): String {
        // Times of 14:30:00 and 16:00 give 2:30 PM – 4:00 PM; an end time with no start time still
        // yields Time TBA.
        val start = formatTo12Hour(item.startTime)
        val end = formatTo12Hour(item.endTime)
        val timeRange = when {
            start != null && end != null -> "$start – $end"
            start != null -> start
            else -> "Time TBA"
        }
        if (!showDate) return timeRange

        val startLabel = item.bookingDateLabel?.trim().orEmpty()
        val endLabel = item.endDateLabel?.trim().orEmpty()
        // Start and end labels that differ are joined with an arrow; equal labels or a missing end
        // label give the start label alone, and without a start label the raw bookingDate or Soon
        // is used.
        val datePart = when {
            startLabel.isNotEmpty() && endLabel.isNotEmpty() && startLabel != endLabel ->
                "$startLabel → $endLabel"
            startLabel.isNotEmpty() -> startLabel
            else -> item.bookingDate ?: "Soon"
        }
        return "$datePart • $timeRange"
    }

    private fun buildTypeLabel(item: FacilityReservationItem): String? {
        // Only a reservationType equal to priority, ignoring case, gets a badge; a null type is
        // not true, so it returns null.
        if (item.reservationType?.equals("priority", ignoreCase = true) != true) return null
        // A level of high becomes High, giving Priority Event • High; a blank level leaves just
        // Priority Event.
        val level = item.priorityLevel?.trim()?.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.US) else it.toString()
        }
        return if (level.isNullOrBlank()) "Priority Event" else "Priority Event • $level"
    }

    /**
     * Matches the upper-cased status text exactly; any other value gets the fallback color.
     */
    private fun statusColor(status: String): String = when (status) {
        "APPROVED", "CONFIRMED" -> "#1FAF96"
        "PENDING" -> "#F0AD4E"
        "REJECTED", "CANCELLED", "CANCEL PENDING" -> "#FF4B4B"
        else -> "#5A7B77"
    }

    private fun formatTo12Hour(timeStr: String?): String? {
        // Null or blank input returns null, which buildMeta treats as having no time.
        if (timeStr.isNullOrBlank()) return null
        return try {
            val input24 = SimpleDateFormat("HH:mm:ss", Locale.US)
            val input24Short = SimpleDateFormat("HH:mm", Locale.US)
            val output12 = SimpleDateFormat("h:mm a", Locale.US)
            // The pattern with seconds is tried first; if it throws, HH:mm is tried, so 09:05
            // becomes 9:05 AM.
            val date: Date? = try {
                input24.parse(timeStr)
            } catch (e: Exception) {
                input24Short.parse(timeStr)
            }
            if (date != null) output12.format(date) else null
        } catch (e: Exception) {
            // If both patterns fail, the original text is returned unchanged rather than null.
            timeStr
        }
    }
}
