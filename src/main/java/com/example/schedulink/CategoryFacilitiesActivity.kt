/*
 * Shows the facilities of one category, taken from the launching intent, as a grid with a
 * top-rated carousel above it, a barangay selector, a text search and a bottom-sheet filter.
 * onCreate wires the views, listeners and adapters, then starts two Retrofit requests. The
 * facilities response fills allFacilities, derives the carousel list, restarts its auto-scroll and
 * then runs filterAndDisplayList. Every filter input (search text, barangay choice, sheet apply or
 * reset) re-filters that in-memory list locally, while pull-to-refresh fetches it again. Pending
 * calls are kept in allCalls and cancelled in onDestroy along with the carousel callbacks.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.slider.RangeSlider
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CategoryFacilitiesActivity : AppCompatActivity() {

    private lateinit var rvFacilities: RecyclerView
    private lateinit var rvBarangays: RecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var vpTopRated: ViewPager2
    private lateinit var tlIndicator: TabLayout
    private lateinit var llNoResults: View
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var llSearchBar: View
    private lateinit var etSearch: EditText
    private lateinit var btnFilter: View
    private lateinit var btnBack: View

    private lateinit var adapter: ExploreAdapter
    private lateinit var topAdapter: TopFacilityAdapter
    private lateinit var barangayAdapter: BarangayAdapter
    
    /**
     * Unfiltered list from the latest successful response. filterAndDisplayList always starts from
     * it, so loosening a filter needs no network call; it stays empty until the first response
     * arrives.
     */
    private var allFacilities: List<Facility> = emptyList()
    private var topRatedFacilities: List<Facility> = emptyList()

    /**
     * Null means no barangay restriction. The barangay adapter callback stores barangay?.id, so a
     * null barangay clears the selection.
     */
    private var selectedBarangayId: String? = null
    /**
     * Read from the intent and passed unchanged to both facility requests, so it may be null.
     */
    private var categoryId: String? = null
    private var categoryName: String? = null

    // Filter state
    private var filterMinPrice: Float = 0f
    /**
     * Price bounds are inclusive. The reset handler in showFilterBottomSheet writes these same
     * defaults, so the two places must agree.
     */
    private var filterMaxPrice: Float = 2000f
    /**
     * Null means any rating; otherwise only the integer part of a facility's rating must equal it.
     */
    private var filterRating: Int? = null
    private var filterMinCapacity: Float = 0f
    /**
     * The 500 upper bound also decides when the capacity label reads "Any".
     */
    private var filterMaxCapacity: Float = 500f

    // Track active Retrofit calls to cancel them on destroy
    private var barangaysCall: Call<List<Barangay>>? = null
    /**
     * Each of these holds only the newest call of its kind, so a refetch can cancel the previous
     * one. allCalls collects every call not yet finished so onDestroy can cancel them all.
     */
    private var facilitiesCall: Call<List<Facility>>? = null
    private val allCalls = mutableListOf<Call<*>>()

    /**
     * Bound to the main looper so the auto-scroll runnable can touch the ViewPager2 directly.
     */
    private val autoScrollHandler = Handler(Looper.getMainLooper())
    private var autoScrollRunnable: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_category_facilities)

        // Apply insets to the root view
        val rootView = findViewById<View>(R.id.category_facilities_root)
        rootView.applyResponsiveInsets(bottom = true)

        categoryId = intent.getStringExtra("CATEGORY_ID")
        categoryName = intent.getStringExtra("CATEGORY_NAME")

        // initViews has to run first because every later step reads the lateinit views. Adapters
        // are created before the fetches start, so the async callbacks always find them
        // initialized.
        initViews()
        setupListeners()
        setupAdapters()
        fetchBarangays()
        fetchFacilities()
    }

    private fun initViews() {
        rvFacilities = findViewById(R.id.rv_facilities)
        rvBarangays = findViewById(R.id.rv_barangays)
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        vpTopRated = findViewById(R.id.vp_top_rated)
        tlIndicator = findViewById(R.id.tl_indicator)
        llNoResults = findViewById(R.id.ll_no_results)
        llSearchBar = findViewById(R.id.ll_search_bar)
        appBarLayout = findViewById(R.id.app_bar)
        etSearch = findViewById(R.id.et_search)
        btnFilter = findViewById(R.id.btn_filter)
        btnBack = findViewById(R.id.btn_back)

        // Shows the compact search bar only when the app bar is fully collapsed: with a range of
        // 300, an offset of -300 shows the bar and -299 hides it.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val totalScrollRange = appBarLayout.totalScrollRange
            val scrollOffset = Math.abs(verticalOffset)
            
            if (scrollOffset >= totalScrollRange) {
                llSearchBar.visibility = View.VISIBLE
            } else {
                llSearchBar.visibility = View.GONE
            }
        })

        // The status-bar height becomes the top padding and the other paddings are kept. The
        // insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.app_bar)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only add top padding to the AppBar
            v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, v.paddingBottom)
            insets
        }

        // Cap content width on wide screens
        ResponsiveUi.constrainWidth(findViewById<View>(R.id.category_hero), R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(swipeRefreshLayout, R.dimen.content_max_width)
        ResponsiveUi.constrainWidth(llNoResults, R.dimen.content_max_width)
    }

    private fun setupListeners() {
        btnBack.setOnClickListener { finish() }
        // Refetches from the server, which also rebuilds the carousel; the current filter fields
        // are kept and applied to the new list.
        swipeRefreshLayout.setOnRefreshListener { fetchFacilities() }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Every keystroke re-filters the whole list in memory.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                filterAndDisplayList()
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // Returning true consumes the keyboard action so the default handling does not run, and
        // the same filter runs again.
        etSearch.setOnEditorActionListener { _, _, _ ->
            filterAndDisplayList()
            true
        }
        btnFilter.setOnClickListener { showFilterBottomSheet() }
    }

    private fun setupAdapters() {
        // Becomes an empty string when no user id is stored. fetchFacilities reads the same key to
        // choose its endpoint.
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId: String = prefs.getString("user_id", "") ?: ""

        adapter = ExploreAdapter(emptyList(), userId) { facility, _ ->
            val intent = Intent(this, FacilityDetailActivity::class.java).apply {
                putExtra("FACILITY_DATA", facility)
            }
            startActivity(intent)
        }
        rvFacilities.adapter = adapter
        // Span count depends on the screen size
        rvFacilities.layoutManager = GridLayoutManager(this, ResponsiveUi.facilityListSpan(this))

        topAdapter = TopFacilityAdapter(emptyList()) { facility ->
            val intent = Intent(this, FacilityDetailActivity::class.java).apply {
                putExtra("FACILITY_DATA", facility)
            }
            startActivity(intent)
        }
        vpTopRated.adapter = topAdapter
        // The empty configure lambda gives one plain tab per page, which serves as a dot
        // indicator. attach needs the ViewPager2 adapter to be set already, which is why it comes
        // after the line above.
        TabLayoutMediator(tlIndicator, vpTopRated) { _, _ -> }.attach()

        // Starts with no barangay selected, matching the null selectedBarangayId.
        barangayAdapter = BarangayAdapter(emptyList(), null) { barangay ->
            selectedBarangayId = barangay?.id
            filterAndDisplayList()
        }
        rvBarangays.adapter = barangayAdapter
    }

    /**
     * The sheet is built again on each open and seeded from the filter fields. Only Apply and
     * Reset write back to them, so closing or swiping the sheet away leaves the filters as they
     * were.
     */
    private fun showFilterBottomSheet() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = layoutInflater.inflate(R.layout.layout_filter_bottom_sheet, null)
        dialog.setContentView(view)

        val btnApply = view.findViewById<View>(R.id.btn_apply_filter)
        val btnReset = view.findViewById<View>(R.id.btn_reset_filter)
        val btnClose = view.findViewById<View>(R.id.btn_close_filter)
        val tvPriceRange = view.findViewById<TextView>(R.id.tv_price_range_value)
        val sliderPrice = view.findViewById<RangeSlider>(R.id.slider_price_range)
        val sliderCapacity = view.findViewById<RangeSlider>(R.id.slider_capacity)
        val tvCapacityValue = view.findViewById<TextView>(R.id.tv_capacity_value)
        val rgReviews = view.findViewById<RadioGroup>(R.id.rg_reviews)

        // Set current values
        sliderPrice.setValues(filterMinPrice, filterMaxPrice)
        tvPriceRange.text = "₱${filterMinPrice.toInt()} - ₱${filterMaxPrice.toInt()}"

        sliderCapacity.setValues(filterMinCapacity, filterMaxCapacity)
        // Full range means "Any": 0–500 shows "Any", while 10–500 shows "10 - 500".
        tvCapacityValue.text = if (filterMinCapacity == 0f && filterMaxCapacity >= 500f) "Any" else "${filterMinCapacity.toInt()} - ${filterMaxCapacity.toInt()}"

        // Update the capacity label as the slider moves
        sliderCapacity.addOnChangeListener { slider, _, _ ->
            val values = slider.values
            tvCapacityValue.text = if (values[0] == 0f && values[1] >= 500f) "Any" else "${values[0].toInt()} - ${values[1].toInt()}"
        }

        // Make rows clickable to select radio buttons
        view.findViewById<View>(R.id.row_5_star).setOnClickListener { rgReviews.check(R.id.rb_5_star) }
        view.findViewById<View>(R.id.row_4_star).setOnClickListener { rgReviews.check(R.id.rb_4_star) }
        view.findViewById<View>(R.id.row_3_star).setOnClickListener { rgReviews.check(R.id.rb_3_star) }
        view.findViewById<View>(R.id.row_2_star).setOnClickListener { rgReviews.check(R.id.rb_2_star) }
        view.findViewById<View>(R.id.row_1_star).setOnClickListener { rgReviews.check(R.id.rb_1_star) }

        // A null filterRating checks no button here.
        when (filterRating) {
            5 -> rgReviews.check(R.id.rb_5_star)
            4 -> rgReviews.check(R.id.rb_4_star)
            3 -> rgReviews.check(R.id.rb_3_star)
            2 -> rgReviews.check(R.id.rb_2_star)
            1 -> rgReviews.check(R.id.rb_1_star)
        }

        sliderPrice.addOnChangeListener { slider, _, _ ->
            val values = slider.values
            tvPriceRange.text = "₱${values[0].toInt()} - ₱${values[1].toInt()}"
        }

        btnClose.setOnClickListener { dialog.dismiss() }

        // Reset applies the defaults and re-filters at once, without needing Apply.
        btnReset.setOnClickListener {
            filterMinPrice = 0f
            filterMaxPrice = 2000f
            filterRating = null
            filterMinCapacity = 0f
            filterMaxCapacity = 500f
            dialog.dismiss()
            filterAndDisplayList()
        }

        // Slider values are read only at apply time. If no radio button is checked, the group
        // returns -1, which maps to null, meaning any rating.
        btnApply.setOnClickListener {
            val priceValues = sliderPrice.values
            filterMinPrice = priceValues[0]
            filterMaxPrice = priceValues[1]
            
            filterRating = when (rgReviews.checkedRadioButtonId) {
                R.id.rb_5_star -> 5
                R.id.rb_4_star -> 4
                R.id.rb_3_star -> 3
                R.id.rb_2_star -> 2
                R.id.rb_1_star -> 1
                else -> null
            }
            
            val capacityValues = sliderCapacity.values
            filterMinCapacity = capacityValues[0]
            filterMaxCapacity = capacityValues[1]

            dialog.dismiss()
            filterAndDisplayList()
        }

        dialog.show()
    }

    /**
     * Sets all five filter fields together, then re-filters with the same rules the sheet uses.
     */
    private fun applyAdvancedFilters(minPrice: Float, maxPrice: Float, rating: Int?, minCapacity: Float, maxCapacity: Float) {
        filterMinPrice = minPrice
        filterMaxPrice = maxPrice
        filterRating = rating
        filterMinCapacity = minCapacity
        filterMaxCapacity = maxCapacity
        filterAndDisplayList()
    }

    private fun filterAndDisplayList() {
        // Both the query and the fields are lowercased, so matching is case-insensitive by
        // substring. The query is not trimmed, so a trailing space must also match.
        val query = etSearch.text.toString().lowercase()
        val filteredList = allFacilities.filter { facility ->
            val matchesBarangay = selectedBarangayId == null || facility.barangayId == selectedBarangayId
            // A null name or description never matches a non-empty query, because of the == true
            // check.
            val matchesSearch = query.isEmpty() || 
                facility.name?.lowercase()?.contains(query) == true || 
                facility.description?.lowercase()?.contains(query) == true
            
            // Price is parsed from a string, and a missing or unparseable price counts as 0. Such
            // facilities pass while the minimum is 0 and drop out once it is raised.
            val priceValue = facility.price?.toFloatOrNull() ?: 0f
            val matchesPrice = priceValue >= filterMinPrice && priceValue <= filterMaxPrice
            
            // Compares whole stars: a 4.7 rating truncates to 4, so it matches 4 but not 5. A null
            // rating counts as 0 and never matches a selected rating.
            val matchesRating = filterRating == null || (facility.rating ?: 0.0).toInt() == filterRating
            
            val cap = facility.capacity ?: 0
            // The bounds are truncated to Int, so a slider value of 12.6 acts as 12. A null
            // capacity counts as 0.
            val matchesCapacity = cap >= filterMinCapacity.toInt() && cap <= filterMaxCapacity.toInt()
            
            matchesBarangay && matchesSearch && matchesPrice && matchesRating && matchesCapacity
        }
        adapter.updateData(filteredList)
        // The no-results view also appears before any data arrives, for example if the user types
        // during the first load.
        llNoResults.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun fetchBarangays() {
        // Cancel any previous call if it exists
        barangaysCall?.cancel()
        
        val call = RetrofitClient.instance.getBarangays()
        barangaysCall = call
        allCalls.add(call)
        
        call.enqueue(object : Callback<List<Barangay>> {
            override fun onResponse(call: Call<List<Barangay>>, response: Response<List<Barangay>>) {
                // Returns before touching views once the activity is finishing; onDestroy clears
                // allCalls anyway.
                if (isFinishing || isDestroyed) return
                allCalls.remove(call)
                // An unsuccessful response leaves the barangay list as it was.
                if (response.isSuccessful && response.body() != null) {
                    barangayAdapter.updateData(response.body()!!)
                }
            }
            override fun onFailure(call: Call<List<Barangay>>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                allCalls.remove(call)
            }
        })
    }

    private fun fetchFacilities() {
        // The spinner turns on for every fetch, including the first load, and turns off on any
        // response or on a failure that was not a cancellation.
        swipeRefreshLayout.isRefreshing = true
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId: String = prefs.getString("user_id", "") ?: ""

        // Cancel any previous call if it exists
        facilitiesCall?.cancel()

        // With a stored user id the user-specific endpoint is used; otherwise only the category is
        // sent.
        val call = if (userId.isNotEmpty()) {
            RetrofitClient.instance.getFacilitiesWithUser(userId, categoryId)
        } else {
            RetrofitClient.instance.getFacilities(categoryId)
        }
        
        facilitiesCall = call
        allCalls.add(call)

        call.enqueue(object : Callback<List<Facility>> {
            override fun onResponse(call: Call<List<Facility>>, response: Response<List<Facility>>) {
                if (isFinishing || isDestroyed) return
                allCalls.remove(call)
                swipeRefreshLayout.isRefreshing = false
                // On an unsuccessful response only the spinner stops; the grid and carousel keep
                // their previous data.
                if (response.isSuccessful && response.body() != null) {
                    allFacilities = response.body()!!
                    
                    // Top rated: 4.0 and above, highest first, at most 5
                    topRatedFacilities = allFacilities
                        .filter { (it.rating ?: 0.0) >= 4.0 }
                        .sortedByDescending { it.rating ?: 0.0 }
                        .take(5)
                    
                    // If no ratings >= 4.0, just take the first 5 of whatever we have
                    if (topRatedFacilities.isEmpty() && allFacilities.isNotEmpty()) {
                        // Falls back to the first five in server order, so the carousel is empty
                        // only when the whole list is.
                        topRatedFacilities = allFacilities.take(5)
                    }

                    topAdapter.updateData(topRatedFacilities)
                    // Restarted with the new count so the modulo in the runnable matches the new
                    // number of pages.
                    setupAutoScroll(topRatedFacilities.size)
                    // Applies the current search, barangay and sheet filters to the fresh list.
                    filterAndDisplayList()
                }
            }
            override fun onFailure(call: Call<List<Facility>>, t: Throwable) {
                if (isFinishing || isDestroyed || call.isCanceled) return
                allCalls.remove(call)
                swipeRefreshLayout.isRefreshing = false
            }
        })
    }

    /**
     * Removes any earlier runnable first so repeated refreshes never stack scroll loops. A count
     * of 0 or 1 leaves the carousel still.
     */
    private fun setupAutoScroll(count: Int) {
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
        if (count <= 1) return

        autoScrollRunnable = object : Runnable {
            override fun run() {
                // Wraps around: with 5 pages, moving on from index 4 goes to 0.
                val nextItem = (vpTopRated.currentItem + 1) % count
                vpTopRated.setCurrentItem(nextItem, true)
                // Reposts itself every 4000 ms until onDestroy or the next setupAutoScroll removes
                // it.
                autoScrollHandler.postDelayed(this, 4000)
            }
        }
        autoScrollHandler.postDelayed(autoScrollRunnable!!, 4000)
    }

    override fun onDestroy() {
        // Stops the loop before the views go away. Cancelled calls reach onFailure with isCanceled
        // set, which returns early.
        autoScrollRunnable?.let { autoScrollHandler.removeCallbacks(it) }
        // Cancel all active network calls
        allCalls.forEach { it.cancel() }
        allCalls.clear()
        super.onDestroy()
    }
}
