package com.example.schedulink

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Presentation helpers for turning a raw [UserNotification] into something that
 * scans well: a detected category (accent + icon), timestamp formatting,
 * key details pulled out of the message, and date-grouped rows.
 */
object NotificationUi {

    data class Style(
        val label: String,
        val iconRes: Int,
        val accent: Int,
        val soft: Int
    )

    /** A labeled fact shown as a chip in the detail sheet. */
    data class Fact(val label: String, val value: String)

    /** Row model used by the grouped adapter. */
    sealed class Row {
        data class Header(val title: String) : Row()
        data class Item(val notification: UserNotification) : Row()
    }

    /**
     * Holds the fixed server layout in Locale.US so parsing does not depend on the device
     * language. SimpleDateFormat is not thread-safe, so this shared instance should only be used
     * from one thread.
     */
    private val serverFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    // --- Parsing ------------------------------------------------------------

    fun parseDate(raw: String?): Date? {
        // Blank or unparseable input yields null rather than throwing. Callers treat null as "no
        // date".
        if (raw.isNullOrBlank()) return null
        return try {
            serverFormat.parse(raw)
        } catch (_: Exception) {
            null
        }
    }

    /** "Jul 08, 2025 · 08:00 AM"-style full date used on the detail screen. */
    fun fullDate(raw: String?): String {
        // When parsing fails, the raw string is shown as-is, and a null input shows an empty
        // string.
        val d = parseDate(raw) ?: return raw ?: ""
        return SimpleDateFormat("MMM dd, yyyy · hh:mm a", Locale.getDefault()).format(d)
    }

    /** "Jul 14" — compact date used inside rows. */
    fun shortDate(raw: String?): String {
        val d = parseDate(raw) ?: return ""
        return SimpleDateFormat("MMM dd", Locale.getDefault()).format(d)
    }

    /** "2h ago", "Yesterday", "3d ago" — read naturally next to the title. */
    fun timeAgo(raw: String?): String {
        val d = parseDate(raw) ?: return ""
        val diff = System.currentTimeMillis() - d.time
        // A future timestamp, for example from clock skew between device and server, gives a
        // negative difference and shows "Just now" instead of a negative count.
        if (diff < 0) return "Just now"
        val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        val hours = TimeUnit.MILLISECONDS.toHours(diff)
        val days = TimeUnit.MILLISECONDS.toDays(diff)
        return when {
            minutes < 1 -> "Just now"
            minutes < 60 -> "${minutes}m ago"
            hours < 24 -> "${hours}h ago"
            // Uses elapsed 24-hour periods, not calendar days. A notification from 23:00 read at
            // 08:00 the next day is "9h ago", while 30 hours ago is "Yesterday".
            days == 1L -> "Yesterday"
            days < 7 -> "${days}d ago"
            else -> SimpleDateFormat("MMM dd", Locale.getDefault()).format(d)
        }
    }

    // --- Category -----------------------------------------------------------

