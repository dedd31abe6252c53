/*
 * Shows the signed-in user's closed bookings and lets them narrow the list by status, date range
 * and facility name. fetchHistory loads every booking for the user id stored in shared
 * preferences. It keeps only the closed ones in allHistory, then calls updateStats and
 * applyFilter. Each filter control writes one state field (activeFilter, dateFrom/dateTo or
 * searchQuery) and then calls applyFilter, which rebuilds the visible list from allHistory each
 * time. The in-flight request is kept in historyCall so a refetch or onDestroy can cancel it.
 */
package com.example.schedulink

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookingHistoryActivity : AppCompatActivity() {

    private lateinit var rvHistory: RecyclerView
    private lateinit var layoutEmpty: View
    private lateinit var tvEmpty: TextView
    private lateinit var tvEmptyTitle: TextView
    private lateinit var tvLoading: TextView
    private lateinit var progressLoading: View
    private lateinit var tvDateLabel: TextView
    private lateinit var tvResultCount: TextView
    private lateinit var etSearch: EditText
    private lateinit var btnClearSearch: View
    private lateinit var btnClearFilters: View
    private lateinit var chipAll: TextView
    private lateinit var chipApproved: TextView
    private lateinit var chipCancelled: TextView
    private lateinit var tvStatTotal: TextView
    private lateinit var tvStatApproved: TextView
    private lateinit var tvStatCancelled: TextView
    private lateinit var historyAdapter: BookingAdapter

    /**
     * Closed bookings from the last successful response; stays empty until then. Stats and
     * applyFilter both read from it, so changing a filter never needs a refetch.
     */
    private var allHistory: List<Booking> = emptyList()
    /**
     * Holds "ALL", "APPROVED" or "CANCELLED" and is compared against the uppercased booking
     * status.
     */
    private var activeFilter = "ALL"
    /**
     * dateFrom and dateTo are set together by the picker and cleared together, so applyFilter uses
     * the date range only when both are non-null.
     */
    private var dateFrom: Calendar? = null
    private var dateTo: Calendar? = null
    private var searchQuery: String = ""
    private var historyCall: Call<List<Booking>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_booking_history)

        val root = findViewById<View>(R.id.booking_history_root)
        root.applyResponsiveInsets(true, true, true)

        rvHistory = findViewById(R.id.rv_history)
        layoutEmpty = findViewById(R.id.layout_history_empty)
        tvEmpty = findViewById(R.id.tv_history_empty)
        tvEmptyTitle = findViewById(R.id.tv_history_empty_title)
        tvLoading = findViewById(R.id.tv_history_loading)
        progressLoading = findViewById(R.id.progressHistoryLoading)
        tvDateLabel = findViewById(R.id.tv_date_filter_label)
        tvResultCount = findViewById(R.id.tvResultCount)
        etSearch = findViewById(R.id.etHistorySearch)
        btnClearSearch = findViewById(R.id.btnClearSearch)
        btnClearFilters = findViewById(R.id.btnClearFilters)
        chipAll = findViewById(R.id.chipFilterAll)
        chipApproved = findViewById(R.id.chipFilterApproved)
        chipCancelled = findViewById(R.id.chipFilterCancelled)
        tvStatTotal = findViewById(R.id.tvStatTotalCount)
        tvStatApproved = findViewById(R.id.tvStatApprovedCount)
        tvStatCancelled = findViewById(R.id.tvStatCancelledCount)

        // Keep the content layers within the maximum content width
        val layersToConstrain = listOf(
            R.id.layoutHistoryStats,
            R.id.layoutHistorySearch,
            R.id.scrollFilterChips,
            R.id.layoutDateFilterRow,
            R.id.tvResultCount,
            R.id.rv_history
        )
        // Caps each listed view at the content_max_width dimension, so wide screens do not stretch
        // the content.
        layersToConstrain.forEach { id ->
            ResponsiveUi.constrainWidth(findViewById<View>(id), R.dimen.content_max_width)
        }

        findViewById<View>(R.id.btn_history_back).setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        findViewById<View>(R.id.btn_date_filter).setOnClickListener { showDateRangePicker() }
        btnClearFilters.setOnClickListener { clearAllFilters() }
        btnClearSearch.setOnClickListener {
            etSearch.text?.clear()
            searchQuery = ""
            btnClearSearch.visibility = View.GONE
            applyFilter()
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The query is trimmed, so text made only of spaces counts as no search and hides
                // the clear button.
                searchQuery = s?.toString()?.trim().orEmpty()
                btnClearSearch.visibility = if (searchQuery.isNotEmpty()) View.VISIBLE else View.GONE
                applyFilter()
            }
        })

        chipAll.setOnClickListener { setStatusFilter("ALL", chipAll) }
        chipApproved.setOnClickListener { setStatusFilter("APPROVED", chipApproved) }
        chipCancelled.setOnClickListener { setStatusFilter("CANCELLED", chipCancelled) }

        // Stat cards double as filters
        findViewById<View>(R.id.statTotal).setOnClickListener { setStatusFilter("ALL", chipAll) }
        findViewById<View>(R.id.statApproved).setOnClickListener { setStatusFilter("APPROVED", chipApproved) }
        findViewById<View>(R.id.statCancelled).setOnClickListener { setStatusFilter("CANCELLED", chipCancelled) }

        // The adapter starts empty; applyFilter fills it through updateData once results arrive.
        historyAdapter = BookingAdapter(emptyList()) { booking ->
            val intent = Intent(this, BookingDetailActivity::class.java)
            intent.putExtra("BOOKING_DATA", booking)
            startActivity(intent)
        }
        // Expanded-width windows show the history in two columns; every other width class uses a
        // single list.
        rvHistory.layoutManager = if (ResponsiveUi.widthClass(this) == WindowWidthClass.EXPANDED) {
            GridLayoutManager(this, 2)
        } else {
            LinearLayoutManager(this)
        }
        rvHistory.adapter = historyAdapter

        // History is loaded only here, when the activity is created.
        fetchHistory()
    }

    private fun setStatusFilter(filter: String, selectedChip: TextView) {
        activeFilter = filter
        selectFilterChip(selectedChip)
        applyFilter()
    }

    /**
     * Changes only how the chips look; the caller sets activeFilter.
     */
    private fun selectFilterChip(selected: TextView) {
        listOf(chipAll, chipApproved, chipCancelled).forEach { chip ->
            val isSelected = chip == selected
            chip.setBackgroundResource(if (isSelected) R.drawable.bg_history_filter_chip_active else R.drawable.bg_history_filter_chip)
            chip.setTextColor(getColor(if (isSelected) R.color.white else R.color.schedulink_text))
        }
    }

    /**
     * Clearing the text also fires the search watcher. By then searchQuery is already empty, so
     * the watcher's recompute sees the same reset state.
     */
    private fun clearAllFilters() {
        activeFilter = "ALL"
        dateFrom = null
        dateTo = null
        searchQuery = ""
        etSearch.text?.clear()
        btnClearSearch.visibility = View.GONE
        tvDateLabel.text = "All dates"
        selectFilterChip(chipAll)
        applyFilter()
    }

    private fun updateClearFiltersVisibility() {
        // Only dateFrom is checked because the picker always sets both ends together.
        val hasFilters = activeFilter != "ALL" || dateFrom != null || searchQuery.isNotEmpty()
        btnClearFilters.visibility = if (hasFilters) View.VISIBLE else View.GONE
    }

    private fun updateStats() {
        // Counts come from allHistory, not the filtered list, so they do not change while
        // filtering. A REJECTED booking adds to the total but to neither the approved nor the
        // cancelled count.
        tvStatTotal.text = allHistory.size.toString()
        // The approved stat also counts CONFIRMED. The approved chip filter in applyFilter matches
        // both as well.
        tvStatApproved.text = allHistory.count {
            val s = it.status?.uppercase().orEmpty()
            s == "APPROVED" || s == "CONFIRMED"
        }.toString()
        tvStatCancelled.text = allHistory.count { it.status?.uppercase() == "CANCELLED" }.toString()
    }

    private fun fetchHistory() {
        showLoading(true)
        layoutEmpty.visibility = View.GONE
        rvHistory.visibility = View.GONE

        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        val userId = prefs.getString("user_id", null)
        // With no stored user id, no request is sent and the sign-in message takes the place of
        // the list.
        if (userId == null) {
            showLoading(false)
            showEmpty("Sign in required", "Please log in to view your booking history.")
            return
        }

        // Cancels any earlier request first, so a late reply cannot overwrite newer data.
        historyCall?.cancel()
        historyCall = RetrofitClient.instance.getBookings(userId)
        historyCall?.enqueue(object : Callback<List<Booking>> {
            override fun onResponse(call: Call<List<Booking>>, response: Response<List<Booking>>) {
                // Ignores replies that arrive after the screen is closing, when its views must not
                // be touched.
                if (isFinishing || isDestroyed) return
                showLoading(false)
                // A response with no body, such as an error status, becomes an empty list and
                // shows "No booking history yet".
                val all = response.body() ?: emptyList()
                // Keeps a booking only if it is closed. CANCELLED and REJECTED always stay.
                // APPROVED or CONFIRMED stay only once the event has ended and isRated is 1, so an
                // ended approved booking with isRated 0 is dropped. Any other status, or a null
                // status, is dropped.
                allHistory = all.filter { booking ->
                    val s = booking.status?.uppercase().orEmpty()
                    when (s) {
                        "CANCELLED", "REJECTED" -> true
                        "APPROVED", "CONFIRMED" -> isEventEnded(booking) && booking.isRated == 1
                        else -> false
                    }
                }
                updateStats()
                applyFilter()
            }

            override fun onFailure(call: Call<List<Booking>>, t: Throwable) {
                // Cancelling a call routes it to onFailure. Skipping cancelled calls means a
                // refetch or onDestroy does not show the connection error.
                if (isFinishing || isDestroyed || call.isCanceled) return
                showLoading(false)
                showEmpty("Could not load history", "Check your connection and try again.")
            }
        })
    }

    override fun onDestroy() {
        historyCall?.cancel()
        super.onDestroy()
    }

    private fun showLoading(loading: Boolean) {
        progressLoading.visibility = if (loading) View.VISIBLE else View.GONE
        tvLoading.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Always sets the count to "0 bookings", including for the sign-in and network-error cases.
     */
    private fun showEmpty(title: String, message: String) {
        layoutEmpty.visibility = View.VISIBLE
        rvHistory.visibility = View.GONE
        tvEmptyTitle.text = title
        tvEmpty.text = message
        tvResultCount.text = "0 bookings"
    }

    /**
     * Uses two dialogs in a row: the first picks the start date and opens on today, and the second
     * opens on the first pick.
     */
    private fun showDateRangePicker() {
        val now = Calendar.getInstance()
        // The start is set to 00:00:00.000 of the chosen day, so the whole first day is included.
        DatePickerDialog(this, { _, y1, m1, d1 ->
            val from = Calendar.getInstance().apply {
                set(y1, m1, d1, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }
            DatePickerDialog(this, { _, y2, m2, d2 ->
                val to = Calendar.getInstance().apply {
                    set(y2, m2, d2, 23, 59, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                // If the second date picked is earlier than the first, the ends are swapped so the
                // range is never empty. Each end keeps its time of day and takes the other's date,
                // so the range runs from the start of the earlier day to 23:59:59.999 on the later.
                if (to.before(from)) {
                    dateFrom = from.apply { set(y2, m2, d2) }
                    dateTo = to.apply { set(y1, m1, d1) }
                } else {
                    dateFrom = from
                    dateTo = to
                }
                // Formats with the device locale and month-day only, for example "Mar 3 – Mar 9";
                // the year is not shown.
                val sdf = SimpleDateFormat("MMM d", Locale.getDefault())
                tvDateLabel.text = sdf.format(dateFrom!!.time) + " – " + sdf.format(dateTo!!.time)
                applyFilter()
            }, y1, m1, d1).show()
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    /**
     * Narrows allHistory in order by status, then date range, then search. It then updates the
     * count, the clear button and either the list or the empty state.
     */
    private fun applyFilter() {
        var filtered = if (activeFilter == "ALL") allHistory else allHistory.filter {
            val s = it.status?.uppercase()
            // The APPROVED filter also matches CONFIRMED, the same way updateStats counts them.
            s == activeFilter || (activeFilter == "APPROVED" && s == "CONFIRMED")
        }

        dateFrom?.let { from ->
            dateTo?.let { to ->
                filtered = filtered.filter { b ->
                    val ms = b.timestamp?.let { if (it > 1_000_000_000_000L) it else it * 1000 } ?: return@filter false
                    ms >= from.timeInMillis && ms <= to.timeInMillis
                }
            }
        }

        if (searchQuery.isNotEmpty()) {
            filtered = filtered.filter {
                // Matching ignores case and can hit any part of the name; a booking with no
                // facility name never matches.
                it.facilityName?.contains(searchQuery, ignoreCase = true) == true
            }
        }

        updateClearFiltersVisibility()
        // Gives "1 booking" for one result and "N bookings" for any other count, including zero.
        tvResultCount.text = "${filtered.size} booking${if (filtered.size == 1) "" else "s"}"

        // Picks the empty message by cause. No closed history at all comes first, then "no
        // matches" if any filter is set, and otherwise a generic message.
        if (filtered.isEmpty()) {
            val hasFilters = activeFilter != "ALL" || dateFrom != null || searchQuery.isNotEmpty()
            if (allHistory.isEmpty()) {
                showEmpty("No booking history yet", "Your completed and closed bookings will appear here.")
            } else if (hasFilters) {
                showEmpty("No matches found", "Try adjusting your search or filters to find bookings.")
            } else {
                showEmpty("No bookings found", "Nothing to show for the current view.")
            }
        } else {
            layoutEmpty.visibility = View.GONE
            rvHistory.visibility = View.VISIBLE
            historyAdapter.updateData(filtered)
        }
    }

    /**
     * Decides whether a booking's event is over, using Asia/Manila time. The calendar day comes
     * from timestamp, seconds or milliseconds as in applyFilter. That day is joined with endTime
     * once its spaces are removed, so "5:30 PM" becomes "5:30PM" and parses as hh:mma. A blank or
     * unparsable endTime falls back to 23:59 on that day. Any exception gives false, which keeps
     * approved bookings out of the history.
     */
    private fun isEventEnded(booking: Booking): Boolean {
        val manilaTz = TimeZone.getTimeZone("Asia/Manila")
        return try {
            val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = manilaTz }
            val timestampVal = booking.timestamp ?: return false
            // A zero or negative timestamp counts as not ended.
            if (timestampVal <= 0L) return false
            val ts = if (timestampVal > 1_000_000_000_000L) timestampVal else timestampVal * 1000L
            val dateStr = sdfDate.format(Date(ts))
            val endTimeStr = booking.endTime?.trim()?.replace(" ", "")
            val eventEndDate: Date = if (endTimeStr.isNullOrEmpty()) {
                val sdfEnd = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = manilaTz }
                sdfEnd.parse("$dateStr 23:59") ?: return false
            } else {
                val withAmPm = SimpleDateFormat("yyyy-MM-dd hh:mma", Locale.US).apply { timeZone = manilaTz }
                // SimpleDateFormat.parse throws on bad input, so runCatching turns a failure into
                // null and the 23:59 fallback is used instead.
                runCatching { withAmPm.parse("$dateStr $endTimeStr") }.getOrNull()
                    ?: SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { timeZone = manilaTz }
                        .parse("$dateStr 23:59")
                    ?: return false
            }
            // The current instant must be strictly after the end time;
            // Calendar.getInstance(manilaTz).time is simply the current moment.
            Calendar.getInstance(manilaTz).time.after(eventEndDate)
        } catch (e: Exception) {
            false
        }
    }
}