    fun style(context: Context, n: UserNotification): Style {
        val type = n.type?.lowercase(Locale.US).orEmpty()
        val title = n.title?.lowercase(Locale.US).orEmpty()

        val accent = ContextCompat.getColor(context, R.color.schedulink_accent)
        val accentSoft = ContextCompat.getColor(context, R.color.schedulink_accent_soft)
        val red = Color.parseColor("#D64545")
        val redSoft = ContextCompat.getColor(context, R.color.schedulink_error_soft)
        val amber = Color.parseColor("#D98A12")
        val amberSoft = Color.parseColor("#FFF4E0")
        val blue = Color.parseColor("#2F6FDB")
        val blueSoft = Color.parseColor("#E8F0FE")
        val purple = Color.parseColor("#6C4DFF")
        val purpleSoft = Color.parseColor("#EEEAFF")

        // Checks run top to bottom and the first match wins, so order matters. A title such as
        // "Refund for cancelled booking" is styled Refund, not the red cancel style, because the
        // refund check comes first.
        return when {
            type == "priority_cancel" ->
                Style("Priority", R.drawable.ic_crown, red, redSoft)
            type == "refund" || title.contains("refund") ->
                Style("Refund", R.drawable.ic_cart, blue, blueSoft)
            type == "payment" || title.contains("payment") ->
                Style("Payment", R.drawable.ic_check_circle, accent, accentSoft)
            type == "booking_reminder" || title.contains("reminder") ->
                Style("Reminder", R.drawable.ic_clock, amber, amberSoft)
            type == "announcement" ->
                Style("Announcement", R.drawable.ic_notification, purple, purpleSoft)
            // "declin" and "approv" are stems, so they match "declined"/"declining" and
            // "approved"/"approval" alike.
            title.contains("cancel") || title.contains("reject") || title.contains("declin") ->
                Style("Reservation", R.drawable.ic_close, red, redSoft)
            title.contains("approv") || title.contains("confirm") ->
                Style("Reservation", R.drawable.ic_check_circle, accent, accentSoft)
            type.contains("verif") || title.contains("verif") ->
                Style("Verification", R.drawable.ic_verified, blue, blueSoft)
            type.contains("booking") || type.contains("reservation") || title.contains("reservation") ->
                Style("Reservation", R.drawable.ic_calendar, accent, accentSoft)
            else ->
                Style("Update", R.drawable.ic_notification, accent, accentSoft)
        }
    }

    // --- Highlighting -------------------------------------------------------

    private val amountRegex = Regex("₱\\s?([\\d,]+(?:\\.\\d{1,2})?)")
    private val bookingIdRegex =
        Regex(
            "(?:Booking|Reservation)\\s*(?:ID|Ref(?:erence)?|No\\.?|#)?\\s*[:#]?\\s*#?\\s*(\\d{1,10})",
            RegexOption.IGNORE_CASE
        )
    private val reasonRegex = Regex("Reason\\s*:\\s*(.+)", RegexOption.IGNORE_CASE)
    private val facilityRegex = Regex(
        "(?:payment|refund|reservation|booking)\\s+for\\s+(.+?)\\s+(?:on|at|has been|was|is)\\b",
        RegexOption.IGNORE_CASE
    )
    // Dates are recognised in two shapes: ISO ("2026-07-08") and long ("July 8, 2026").
    private val isoDateRegex = Regex("\\b(\\d{4}-\\d{2}-\\d{2})\\b")
    private val longDateRegex = Regex(
        "\\b((?:Jan|Feb|Mar|Apr|May|Jun|Jul|Aug|Sep|Sept|Oct|Nov|Dec)[a-z]*\\.?\\s+\\d{1,2},\\s+\\d{4})\\b"
    )
    // A time range such as "8:00 AM-10:00 AM" or "8:00 AM–10:00 AM", optionally in parentheses.
    private val timeRangeRegex = Regex(
        "\\(?(\\d{1,2}:\\d{2}\\s?[AP]M)\\s*[?\u2013\\-\u2014to]+\\s*(\\d{1,2}:\\d{2}\\s?[AP]M)\\)?",
        RegexOption.IGNORE_CASE
    )

    fun amount(n: UserNotification): String? {
        val match = amountRegex.find(n.message.orEmpty()) ?: return null
        // The prefix is re-added because the group captures only the digits. For example, "₱
        // 1,500.00" becomes "₱1,500.00" with the space dropped.
        return "₱" + match.groupValues[1]
    }

    fun bookingId(n: UserNotification): String? {
        val match = bookingIdRegex.find(n.message.orEmpty()) ?: return null
        return match.groupValues[1]
    }

    /**
     * A short "what is this about" line used to make rows scannable:
     * amount > facility > null.
     */
    fun highlight(n: UserNotification): String? {
        // Amount takes priority over facility. A payment message that names both shows only the
        // amount.
        amount(n)?.let { return it }
        facility(n)?.let { return it }
        return null
    }

    /**
     * The facility/subject named in the message, when the template names it
     * (e.g. "Reservation for Multimedia Room on ..."). Anything shorter than
     * 2 or longer than 80 characters is rejected.
     */
    private fun facility(n: UserNotification): String? {
        val raw = n.message.orEmpty()
        val match = facilityRegex.find(raw) ?: return null
        val value = match.groupValues[1].trim()
        return value.takeIf { it.length in 2..80 }
    }

    /**
     * Labeled facts for the detail sheet, in reading order. Details are only
     * included when found in the message; category and received time always follow.
     */
    fun facts(context: Context, n: UserNotification): List<Fact> {
        val raw = n.message.orEmpty()
        val style = style(context, n)
        val out = mutableListOf<Fact>()

        facility(n)?.let { out.add(Fact("Facility", it)) }

        // Prefer an embedded ISO date (reformatted when parseable); fall back
        // to a long-form date in the message.
        val embeddedDate = isoDateRegex.find(raw)?.groupValues?.get(1)?.let { iso ->
            try {
                val parsed = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(iso)
                parsed?.let { SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(it) } ?: iso
            } catch (_: Exception) {
                iso
            }
        } ?: longDateRegex.find(raw)?.groupValues?.get(1)
        embeddedDate?.let { out.add(Fact("Schedule", it)) }

        timeRangeRegex.find(raw)?.let {
            val start = it.groupValues[1].uppercase(Locale.US)
            val end = it.groupValues[2].uppercase(Locale.US)
            out.add(Fact("Time", "$start – $end"))
        }

        amount(n)?.let {
            // The label depends on the detected category, so changing the category rules can also
            // change this label.
            val label = if (style.label == "Refund") "Refund amount" else "Amount"
            out.add(Fact(label, it))
        }

        bookingId(n)?.let { out.add(Fact("Booking ID", "#$it")) }

        reasonRegex.find(raw)?.let {
            // Only the first line after "Reason:" is kept, because the regex without DOTALL
            // already stops at a line break and trailing text is trimmed.
            out.add(Fact("Reason", it.groupValues[1].trim().lineSequence().first().trim()))
        }

        // Category and Received are always appended last, so the list is never empty.
        out.add(Fact("Category", style.label))
        out.add(Fact("Received", fullDate(n.createdAt)))
        return out
    }

    // --- Grouping -----------------------------------------------------------

    /** Adds "Today / Yesterday / This week / Earlier" headers to a list. */
    fun group(items: List<UserNotification>): List<Row> {
        val rows = mutableListOf<Row>()
        // Starts null so the first item always gets a header. An empty list yields no rows.
        var lastBucket: String? = null
        val now = Calendar.getInstance()

        // Headers are emitted only when the bucket changes from the previous item, so the input
        // must already be sorted by date. Unsorted input repeats headers.
        for (n in items) {
            val bucket = bucket(now, parseDate(n.createdAt))
            if (bucket != lastBucket) {
                rows.add(Row.Header(bucket))
                lastBucket = bucket
            }
            rows.add(Row.Item(n))
        }
        return rows
    }

    private fun bucket(now: Calendar, date: Date?): String {
        if (date == null) return "Earlier"
        val then = Calendar.getInstance().apply { time = date }
        // The difference is counted in local calendar days, so it stays correct across a year
        // boundary. A date from late December seen in early January still counts as recent.
        val dayDiff = localDay(now) - localDay(then)
        return when {
            dayDiff == 0L -> "Today"
            dayDiff == 1L -> "Yesterday"
            dayDiff in 2..6 -> "This week"
            else -> "Earlier"
        }
    }

    private fun localDay(c: Calendar): Long {
        val local = c.timeInMillis + c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)
        return local / TimeUnit.DAYS.toMillis(1)
    }
}
