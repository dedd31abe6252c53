/*
 * Hosts the signed-in main screen: four containers (home, explore, bookings, profile) share one
 * layout, switchToTab slides between them, and the bottom nav scales and recolors to mark the
 * active one. Data comes from Retrofit calls kept in fields, so a newer request cancels the older
 * one and callbacks for a call that no longer matches its field are dropped. Home shows nearby,
 * recommended and featured facilities, while explore filters the server list locally by search,
 * rating, capacity, price and barangay chosen in bottom sheets. Session values such as user id,
 * name, barangay and picture name are read from private shared preferences on each use.
 */
package com.example.schedulink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.progressindicator.CircularProgressIndicator
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import kotlin.math.roundToInt
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Every lateinit view below is assigned only when onCreate finds a stored user id; the redirect
 * branch leaves them unset, so lifecycle methods that run afterwards must check isInitialized
 * before touching them.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var navHome: View
    private lateinit var navExplore: View
    private lateinit var navBookings: View
    private lateinit var navProfile: View

    private lateinit var navHomeIcon: ImageView
    private lateinit var navHomeText: TextView
    private lateinit var navExploreIcon: ImageView
    private lateinit var navExploreText: TextView
    private lateinit var navBookingsIcon: ImageView
    private lateinit var navBookingsText: TextView
    /**
     * Exactly one of navProfileIcon and navProfileImage is meant to be visible: the plain icon
     * while no picture is loaded, the circular photo once Glide delivers a bitmap.
     * updateNavSelection animates whichever one is showing.
     */
    internal lateinit var navProfileIcon: ImageView
    internal lateinit var navProfileImage: com.google.android.material.imageview.ShapeableImageView
    private lateinit var navProfileText: TextView

    private lateinit var tvNotifBadge: TextView
    private lateinit var tvMessagesFabBadge: TextView

    private lateinit var homeContainer: View
    private lateinit var exploreContainer: View
    private lateinit var profileContainer: View
    private lateinit var bookingsContainer: View

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    private lateinit var btnBookNow: CardView
    private lateinit var rvFacilities: RecyclerView
    private lateinit var rvExploreFacilities: RecyclerView
    private lateinit var rvRecommended: RecyclerView
    private lateinit var llCategories: LinearLayout
    private lateinit var rvBookings: RecyclerView
    private lateinit var vpFeatured: androidx.viewpager2.widget.ViewPager2

    private lateinit var llNoResultsHome: LinearLayout
    private lateinit var llNoResultsExplore: LinearLayout
    private lateinit var tvNoRecommended: TextView
    private lateinit var tvNoNearby: TextView
    private lateinit var tvNoExplore: TextView

    private lateinit var adapter: FacilityAdapter
    private lateinit var exploreAdapter: ExploreAdapter
    private lateinit var recommendedAdapter: RecommendedAdapter
    private lateinit var featuredAdapter: FeaturedAdapter
    private lateinit var bookingAdapter: BookingAdapter

    /**
     * Raw list from the latest facility response that was applied, written by both the home and
     * the explore paths before any local filtering.
     */
    private var facilityList: List<Facility> = emptyList()
    /**
     * Unfiltered bookings from the last applied fetch; the profile stats and pie chart count from
     * this list, while the bookings adapter gets the filtered copy.
     */
    private var allBookings: List<Booking> = emptyList()
    /**
     * Holds the server's facility types; fetchFacilityTypes assigns the same mutable list it later
     * prepends "All" to, so this list can contain that entry too, which the filter sheet and
     * category picker skip by name.
     */
    private var categoryList: List<FacilityType> = emptyList()
    private var barangayList: List<Barangay> = emptyList()

    /**
     * Home chip state: the label is compared by name in populateCategories, and the id is null for
     * "All"/"All Sports" or otherwise the type name itself, which is what home fetches send as the
     * type filter.
     */
    private var currentSelectedCategory = "All"
    private var currentSelectedCategoryId: String? = null
    /**
     * Explore category; fetchFacilities treats "All Sports", "All" and null alike as no category
     * filter. The filter sheet stores a type name here, handleIntent stores the CATEGORY_ID extra.
     */
    private var selectedCategoryTag: String? = "All Sports"
    private var selectedBarangayTag: String? = "All"
    /**
     * Capacity bounds as [min, max] from the filter slider; a max of 500 or more means no upper
     * limit in the local explore filter.
     */
    internal var selectedCapacityRange = listOf(0f, 500f)
    /**
     * Price bounds as [min, max]; a max of 2000 or more means no upper limit in the local explore
     * filter.
     */
    private var selectedPriceRange = listOf(0f, 2000f)
    /**
     * Explore star filter: null means any rating, otherwise a facility matches only when the
     * integer part of its rating equals this value.
     */
    private var selectedRating: Int? = null
    
    /**
     * Lazy so the colors are resolved on first use, after the activity has a context, rather than
     * during construction.
     */
    private val activeColor by lazy { this@MainActivity.getColor(R.color.schedulink_tab_selected_text) }
    private val inactiveColor by lazy { this@MainActivity.getColor(R.color.schedulink_tab_unselected_text) }

    /**
     * Signature of the last applied filtered booking list, built from id, status, paid flag and
     * paid amount; a silent refresh whose signature matches skips the UI update. It starts empty,
     * which is also the signature of an empty list.
     */
    private var lastBookingsFingerprint = ""
    /**
     * Created at the end of onCreate, started in onResume and stopped in onPause and onDestroy.
     */
    private var mainLiveRefresh: LiveRefreshHelper? = null

    // Retrofit Call references for proper cancellation lifecycle management
    private var exploreCall: Call<List<Facility>>? = null
    private var facilityCall: Call<List<Facility>>? = null
    private var featuredCall: Call<List<Facility>>? = null
    private var bookingsCall: Call<List<Booking>>? = null
    private var typesCall: Call<List<FacilityType>>? = null
    private var barangaysCall: Call<List<Barangay>>? = null
    private var notifCountCall: Call<NotificationsResponse>? = null
    /**
     * Not in the onDestroy cancel list; its callbacks guard on isFinishing/isDestroyed and on
     * still being the current call.
     */
    private var refundPolicyCall: Call<RefundPolicyResponse>? = null
    private var profileCall: Call<UserProfileResponse>? = null

    /**
     * Reapplies the zoom on every scroll step; held in a field so onDestroy can remove this same
     * instance.
     */
    private val recommendedScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            applyZoomEffect(recyclerView)
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity is started; the UI is refreshed only for RESULT_OK.
     */
    private val editProfileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Refresh user data and UI directly
            updateProfileUI()
        }
    }

    // Refresh UI when Settings change
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _ ->
        applySettingsFromPrefs()
        // Runs for every result code, so returning from Settings by Back still re-reads the
        // notification switch and the cached profile.
        updateProfileUI()
    }

    /**
     * Either redirects to the landing screen when no user id is stored, or binds every view,
     * listener and adapter, starts the first loads and wires window insets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ AUTO-LOGIN CHECK
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        // A stored user id is the only login test; its value is not checked against the server
        // here.
        val savedUserId = sharedPref.getString("user_id", null)

        if (savedUserId == null) {
            // User is not logged in, redirect to LandingActivity
            // Set the window background before the redirect is posted
            window.setBackgroundDrawableResource(R.color.schedulink_bg)
            // Posting defers startActivity and finish until after onCreate returns; the early
            // return skips setContentView, which is why onResume and onDestroy test lateinit
            // fields before use.
            window.decorView.post {
                val splashIntent = Intent(this, LandingActivity::class.java).apply {
                    // CLEAR_TASK with NEW_TASK removes this activity's task so Back from the
                    // landing screen cannot return here.
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(splashIntent)
                finish()
            }
            return
        }

        // Edge-to-edge lets content draw under the system bars; the insets listener at the end of
        // onCreate pads the root, top bar and bottom section to compensate.
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)

        // 1. INITIALIZE VIEWS
        navHome = findViewById(R.id.nav_home)
        navExplore = findViewById(R.id.nav_explore)
        navBookings = findViewById(R.id.nav_bookings)
        navProfile = findViewById(R.id.nav_profile)

        navHomeIcon = findViewById(R.id.nav_home_icon)
        navHomeText = findViewById(R.id.nav_home_text)
        navExploreIcon = findViewById(R.id.nav_explore_icon)
        navExploreText = findViewById(R.id.nav_explore_text)
        navBookingsIcon = findViewById(R.id.nav_bookings_icon)
        navBookingsText = findViewById(R.id.nav_bookings_text)
        navProfileIcon = findViewById(R.id.nav_profile_icon)
        navProfileImage = findViewById(R.id.nav_profile_image)
        navProfileText = findViewById(R.id.nav_profile_text)
        tvNotifBadge = findViewById(R.id.tvNotifBadge)
        tvMessagesFabBadge = findViewById(R.id.tvMessagesFabBadge)

        homeContainer = findViewById(R.id.home_container)
        exploreContainer = findViewById(R.id.explore_container)
        profileContainer = findViewById(R.id.profile_container)
        bookingsContainer = findViewById(R.id.bookings_container)
        
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout)
        // refreshData picks what to reload from whichever container is visible; switchToTab
        // disables the gesture on bookings and profile.
        swipeRefreshLayout.setOnRefreshListener { refreshData() }

        btnBookNow = findViewById(R.id.btn_book_now_central)
        rvFacilities = findViewById(R.id.rv_facilities)
        rvExploreFacilities = findViewById(R.id.rv_explore_facilities)
        rvRecommended = findViewById(R.id.rv_recommended)
        llCategories = findViewById(R.id.ll_categories)
        rvBookings = findViewById(R.id.rv_bookings)
        vpFeatured = findViewById(R.id.vp_featured)

        llNoResultsHome = findViewById(R.id.ll_no_results_home)
        llNoResultsExplore = findViewById(R.id.ll_no_results_explore)
        tvNoRecommended = findViewById(R.id.tv_no_recommended)
        tvNoNearby = findViewById(R.id.tv_no_nearby)
        tvNoExplore = findViewById(R.id.tv_no_explore)

        // Built here rather than in initAdapters, and before the updateProfileUI call below,
        // because initAdapters attaches this adapter to rvBookings.
        bookingAdapter = BookingAdapter(emptyList()) { booking ->
            val intent = Intent(this, BookingDetailActivity::class.java)
            intent.putExtra("BOOKING_DATA", booking)
            startActivity(intent)
        }

        // Initial profile load
        updateProfileUI()
        
        // Span counts come from ResponsiveUi for this device; the grid adapters were already
        // attached by initAdapters during updateProfileUI, and RecyclerView lays out once both
        // manager and adapter are present.
        rvFacilities.layoutManager = GridLayoutManager(this, ResponsiveUi.facilityGridSpan(this))
        rvExploreFacilities.layoutManager = GridLayoutManager(this, ResponsiveUi.facilityListSpan(this))
        
        rvRecommended.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper settles the nearest card's center on the RecyclerView center, which is
        // the point applyZoomEffect measures from, so the resting card is drawn at full scale.
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(rvRecommended)
        rvRecommended.addOnScrollListener(recommendedScrollListener)

        // Initial zoom effect check
        rvRecommended.post {
            // Before the first layout the RecyclerView width is 0, so the zoom is deferred until
            // after layout has measured it.
            applyZoomEffect(rvRecommended)
        }

        rvBookings.layoutManager = LinearLayoutManager(this)

        setupResponsiveLayout()

        // Both "see all" links open explore with "All Sports", which fetchFacilities turns into no
        // category filter, and "Any Capacity"; the other explore filters keep their current
        // values.
        findViewById<View>(R.id.tv_see_all_recommended).setOnClickListener {
            switchToTab("explore")
            performExploreSearch(category = "All Sports", capacity = "Any Capacity")
            Toast.makeText(this, "Showing Top Rated Facilities", Toast.LENGTH_SHORT).show()
        }

        findViewById<View>(R.id.tv_see_all_nearby).setOnClickListener { 
            switchToTab("explore")
            performExploreSearch(category = "All Sports", capacity = "Any Capacity")
        }

        findViewById<android.view.View>(R.id.btn_choose_category_explore).setOnClickListener {
            showCategoryPickerDialog()
        }

        findViewById<View>(R.id.btn_choose_guests_explore).setOnClickListener { showGuestPickerDialog() }
        findViewById<View>(R.id.btn_explore_back).setOnClickListener { switchToTab("home") }
        findViewById<View>(R.id.btn_explore_search_professional).setOnClickListener { performExploreSearch() }
        
        // Only the keyboard's search action triggers a query; returning false for other actions
        // leaves their default handling in place.
        findViewById<EditText>(R.id.et_explore_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                performExploreSearch()
                true
            } else false
        }

        // Home Search Logic
        findViewById<EditText>(R.id.et_home_search).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH) {
                // Home search keeps the selected home category and sends the query text, with an
                // empty box sent as null so no search filter applies.
                val query = findViewById<EditText>(R.id.et_home_search).text.toString()
                fetchFacilities(type = currentSelectedCategoryId, search = query.ifEmpty { null })
                true
            } else false
        }

        // Attach the bookings adapter
        rvBookings.adapter = bookingAdapter

        // Load initial data once the window has been posted
        window.decorView.post {
            // Initial loads run after the first frame is posted. fetchFacilities also runs from
            // initAdapters and onResume, but each home call cancels the previous one and only the
            // newest response is applied.
            fetchFacilities()
            fetchFacilityTypes()
            fetchBarangays()
            fetchBookings()
        }

        setupNavigation()

        // Notification & Logout Logic
        findViewById<View>(R.id.btnNotificationGlobal).setOnClickListener {
            startActivity(Intent(this, NotificationsActivity::class.java))
        }
        
        findViewById<View>(R.id.btnLogout).setOnClickListener {
            logoutUser()
        }

        findViewById<View>(R.id.btnEditProfile).setOnClickListener {
            val intent = Intent(this, SettingsActivity::class.java)
            settingsLauncher.launch(intent)
        }

        findViewById<View>(R.id.btnBookingHistory).setOnClickListener {
            val intent = Intent(this, BookingHistoryActivity::class.java)
            startActivity(intent)
        }

        // Looked up nullably, so a layout without this button simply gets no listener.
        findViewById<View>(R.id.btnRefundPolicy)?.setOnClickListener {
            openRefundPolicyBottomSheet()
        }

        findViewById<View>(R.id.btnBack).setOnClickListener { switchToTab("home") }
        
        // Floating Message Button Logic
        val messagesFab = findViewById<View>(R.id.btn_messages_fab)
        messagesFab.setOnClickListener {
            startActivity(Intent(this, MessagesActivity::class.java))
        }

        btnBookNow.setOnClickListener {
            val intent = Intent(this, BookNowActivity::class.java)
            startActivity(intent)
        }
        
        findViewById<View>(R.id.btn_explore_filter_icon_container).setOnClickListener {
            showFilterBottomSheet()
        }

        // Raises the central book button above its siblings in drawing order within its parent.
        findViewById<View>(R.id.btn_book_now_container).bringToFront()

        // Keep the messages button above the bottom nav and scroll content.
        messagesFab.post {
            // Done after layout so the raise applies to the laid-out button; a z of 24 puts it
            // above siblings with a lower elevation and translationZ.
            messagesFab.bringToFront()
            messagesFab.elevation = 24f
            messagesFab.translationZ = 24f
        }

        // Called after all views and listeners exist, since it may switch tabs and fetch; later
        // intents arrive through onNewIntent.
        handleIntent(intent)

        // Built with a 15000 ms value, a tick block and a predicate reporting whether the activity
        // is finishing or destroyed. Each tick refreshes the message badge, the notification badge
        // only when notifications are enabled, and bookings silently only while the bookings tab
        // is visible.
        mainLiveRefresh = LiveRefreshHelper(
            15000L,
            {
                fetchUnreadMessagesCount()
                if (getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
                        .getBoolean("settings_notifications_enabled", true)
                ) {
                    fetchUnreadNotifCount()
                }
                if (bookingsContainer.visibility == View.VISIBLE) {
                    fetchBookings(silent = true)
                }
            },
            { isFinishing || isDestroyed }
        )

        // Apply Top and Bottom Insets dynamically
        val mainLayout = findViewById<View>(R.id.main)
        val topBar = findViewById<View>(R.id.top_bar)
        val bottomSection = findViewById<View>(R.id.bottom_nav_section)
        
        // Root gets the left and right system insets; the top bar gets the top inset plus 4 dp and
        // the bottom section the bottom inset plus 12 dp. Each value is computed fresh from the
        // insets, so repeated dispatches do not stack, and the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(mainLayout) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, 0, systemInsets.right, 0)
            topBar.setPadding(topBar.paddingLeft, systemInsets.top + resources.dp(4), topBar.paddingRight, topBar.paddingBottom)
            bottomSection.setPadding(bottomSection.paddingLeft, bottomSection.paddingTop, bottomSection.paddingRight, systemInsets.bottom + resources.dp(12))
            insets
        }
    }

    /**
     * Caps the width of the home, explore and bookings content at the content dimension and the
     * profile content at the narrower form dimension, leaving layout to ResponsiveUi.
     */
    private fun setupResponsiveLayout() {
        ResponsiveUi.constrainWidth(
            findViewById(R.id.home_content),
            R.dimen.content_max_width
        )
        ResponsiveUi.constrainWidth(
            findViewById(R.id.explore_content),
            R.dimen.content_max_width
        )
        ResponsiveUi.constrainWidth(
            rvBookings,
            R.dimen.content_max_width
        )
        ResponsiveUi.constrainWidth(
            findViewById(R.id.profile_content),
            R.dimen.form_max_width
        )
    }

    /**
     * setIntent makes later getIntent calls see the new extras before they are handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * OPEN_EXPLORE is checked first, so an intent carrying both flags opens explore. Switching
     * without the toggle flag keeps the current explore search text and labels.
     */
    private fun handleIntent(intent: Intent) {
        if (intent.getBooleanExtra("OPEN_EXPLORE", false)) {
            val catId = intent.getStringExtra("CATEGORY_ID")
            val catName = intent.getStringExtra("CATEGORY_NAME")
            
            // First switch to Explore tab
            switchToTab("explore")
            
            // Then apply search/filter
            if (catId != null) {
                // The category extra becomes the explore tag, so later explore searches and the
                // filter sheet keep using it until changed.
                selectedCategoryTag = catId
                fetchFacilities(catId, isExplore = true)
            }
        } else if (intent.getBooleanExtra("SWITCH_TO_BOOKINGS", false)) {
            val fromPayment = intent.getBooleanExtra("REFRESH_FROM_PAYMENT", false)
            // An explicit REFRESH_DELAY extra wins; otherwise the delay is 300 ms after a payment
            // and 800 ms for other callers.
            val refreshDelay = intent.getLongExtra(
                "REFRESH_DELAY",
                if (fromPayment) 300L else 800L
            )
            switchToTab("bookings")
            if (fromPayment) {
                // Only the payment path shows the spinner up front; the onComplete passed below
                // clears it when the response or failure is handled.
                swipeRefreshLayout.isRefreshing = true
            }
            bookingsContainer.postDelayed({
                // Non-silent, so the list is replaced even when its signature has not changed.
                fetchBookings(false) {
                    swipeRefreshLayout.isRefreshing = false
                }
            }, refreshDelay)
        }
    }

    /**
     * Skips everything when onCreate took the redirect branch. Otherwise it re-reads settings and
     * the cached profile, reloads the home list for the current chip, aligns notification polling
     * with the setting, syncs reminders and resident status, and starts the live refresh.
     */
    override fun onResume() {
        super.onResume()
        if (!::swipeRefreshLayout.isInitialized) return
        applySettingsFromPrefs()
        refreshProfileFromCache()
        // Reloads home on every resume with the selected chip, so changes made on other screens
        // show when the user returns.
        fetchFacilities(currentSelectedCategoryId)
        
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val notificationsEnabled = prefs.getBoolean("settings_notifications_enabled", true)
        // The notification setting controls both the inbox badge and the two poll managers;
        // turning it off hides the badge and cancels both schedules.
        if (notificationsEnabled) {
            fetchUnreadNotifCount()
            InboxNotificationPollManager.schedule(this)
            ChatNotificationPollManager.schedule(this)
        } else {
            tvNotifBadge.visibility = View.GONE
            InboxNotificationPollManager.cancel(this)
            ChatNotificationPollManager.cancel(this)
        }
        // Reminder sync needs both the reminder setting and every permission the manager asks for,
        // plus a stored user id.
        if (BookingReminderManager.isEnabled(this) && BookingReminderManager.hasAllPermissions(this)) {
            val uid = prefs.getString("user_id", null)
            if (uid != null) {
                BookingReminderManager.syncReminders(this, uid)
                BookingReminderManager.processServerReminders(this, uid)
            }
        }
        // Re-check resident verification
        val uid = prefs.getString("user_id", null)
        // Re-syncs the resident status on each resume for the stored user, passing null as the
        // third argument.
        if (uid != null) {
            ResidentVerificationCache.sync(this, uid, null)
        }
        fetchUnreadMessagesCount()
        // Started last, after the immediate badge refreshes above; onPause stops it.
        mainLiveRefresh?.start()
    }

    override fun onPause() {
        // Stops periodic work before the activity leaves the foreground.
        mainLiveRefresh?.stop()
        super.onPause()
    }

    /** Hides the notification badge when notifications are disabled. */
    private fun applySettingsFromPrefs() {
        val prefs = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        // Only hides the badge; it becomes visible again only when fetchUnreadNotifCount reports
        // unread items.
        if (!prefs.getBoolean("settings_notifications_enabled", true)) {
            tvNotifBadge.visibility = View.GONE
        }
    }

    /**
     * rvRecommended is checked because the redirect branch never assigns it. Cancelled Retrofit
     * calls report through onFailure, whose handlers return early once the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::rvRecommended.isInitialized) rvRecommended.removeOnScrollListener(recommendedScrollListener)
        // Cancel all active Retrofit network requests
        facilityCall?.cancel()
        exploreCall?.cancel()
        featuredCall?.cancel()
        bookingsCall?.cancel()
        typesCall?.cancel()
        barangaysCall?.cancel()
        notifCountCall?.cancel()
        mainLiveRefresh?.stop()
        profileCall?.cancel()
    }

    /**
     * Refreshes name, email and nav picture from cache only, with no network call; it also builds
     * the adapters on first use.
     */
    private fun refreshProfileFromCache() {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val name = sharedPref.getString("user_name", "User")
        val email = sharedPref.getString("user_email", "")
        val savedUserId = sharedPref.getString("user_id", null)

        val tvUserName = findViewById<TextView>(R.id.tvUserName)
        tvUserName.text = name
        val tvUserHandle = findViewById<TextView>(R.id.tvUserHandle)
        tvUserHandle.text = email

        if (!::featuredAdapter.isInitialized) {
            initAdapters(savedUserId)
        }

        // Prefers the generic picture key and falls back to the per-user key. Example: with no
        // generic picture and user id 42, the value stored under profile_picture_42 is used.
        val savedPic = sharedPref.getString("profile_picture", "")?.takeIf { it.isNotEmpty() }
            ?: if (!savedUserId.isNullOrEmpty()) sharedPref.getString("profile_picture_$savedUserId", "") else ""
        if (!savedPic.isNullOrEmpty()) {
            loadNavIcon(savedPic)
        } else {
            loadNavIcon("")
        }
    }

    /**
     * The chat helper reports the unread count through its callback, which is ignored once the
     * activity is finishing. Counts above 99 show as "99+", so 150 displays "99+" and 0 hides the
     * badge.
     */
    private fun fetchUnreadMessagesCount() {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId = sharedPref.getString("user_id", null) ?: return
        ChatNotificationHelper.syncMessagesAndBadge(this, userId) { chatUnread ->
            if (!isFinishing && !isDestroyed) {
                if (chatUnread > 0) {
                    tvMessagesFabBadge.visibility = View.VISIBLE
                    tvMessagesFabBadge.text = if (chatUnread > 99) "99+" else chatUnread.toString()
                } else {
                    tvMessagesFabBadge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Same badge logic as messages with a lower cap: 12 unread shows "9+", 3 shows "3", and 0
     * hides the badge.
     */
    private fun fetchUnreadNotifCount() {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId = sharedPref.getString("user_id", null) ?: return
        notifCountCall?.cancel()
        notifCountCall = null

        InboxNotificationHelper.syncInboxAndBadge(this, userId) { inboxUnread ->
            if (!isFinishing && !isDestroyed) {
                if (inboxUnread > 0) {
                    tvNotifBadge.visibility = View.VISIBLE
                    tvNotifBadge.text = if (inboxUnread > 9) "9+" else inboxUnread.toString()
                } else {
                    tvNotifBadge.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Only the explore item passes the toggle flag, so tapping Explore again while on it clears
     * the search and reruns it.
     */
    private fun setupNavigation() {
        navHome.setOnClickListener { switchToTab("home") }
        navExplore.setOnClickListener { switchToTab("explore", true) }
        navBookings.setOnClickListener { switchToTab("bookings") }
        navProfile.setOnClickListener { switchToTab("profile") }
    }

    /**
     * Scales each visible recommended card linearly between 0.85 and 1.0 by its distance from the
     * center. Example: width 1000 gives centerX 500 and rangeMax 450; a card centered at 275 is
     * 225 away, scale 0.85 + 0.15 × 225/450 = 0.925, progress 0.5. The width must already be
     * measured, which is why callers post this call.
     */
    private fun applyZoomEffect(recyclerView: RecyclerView) {
        val centerX = recyclerView.width / 2f
        val rangeMin = 0f
        val rangeMax = centerX * 0.9f

        val scaleMax = 1.0f
        val scaleMin = 0.85f

        val count = recyclerView.childCount
        for (i in 0 until count) {
            val child = recyclerView.getChildAt(i) ?: continue
            val layoutManager = recyclerView.layoutManager ?: continue
            
            // Decorated edges include item decorations and are in the RecyclerView's own
            // coordinates, the same space as centerX.
            val childStart = layoutManager.getDecoratedLeft(child)
            val childEnd = layoutManager.getDecoratedRight(child)
            val childCenterX = (childStart + childEnd) / 2f
            
            val absDelta = Math.abs(centerX - childCenterX)
            // Clamping at rangeMax keeps cards beyond 90% of the half-width at the minimum scale
            // instead of shrinking further.
            val clampedDelta = absDelta.coerceIn(rangeMin, rangeMax)
            
            val scale = scaleMin + (scaleMax - scaleMin) * (rangeMax - clampedDelta) / (rangeMax - rangeMin)
            val progress = ((scale - scaleMin) / (scaleMax - scaleMin)).coerceIn(0f, 1f)

            child.scaleX = scale
            child.scaleY = scale
            // Alpha is reset to 1 each pass so recycled views never keep a faded value.
            child.alpha = 1.0f

            val facilityImage = child.findViewById<ImageView>(R.id.ivRecommendedImage)
            if (facilityImage != null) {
                // At progress 0.5 these give saturation 1.0, contrast 1.025 and brightness offset
                // −17.5, so off-center cards look duller and darker.
                val saturation = 0.8f + (0.4f * progress)
                val contrast = 0.9f + (0.25f * progress)
                val brightness = -45f + (55f * progress)

                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(saturation)

                // Each RGB channel is multiplied by contrast and offset by brightness, with alpha
                // unchanged; postConcat applies it after the saturation step.
                val contrastMatrix = ColorMatrix(floatArrayOf(
                    contrast, 0f, 0f, 0f, brightness,
                    0f, contrast, 0f, 0f, brightness,
                    0f, 0f, contrast, 0f, brightness,
                    0f, 0f, 0f, 1f, 0f
                ))
                colorMatrix.postConcat(contrastMatrix)

                facilityImage.colorFilter = ColorMatrixColorFilter(colorMatrix)
            }
        }
    }

    /**
     * Slides the new container in from the side of its tab order while the old one slides 30% the
     * other way and fades, then updates refresh, lists and nav for the new tab. Callers must pass
     * one of the four names, since any other gives index −1 and the container lookup throws.
     */
    private fun switchToTab(tab: String, isToggle: Boolean = false) {
        // Re-selecting the current tab does nothing except the explore toggle reset.
        if (tab == currentTab) {
            if (tab == "explore" && isToggle) {
                // If toggling explore again, reset search
                findViewById<EditText>(R.id.et_explore_search).setText("")
                findViewById<TextView>(R.id.tv_selected_category_explore).text = "All Sports"
                findViewById<TextView>(R.id.tv_selected_guests_explore).text = "Any Capacity"
                performExploreSearch()
            }
            return
        }

        val tabs = listOf("home", "explore", "bookings", "profile")
        val oldIndex = tabs.indexOf(currentTab)
        val newIndex = tabs.indexOf(tab)
        
        val containers = listOf(homeContainer, exploreContainer, bookingsContainer, profileContainer)
        val nextContainer = containers[newIndex]
        // Uses the parent's width, then the container's, then 1 when neither has been measured.
        // Example: parent 1080 px, home to bookings: the new container starts at +1080 and the old
        // one moves to −324.
        val measuredWidth = (nextContainer.parent as? View)?.width?.takeIf { it > 0 }
            ?: nextContainer.width.takeIf { it > 0 }
            ?: 1
        val width = measuredWidth.toFloat()

        nextContainer.visibility = View.VISIBLE
        nextContainer.translationX = if (newIndex > oldIndex) width else -width
        nextContainer.alpha = 0f

        val oldContainer = containers[oldIndex]
        // The old container is hidden only in the end action, so both stay visible during the 300
        // ms animation.
        oldContainer.animate()
            .translationX(if (newIndex > oldIndex) -width * 0.3f else width * 0.3f)
            .alpha(0f)
            .setDuration(300)
            .withEndAction { oldContainer.visibility = View.GONE }
            .start()
        
        nextContainer.animate()
            .translationX(0f)
            .alpha(1f)
            .setDuration(300)
            .start()

        // Updated before the tab-specific work below so any nested switchToTab call compares
        // against the new tab.
        currentTab = tab

        // Disable pull-to-refresh when not on Home or Explore
        swipeRefreshLayout.isEnabled = (tab == "home" || tab == "explore")

        // On a fresh switch to explore via the nav item, the search box and labels reset and a new
        // search runs.
        if (tab == "explore" && isToggle) {
            findViewById<EditText>(R.id.et_explore_search).setText("")
            findViewById<TextView>(R.id.tv_selected_category_explore).text = "All Sports"
            findViewById<TextView>(R.id.tv_selected_guests_explore).text = "Any Capacity"
            performExploreSearch()
        }

        if (tab == "home") {
            // Posted so the scroll and zoom run after the home container is laid out again.
            rvRecommended.post {
                if (recommendedAdapter.itemCount > 0) {
                    rvRecommended.scrollToPosition(0)
                    applyZoomEffect(rvRecommended)
                }
            }
        }

        // Bookings reload each time the tab is entered, non-silently.
        if (tab == "bookings") {
            fetchBookings()
        }

        if (tab == "profile") {
            updateProfileUI()
        }
        
        updateNavSelection(tab)
    }

    /**
     * Starts as "home"; switchToTab compares against it and uses its index for slide direction and
     * the container to hide.
     */
    private var currentTab = "home"

    /**
     * Animates all four nav items, with the selected one enlarged; for profile it animates
     * whichever of the icon or the photo is currently visible.
     */
    private fun updateNavSelection(tab: String) {
        animateNavItem(navHomeIcon, navHomeText, tab == "home")
        animateNavItem(navExploreIcon, navExploreText, tab == "explore")
        animateNavItem(navBookingsIcon, navBookingsText, tab == "bookings")
        val profileIcon = if (navProfileImage.visibility == View.VISIBLE) navProfileImage else navProfileIcon
        animateNavItem(profileIcon, navProfileText, tab == "profile")
    }

    /**
     * Selected items grow to 1.15 with an overshoot and get the active color and bold label;
     * others return to 1.0 with 0.8 label alpha.
     */
    private fun animateNavItem(icon: View, text: TextView, selected: Boolean) {
        val scale = if (selected) 1.15f else 1.0f
        val alpha = if (selected) 1.0f else 0.8f
        val color = if (selected) activeColor else inactiveColor

        icon.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(200)
            .setInterpolator(OvershootInterpolator())
            .start()

        // Tint is applied to plain icons only; the profile photo's tint is cleared so the photo
        // keeps its own colors.
        if (icon is ImageView && icon.id != R.id.nav_profile_image) {
            icon.imageTintList = ColorStateList.valueOf(color)
        } else if (icon.id == R.id.nav_profile_image) {
            val icon = icon as ImageView
            icon.imageTintList = null
        }
        
        text.animate()
            .alpha(alpha)
            .scaleX(if (selected) 1.05f else 1.0f)
            .scaleY(if (selected) 1.05f else 1.0f)
            .setDuration(200)
            .start()
        text.setTextColor(color)
        text.setTypeface(null, if (selected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
    }

    /**
     * Paints cached name, email, completion ring and picture at once, then fetches the server
     * profile to refresh picture and cache. The previous profile call is cancelled first, and only
     * the current call's callback is applied.
     */
    private fun updateProfileUI() {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val name = sharedPref.getString("user_name", "User")
        val email = sharedPref.getString("user_email", "")
        val savedUserId = sharedPref.getString("user_id", null)

        findViewById<TextView>(R.id.tvUserName).text = name
        findViewById<TextView>(R.id.tvUserHandle).text = email
        updateProfileCompletionAndStatsFromCache(sharedPref)

        if (!::featuredAdapter.isInitialized) {
            initAdapters(savedUserId)
        }

        val savedPic = sharedPref.getString("profile_picture", "")?.takeIf { it.isNotEmpty() }
            ?: if (!savedUserId.isNullOrEmpty()) sharedPref.getString("profile_picture_$savedUserId", "") else ""
        loadNavIcon(savedPic ?: "")

        // Without a stored user id only the cached values are shown.
        if (savedUserId.isNullOrEmpty()) return

        profileCall?.cancel()
        profileCall = RetrofitClient.instance.getUserProfile(savedUserId)
        profileCall?.enqueue(object : Callback<UserProfileResponse> {
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                // Ignores responses for a superseded call or a closing activity.
                if (isFinishing || isDestroyed || profileCall != call) return
                profileCall = null
                val pic = response.body()?.user?.profile_picture
                // A missing server picture falls back to the cached generic key, so a server gap
                // does not blank the avatar.
                val finalPic = if (!pic.isNullOrEmpty()) pic else sharedPref.getString("profile_picture", "") ?: ""
                
                // Sync to prefs
                if (!pic.isNullOrEmpty() && pic != sharedPref.getString("profile_picture", "")) {
                    sharedPref.edit().putString("profile_picture", pic).putString("profile_picture_$savedUserId", pic).apply()
                }

                loadProfileImage(finalPic)

                response.body()?.user?.let { u ->
                    val oldBarangay = sharedPref.getString("user_barangay_id", "") ?: ""
                    // A blank server barangay keeps the cached one, so the nearby filter does not
                    // lose its area.
                    val serverBarangay = u.barangay_id?.takeIf { it.isNotBlank() } ?: oldBarangay
                    sharedPref.edit()
                        .putString("user_name", u.full_name)
                        .putString("user_email", u.email)
                        .putString("user_contact", u.contact_number)
                        .putString("user_address", u.address ?: "")
                        .putString("user_barangay_id", serverBarangay)
                        .apply()
                    updateProfileCompletionRing(
                        fullName = u.full_name,
                        email = u.email,
                        contact = u.contact_number,
                        address = u.address,
                        barangayId = serverBarangay.ifBlank { null },
                        profilePic = u.profile_picture
                    )
                    // The home nearby list filters by the cached barangay, so a change reloads
                    // home.
                    if (serverBarangay != oldBarangay) {
                        fetchFacilities()
                    }
                }
            }

            // On failure, shows the cached picture: the generic key first, then the per-user key.
            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || profileCall != call) return
                profileCall = null
                val fallbackPic = sharedPref.getString("profile_picture", null)?.takeIf { it.isNotEmpty() }
                    ?: sharedPref.getString("profile_picture_$savedUserId", "") 
                    ?: ""
                loadProfileImage(fallbackPic)
            }
        })
    }

    /**
     * Feeds the ring from cached profile values, turning blank strings into null so they count as
     * missing.
     */
    private fun updateProfileCompletionAndStatsFromCache(sharedPref: android.content.SharedPreferences) {
        val name = sharedPref.getString("user_name", "") ?: ""
        val email = sharedPref.getString("user_email", "") ?: ""
        val contact = sharedPref.getString("user_contact", "") ?: ""
        val barangayId = sharedPref.getString("user_barangay_id", "") ?: ""
        val address = sharedPref.getString("user_address", "") ?: ""
        val profilePic = sharedPref.getString("profile_picture", "") ?: ""
        updateProfileCompletionRing(
            fullName = name,
            email = email,
            contact = contact,
            address = address.ifBlank { null },
            barangayId = barangayId.ifBlank { null },
            profilePic = profilePic.ifBlank { null }
        )
    }

    /**
     * Each of six fields adds one sixth of the ring, truncated to an integer percent. Example: 4
     * filled gives 66.67, shown as 66% in amber; 1 gives 16% red; 5 gives 83% green. It also
     * refreshes booking stats from allBookings, which stay at zero until bookings are fetched.
     */
    private fun updateProfileCompletionRing(
        fullName: String?,
        email: String?,
        contact: String?,
        address: String?,
        barangayId: String?,
        profilePic: String?
    ) {
        val ring = findViewById<CircularProgressIndicator>(R.id.profileCompletionRing) ?: return
        val pctTv = findViewById<TextView>(R.id.tvProfileCompletionPct) ?: return
        ring.isIndeterminate = false
        ring.max = 100
        // 38 dp and 4 dp converted to pixels and rounded.
        val sizePx = (38 * resources.displayMetrics.density).roundToInt()
        val trackPx = (4 * resources.displayMetrics.density).roundToInt()
        ring.indicatorSize = sizePx
        ring.trackThickness = trackPx
        ring.trackColor = getColor(R.color.schedulink_accent_soft)

        val checks = listOf(
            !fullName.isNullOrBlank(),
            !email.isNullOrBlank(),
            !contact.isNullOrBlank(),
            !address.isNullOrBlank(),
            !barangayId.isNullOrBlank(),
            !profilePic.isNullOrBlank()
        )
        val completed = checks.count { it }
        val pct = ((completed.toFloat() / checks.size) * 100f).toInt().coerceIn(0, 100)

        // Red -> Amber -> Green based on completion.
        val progressColor = when {
            pct < 40 -> getColor(R.color.error_red)
            pct < 80 -> Color.parseColor("#FFC107")
            else -> getColor(R.color.active_green)
        }
        ring.setIndicatorColor(progressColor)
        ring.setProgressCompat(pct, true)
        pctTv.text = "$pct%"
        pctTv.setTextColor(progressColor)

        // Upcoming is everything neither pending nor closed. Example: 10 bookings with 3 pending
        // and 2 cancelled give 5 upcoming, and the total shown is 10.
        val pendingCount = allBookings.count { it.status.orEmpty().equals("pending", ignoreCase = true) }
        val closedCount = allBookings.count {
            val s = it.status.orEmpty().lowercase()
            s == "cancelled" || s == "rejected" || s == "expired"
        }
        val upcomingCount = (allBookings.size - pendingCount - closedCount).coerceAtLeast(0)
        val totalCount = allBookings.size

        findViewById<TextView>(R.id.tvStatActiveCount)?.text = upcomingCount.toString()
        findViewById<TextView>(R.id.tvStatPendingCount)?.text = pendingCount.toString()
        findViewById<TextView>(R.id.tvStatClosedCount)?.text = closedCount.toString()

        // The chart receives the three counts with their colors plus the total as its center text.
        findViewById<MiniPieChartView>(R.id.profileBookingPieChart)?.setData(
            listOf(
                MiniPieChartView.Slice(upcomingCount, getColor(R.color.schedulink_accent)),
                MiniPieChartView.Slice(pendingCount, getColor(R.color.schedulink_stat_pending)),
                MiniPieChartView.Slice(closedCount, getColor(R.color.schedulink_stat_closed))
            ),
            totalCount.toString(),
            "Total"
        )
    }

    /**
     * Shows the sheet immediately with a loading text and fills it when the policy arrives, asking
     * for the user's barangay policy when one is cached and the general one otherwise.
     */
    private fun openRefundPolicyBottomSheet() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = layoutInflater.inflate(R.layout.bottom_sheet_refund_policy, null)
        dialog.setContentView(view)

        val tvBody = view.findViewById<TextView>(R.id.tv_policy_body)
        view.findViewById<View>(R.id.btn_close).setOnClickListener { dialog.dismiss() }

        tvBody.text = "Loading…"

        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userBarangayId = sharedPref.getString("user_barangay_id", null)

        refundPolicyCall?.cancel()
        refundPolicyCall = if (userBarangayId.isNullOrBlank()) {
            RetrofitClient.instance.getRefundPolicy()
        } else {
            RetrofitClient.instance.getRefundPolicy(userBarangayId)
        }
        refundPolicyCall?.enqueue(object : Callback<RefundPolicyResponse> {
            override fun onResponse(call: Call<RefundPolicyResponse>, response: Response<RefundPolicyResponse>) {
                if (isFinishing || isDestroyed || refundPolicyCall != call) return
                refundPolicyCall = null
                val body = response.body()
                val note = body?.note

                // Success needs an HTTP success, a status equal to "success" ignoring case, and a
                // non-blank note; anything else shows the retry text and a toast with the server
                // message when present.
                if (response.isSuccessful && body?.status?.lowercase(java.util.Locale.US) == "success" && !note.isNullOrBlank()) {
                    tvBody.text = note.trim()
                } else {
                    tvBody.text = "Unable to load refund policy. Please try again."
                    Toast.makeText(
                        this@MainActivity,
                        body?.message ?: "Failed to load refund policy",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<RefundPolicyResponse>, t: Throwable) {
                // Cancelled calls, for example when the sheet is reopened, leave without a toast.
                if (isFinishing || isDestroyed || call.isCanceled) return
                if (refundPolicyCall != call) return
                refundPolicyCall = null
                tvBody.text = "Unable to load refund policy. Please try again."
                Toast.makeText(this@MainActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })

        dialog.show()
    }

    /**
     * Loads a 24 dp bitmap, crops it to a circle and swaps the nav icon for the photo; failure,
     * clearing or an empty name show the placeholder avatar instead.
     */
    private fun loadNavIcon(profilePic: String) {
        if (profilePic.isNotEmpty()) {
            val sizePx = (24 * resources.displayMetrics.density).toInt()
            val imageUrl = ApiConfig.API_UPLOADS_URL + "profiles/" + profilePic

            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(sizePx, sizePx)
                .centerCrop()
                .into(object : CustomTarget<Bitmap>(sizePx, sizePx) {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val circularBitmap = getCircularBitmap(resource)
                        navProfileIcon.visibility = View.GONE
                        navProfileImage.visibility = View.VISIBLE
                        navProfileImage.setImageBitmap(circularBitmap)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        navProfileIcon.visibility = View.VISIBLE
                        navProfileImage.visibility = View.GONE
                        navProfileIcon.imageTintList = null
                        navProfileIcon.setImageResource(R.drawable.avatar_placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        navProfileIcon.visibility = View.VISIBLE
                        navProfileImage.visibility = View.GONE
                        navProfileIcon.imageTintList = null
                        navProfileIcon.setImageResource(R.drawable.avatar_placeholder)
                    }

                    // Crops the centered square and masks it to a circle. Example: a 30×24 bitmap
                    // gives size 24, x = 3, y = 0.
                    private fun getCircularBitmap(bitmap: android.graphics.Bitmap): android.graphics.Bitmap {
                        val size = Math.min(bitmap.width, bitmap.height)
                        val x = (bitmap.width - size) / 2
                        val y = (bitmap.height - size) / 2

                        val squaredBitmap = android.graphics.Bitmap.createBitmap(bitmap, x, y, size, size)
                        val output = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
                        val canvas = android.graphics.Canvas(output)
                        val paint = android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG)

                        val rect = android.graphics.Rect(0, 0, size, size)
                        val radius = (size / 2).toFloat()

                        paint.color = android.graphics.Color.WHITE
                        canvas.drawCircle(size / 2f, size / 2f, radius, paint)

                        // SRC_IN keeps the bitmap's pixels only where the white circle was drawn,
                        // leaving the corners transparent.
                        paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
                        canvas.drawBitmap(squaredBitmap, rect, rect, paint)

                        return output
                    }
                })
        } else {
            navProfileIcon.visibility = View.VISIBLE
            navProfileImage.visibility = View.GONE
        }
    }

    /**
     * Loads the 110 dp profile tab photo, using asGif for names ending in .gif so animation plays,
     * then refreshes the nav icon; an empty name shows placeholders in both places.
     */
    private fun loadProfileImage(profilePic: String) {
        val sizePx = (110 * resources.displayMetrics.density).toInt()
        val smallSizePx = (24 * resources.displayMetrics.density).toInt()
        val ivProfileTab = findViewById<com.google.android.material.imageview.ShapeableImageView>(R.id.iv_profile_tab_image)

        if (profilePic.isNotEmpty()) {
            val imageUrl = ApiConfig.API_UPLOADS_URL + "profiles/" + profilePic
            val isGif = profilePic.endsWith(".gif", ignoreCase = true)

            // Loading large image for profile tab
            if (ivProfileTab != null) {
                if (isGif) {
                    Glide.with(this)
                        .asGif()
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(sizePx, sizePx)
                        .centerCrop()
                        .into(ivProfileTab)
                } else {
                    Glide.with(this)
                        .load(imageUrl)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .override(sizePx, sizePx)
                        .centerCrop()
                        .into(ivProfileTab)
                }
            }
            
            // Loading small image for bottom nav
            loadNavIcon(profilePic)
        } else {
            ivProfileTab?.setImageResource(R.drawable.avatar_placeholder)
            navProfileIcon.visibility = View.VISIBLE
            navProfileImage.visibility = View.GONE
        }
    }

    /**
     * Builds the four facility adapters, all of which open the detail screen with a shared element
     * named "facility_image", then loads home data. fetchFacilities' home path updates adapter,
     * recommendedAdapter and featuredAdapter, so these must exist before any home response is
     * handled.
     */
    private fun initAdapters(savedUserId: String?) {
        featuredAdapter = FeaturedAdapter(emptyList()) { facility, view ->
            val intent = Intent(this, FacilityDetailActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "facility_image")
            startActivity(intent, options.toBundle())
        }
        vpFeatured.adapter = featuredAdapter
        
        // Keep neighbouring pages loaded
        vpFeatured.offscreenPageLimit = 3 
        
        // Scale and fade pages away from the center
        vpFeatured.setPageTransformer { page, position ->
            val absPos = Math.abs(position)
            // Position 0 is the centered page: scaleY 1.0 and alpha 1.0; one page away gives 0.85
            // and 0.5, and further pages shrink and fade more.
            page.apply {
                scaleY = 0.85f + (1 - absPos) * 0.15f
                alpha = 0.5f + (1 - absPos) * 0.5f
            }
        }

        adapter = FacilityAdapter(emptyList(), savedUserId) { facility, view ->
            val intent = Intent(this, FacilityDetailActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "facility_image")
            startActivity(intent, options.toBundle())
        }
        rvFacilities.adapter = adapter
        
        exploreAdapter = ExploreAdapter(emptyList(), savedUserId) { facility, view ->
            val intent = Intent(this, FacilityDetailActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "facility_image")
            startActivity(intent, options.toBundle())
        }
        rvExploreFacilities.adapter = exploreAdapter

        recommendedAdapter = RecommendedAdapter(emptyList(), savedUserId) { facility, view ->
            val intent = Intent(this, FacilityDetailActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, view, "facility_image")
            startActivity(intent, options.toBundle())
        }
        rvRecommended.adapter = recommendedAdapter
        
        // Reattaches the bookings adapter created in onCreate.
        rvBookings.adapter = bookingAdapter
        
        fetchFacilities()
    }

    /**
     * Reloads only the visible tab. Explore is reset to defaults first, using "All" as the
     * category, which fetchFacilities treats like "All Sports".
     */
    private fun refreshData() {
        if (homeContainer.visibility == View.VISIBLE) {
            fetchFacilities(currentSelectedCategoryId)
            fetchFacilityTypes()
        } else if (exploreContainer.visibility == View.VISIBLE) {
            findViewById<EditText>(R.id.et_explore_search).setText("")
            findViewById<TextView>(R.id.tv_selected_category_explore).text = "All Sports"
            findViewById<TextView>(R.id.tv_selected_guests_explore).text = "Any Capacity"
            selectedCategoryTag = "All"
            selectedBarangayTag = "All"
            selectedCapacityRange = listOf(0f, 500f)
            selectedPriceRange = listOf(0f, 2000f)
            selectedRating = null
            fetchFacilities(isExplore = true)
        } else if (bookingsContainer.visibility == View.VISIBLE) {
            fetchBookings()
        }
        
        // Stop the refresh indicator
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Loads the user's bookings, hides closed ones and rated past approved ones, and updates the
     * adapter and empty view. When silent, an unchanged signature skips the update. onComplete
     * runs after a handled response or failure, on a missing user id, and when the activity is
     * closing.
     */
    private fun fetchBookings(silent: Boolean = false, onComplete: (() -> Unit)? = null) {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId = sharedPref.getString("user_id", "") ?: ""
        if (userId.isEmpty()) {
            onComplete?.invoke()
            return
        }

        bookingsCall?.cancel()
        bookingsCall = RetrofitClient.instance.getBookings(userId)
        bookingsCall?.enqueue(object : Callback<List<Booking>> {
            override fun onResponse(call: Call<List<Booking>>, response: Response<List<Booking>>) {
                if (isFinishing || isDestroyed) {
                    onComplete?.invoke()
                    return
                }
                if (bookingsCall != call) return
                bookingsCall = null
                if (response.isSuccessful && response.body() != null) {
                    val allFetched = response.body()!!

                    // Hide 'rejected/cancelled/expired' bookings,
                    // and 'approved/confirmed' ones that have ended and were already rated.
                    val filtered = allFetched.filter { b ->
                        val status = b.status?.lowercase() ?: ""
                        when (status) {
                            "rejected", "cancelled", "expired" -> false
                            "approved", "confirmed" -> {
                                val ts = b.timestamp
                                if (ts == null) true // Keep unscheduled
                                else {
                                    // Values above 10^12 are taken as milliseconds, smaller ones
                                    // as seconds. Example: 2_000_000_000 becomes 2_000_000_000_000
                                    // ms before comparing with the current time.
                                    val msTime = if (ts > 1000000000000L) ts else ts * 1000L
                                    val isPast = msTime < System.currentTimeMillis()
                                    val isRated = b.isRated == 1
                                    if (isPast && isRated) false else true
                                }
                            }
                            else -> true
                        }
                    }
                    val fingerprint = filtered.joinToString("|") { "${it.id}:${it.status}:${it.isPaid}:${it.paidAmount}" }
                    if (silent && fingerprint == lastBookingsFingerprint) {
                        onComplete?.invoke()
                        return
                    }
                    lastBookingsFingerprint = fingerprint
                    // Stores the unfiltered list for profile stats, which read it on their next
                    // refresh.
                    allBookings = allFetched

                    bookingAdapter.updateData(filtered)

                    val tv = findViewById<TextView>(R.id.tv_no_bookings)
                    tv?.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
                }
                onComplete?.invoke()
            }
            override fun onFailure(call: Call<List<Booking>>, t: Throwable) {
                if (isFinishing || isDestroyed) {
                    onComplete?.invoke()
                    return
                }
                if (bookingsCall != call) return
                bookingsCall = null
                onComplete?.invoke()
            }
        })
    }

    /**
     * Only stores the barangay list for the filter sheet; if the sheet opens before this arrives,
     * only the "All" barangay chip is built.
     */
    private fun fetchBarangays() {
        barangaysCall?.cancel()
        barangaysCall = RetrofitClient.instance.getBarangays()
        barangaysCall?.enqueue(object : Callback<List<Barangay>> {
            override fun onResponse(call: Call<List<Barangay>>, response: Response<List<Barangay>>) {
                if (isFinishing || isDestroyed || barangaysCall != call) return
                barangaysCall = null
                if (response.isSuccessful && response.body() != null) {
                    barangayList = response.body()!!
                    Log.d("MainActivity", "Barangays loaded: ${barangayList.size}")
                } else {
                    Log.e("MainActivity", "Barangays error: ${response.code()}")
                }
            }
            override fun onFailure(call: Call<List<Barangay>>, t: Throwable) {
                if (isFinishing || isDestroyed || barangaysCall != call) return
                barangaysCall = null
                Log.e("MainActivity", "Barangays failure: ${t.message}")
            }
        })
    }

    /**
     * Rebuilds chips and sliders from the current lists and selection on each opening. Nothing is
     * written back until Apply or Reset, so closing discards changes.
     */
    private fun showFilterBottomSheet() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = layoutInflater.inflate(R.layout.layout_filter_explore, null)
        dialog.setContentView(view)

        // Buttons
        val btnApply = view.findViewById<View>(R.id.btn_apply_filter)
        val btnReset = view.findViewById<View>(R.id.btn_reset_filter)
        val btnClose = view.findViewById<View>(R.id.btn_close_filter)
        
        // Price views
        val tvPrice = view.findViewById<TextView>(R.id.tv_price_range_value)
        val slider = view.findViewById<com.google.android.material.slider.RangeSlider>(R.id.slider_price_range)
        
        // Category views
        val cgCategory = view.findViewById<com.google.android.material.chip.ChipGroup>(R.id.cg_category)
        val cgBarangay = view.findViewById<com.google.android.material.chip.ChipGroup>(R.id.cg_barangay)
        
        // Capacity & Rating views
        val tvCapacity = view.findViewById<TextView>(R.id.tv_capacity_value)
        val rgReviews = view.findViewById<android.widget.RadioGroup>(R.id.rg_reviews)

        // Expandable UI setup
        var isBarangayExpanded = false
        var isCategoryExpanded = false
        val btnViewAllBarangay = view.findViewById<View>(R.id.btn_view_all_barangay)
        val btnViewAllCategory = view.findViewById<View>(R.id.btn_view_all_category)

        // Dynamically populate Barangays
        val allBarangayChip = createFilterChip("All")
        allBarangayChip.tag = "All"
        cgBarangay.addView(allBarangayChip)
        if (selectedBarangayTag == null || selectedBarangayTag == "All") allBarangayChip.isChecked = true

        barangayList.forEach { barangay ->
            val chip = createFilterChip(barangay.barangay_name)
            chip.tag = barangay.id
            cgBarangay.addView(chip)
            if (selectedBarangayTag == chip.tag.toString()) {
                chip.isChecked = true
                val index = cgBarangay.indexOfChild(chip)
                // Collapsed mode shows children 0–3, so a checked chip at index 4 or later expands
                // the group to keep it visible. Example: "All" plus three barangays fill 0–3, and
                // the fourth barangay sits at index 4.
                if (index >= 4) isBarangayExpanded = true
            }
        }
        updateBarangayVisibility(cgBarangay, isBarangayExpanded, view)

        // Dynamically populate Sports Categories
        val allSportsChip = createFilterChip("All")
        allSportsChip.tag = "All Sports"
        cgCategory.addView(allSportsChip)
        if (selectedCategoryTag == null || selectedCategoryTag == "All Sports" || selectedCategoryTag == "All") allSportsChip.isChecked = true

        categoryList.forEach { type ->
            if (type.type_name != "All" && type.type_name != "All Sports") {
                val chip = createFilterChip(type.type_name)
                chip.tag = type.type_name
                cgCategory.addView(chip)
                if (selectedCategoryTag == chip.tag.toString()) {
                    chip.isChecked = true
                    val index = cgCategory.indexOfChild(chip)
                    if (index >= 4) isCategoryExpanded = true
                }
            }
        }
        updateCategoryVisibility(cgCategory, isCategoryExpanded, view)

        btnViewAllBarangay.setOnClickListener {
            isBarangayExpanded = !isBarangayExpanded
            updateBarangayVisibility(cgBarangay, isBarangayExpanded, view)
        }

        btnViewAllCategory.setOnClickListener {
            isCategoryExpanded = !isCategoryExpanded
            updateCategoryVisibility(cgCategory, isCategoryExpanded, view)
        }

        // Initialize Capacity
        val sliderCapacity = view.findViewById<com.google.android.material.slider.RangeSlider>(R.id.slider_capacity)
        sliderCapacity.values = selectedCapacityRange
        tvCapacity.text = if (selectedCapacityRange[0] == 0f && selectedCapacityRange[1] >= 500f) "Any" 
                         else "${selectedCapacityRange[0].toInt()} - ${selectedCapacityRange[1].toInt()}"
        
        sliderCapacity.addOnChangeListener { s, _, _ ->
            val vals = s.values
            // Shows "Any" for 0 up to 500 or more, else the integer range, such as "10 - 120".
            tvCapacity.text = if (vals[0] == 0f && vals[1] >= 500f) "Any" 
                             else "${vals[0].toInt()} - ${vals[1].toInt()}"
        }

        // Initialize Price slider
        slider.values = selectedPriceRange
        tvPrice.text = "₱${selectedPriceRange[0].toInt()} - ₱${selectedPriceRange[1].toInt()}"
        slider.addOnChangeListener { s, _, _ ->
            val vals = s.values
            tvPrice.text = "₱${vals[0].toInt()} - ₱${vals[1].toInt()}"
        }

        // Initialize Rating selection
        when (selectedRating) {
            5 -> rgReviews.check(R.id.rb_5_star)
            4 -> rgReviews.check(R.id.rb_4_star)
            3 -> rgReviews.check(R.id.rb_3_star)
            2 -> rgReviews.check(R.id.rb_2_star)
            1 -> rgReviews.check(R.id.rb_1_star)
            else -> rgReviews.clearCheck()
        }

        // Make rating rows clickable
        view.findViewById<View>(R.id.row_5_star).setOnClickListener { rgReviews.check(R.id.rb_5_star) }
        view.findViewById<View>(R.id.row_4_star).setOnClickListener { rgReviews.check(R.id.rb_4_star) }
        view.findViewById<View>(R.id.row_3_star).setOnClickListener { rgReviews.check(R.id.rb_3_star) }
        view.findViewById<View>(R.id.row_2_star).setOnClickListener { rgReviews.check(R.id.rb_2_star) }
        view.findViewById<View>(R.id.row_1_star).setOnClickListener { rgReviews.check(R.id.rb_1_star) }

        btnClose.setOnClickListener { dialog.dismiss() }

        // Restores every explore filter default, updates the labels and reloads explore.
        btnReset.setOnClickListener {
            selectedCategoryTag = "All Sports"
            selectedBarangayTag = "All"
            selectedCapacityRange = listOf(0f, 500f)
            selectedPriceRange = listOf(0f, 2000f)
            selectedRating = null
            dialog.dismiss()
            findViewById<TextView>(R.id.tv_selected_category_explore).text = "All Sports"
            findViewById<TextView>(R.id.tv_selected_guests_explore).text = "Any Capacity"
            fetchFacilities(isExplore = true)
        }

        btnApply.setOnClickListener {
            // Get selected ChipIDs
            val categoryChipId = cgCategory.checkedChipId
            // With nothing checked, checkedChipId is View.NO_ID, the lookup returns null, and the
            // default tag is used.
            val selectedCategoryChip = view.findViewById<com.google.android.material.chip.Chip>(categoryChipId)
            selectedCategoryTag = selectedCategoryChip?.tag?.toString() ?: "All Sports"
            findViewById<TextView>(R.id.tv_selected_category_explore).text = selectedCategoryTag ?: "All Sports"

            val barangayChipId = cgBarangay.checkedChipId
            val selectedBarangayChip = view.findViewById<com.google.android.material.chip.Chip>(barangayChipId)
            selectedBarangayTag = selectedBarangayChip?.tag?.toString() ?: "All"
            
            // Save raw slider values for local range filtering
            selectedCapacityRange = sliderCapacity.values
            // The raw slider values are kept for the local filters in fetchFacilities.
            selectedPriceRange = slider.values
            
            // Map Rating
            selectedRating = when (rgReviews.checkedRadioButtonId) {
                // Unchecked rating maps to null, meaning any rating.
                R.id.rb_5_star -> 5
                R.id.rb_4_star -> 4
                R.id.rb_3_star -> 3
                R.id.rb_2_star -> 2
                R.id.rb_1_star -> 1
                else -> null
            }

            dialog.dismiss()
            // Example: [10, 500] shows "10 - 500"; [0, 500] shows "Any Capacity".
            val capLabel = if (selectedCapacityRange[0] == 0f && selectedCapacityRange[1] >= 500f) "Any Capacity" 
                          else "${selectedCapacityRange[0].toInt()} - ${selectedCapacityRange[1].toInt()}"
            findViewById<TextView>(R.id.tv_selected_guests_explore).text = capLabel

            // Refetch from server and apply the filters to the result
            fetchFacilities(isExplore = true)
        }

        dialog.show()
    }

    /**
     * Shows the first four chips unless expanded and sets the toggle text.
     */
    private fun updateBarangayVisibility(cg: com.google.android.material.chip.ChipGroup, expanded: Boolean, view: View) {
        for (i in 0 until cg.childCount) {
            val child = cg.getChildAt(i)
            child.visibility = if (!expanded && i >= 4) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_view_all_barangay).text = if (expanded) "Show less" else "View all"
    }

    /**
     * Same rule as the barangay group, for category chips.
     */
    private fun updateCategoryVisibility(cg: com.google.android.material.chip.ChipGroup, expanded: Boolean, view: View) {
        for (i in 0 until cg.childCount) {
            val child = cg.getChildAt(i)
            child.visibility = if (!expanded && i >= 4) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_view_all_category).text = if (expanded) "Show less" else "View all"
    }

    /**
     * Choice-style chip whose background and text colors come from selectors keyed on the checked
     * state.
     */
    private fun createFilterChip(text: String): com.google.android.material.chip.Chip {
        return com.google.android.material.chip.Chip(this).apply {
            setChipDrawable(com.google.android.material.chip.ChipDrawable.createFromAttributes(this@MainActivity, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_Chip_Choice))
            this.text = text
            isCheckable = true
            isClickable = true
            isFocusable = true
            chipBackgroundColor = androidx.core.content.ContextCompat.getColorStateList(this@MainActivity, R.color.chip_background_selector)
            setTextColor(androidx.core.content.ContextCompat.getColorStateList(this@MainActivity, R.color.chip_text_selector))
            chipStrokeWidth = 0f
        }
    }

    /**
     * Each missing argument falls back to what the explore UI shows; the placeholder labels "All
     * Sports" and "Any Capacity" become null. The search itself always runs in explore mode.
     */
    private fun performExploreSearch(
        search: String? = null,
        category: String? = null,
        capacity: String? = null
    ) {
        val finalSearch = search ?: findViewById<EditText>(R.id.et_explore_search).text.toString().ifEmpty { null }
        
        val finalCategory = category
            ?: findViewById<TextView>(R.id.tv_selected_category_explore).text.toString().takeIf { it != "All Sports" }

        val finalCapacity = capacity
            ?: findViewById<TextView>(R.id.tv_selected_guests_explore).text.toString().takeIf { it != "Any Capacity" }

        fetchFacilities(type = finalCategory, search = finalSearch, capacity = finalCapacity, isExplore = true)
    }

    /** Category dropdown values derived from [categoryList]. */
    private fun exploreCategoryOptions(): List<String> {
        // Trims names, drops empty and "All" names, and removes duplicates ignoring case, keeping
        // the first spelling. Example: ["Tennis", " tennis ", "All", "Basketball"] gives ["All
        // Sports", "Tennis", "Basketball"].
        val options = mutableListOf("All Sports")
        val seen = LinkedHashSet<String>()
        seen.add("All Sports")
        categoryList.forEach { type ->
            val name = type.type_name.trim()
            if (name.isEmpty() ||
                name.equals("All", ignoreCase = true) ||
                name.equals("All Sports", ignoreCase = true)
            ) return@forEach
            val key = name.lowercase(Locale.US)
            if (seen.add(key)) options.add(name)
        }
        return options
    }

    private fun applyExploreCategorySelection(selected: String) {
        findViewById<TextView>(R.id.tv_selected_category_explore).text = selected
        // "All Sports" is stored as null, which fetchFacilities treats as no category.
        selectedCategoryTag = if (selected == "All Sports") null else selected
        performExploreSearch()
    }

    private fun applyCategoryAndClose(dialog: BottomSheetDialog, selected: String) {
        applyExploreCategorySelection(selected)
        dialog.dismiss()
    }

    /**
     * Lists the category options with the current label highlighted. Tapping a row applies it and
     * closes; Confirm reapplies the option highlighted at opening.
     */
    private fun showCategoryPickerDialog() {
        if (isFinishing || isDestroyed) return
        val dialog = BottomSheetDialog(this)
        dialog.setCanceledOnTouchOutside(true)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = layoutInflater.inflate(R.layout.dialog_category_picker, null)
        dialog.setContentView(view)
        view.findViewById<TextView>(R.id.tv_picker_title).text = "Select Sport Type"

        val all = exploreCategoryOptions()
        val current = findViewById<TextView>(R.id.tv_selected_category_explore).text.toString()
        // An unknown label falls back to index 0, "All Sports".
        val initialIndex = all.indexOfFirst { it.equals(current, ignoreCase = true) }.takeIf { it >= 0 } ?: 0

        val selectedBg = Color.parseColor("#1A51D3C0")
        lateinit var container: LinearLayout
        val rowPad = (16 * resources.displayMetrics.density).toInt()

        val nsvCategories = view.findViewById<NestedScrollView>(R.id.nsv_category_options)
        val density = resources.displayMetrics.density
        container = view.findViewById<LinearLayout>(R.id.ll_category_options)
        container.removeAllViews()
        all.forEachIndexed { index, label ->
            val row = TextView(this).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                setPadding(rowPad, rowPad, rowPad, rowPad)
                text = label
                textSize = 16f
                isClickable = true
                isFocusable = true
                setTextColor(getColor(R.color.schedulink_text))
                setBackgroundResource(android.R.drawable.list_selector_background)
                val isSelected = index == initialIndex
                setBackgroundColor(if (isSelected) selectedBg else Color.TRANSPARENT)
                setTypeface(null, if (isSelected) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
                setOnClickListener { applyCategoryAndClose(dialog, label) }
            }
            container.addView(row)
        }
        view.findViewById<View>(R.id.btn_cancel).setOnClickListener { dialog.dismiss() }
        view.findViewById<View>(R.id.btn_confirm).setOnClickListener { applyCategoryAndClose(dialog, all[initialIndex]) }

        dialog.show()
        // Waits for the dialog's layout so container.height is measured, then caps the scroll area
        // at 42% of screen height with a 48 dp minimum. Example: screen 2000 px caps at 840; a
        // 1200 px list gets 840.
        view.post {
            container.post {
                val listHeight = container.height
                val maxListPx = (resources.displayMetrics.heightPixels * 0.42f).toInt()
                val targetHeight = minOf(listHeight, maxListPx).coerceAtLeast((48 * density).toInt())
                nsvCategories.layoutParams = nsvCategories.layoutParams.apply {
                    height = targetHeight
                }
                nsvCategories.requestLayout()
            }
        }
    }

    /**
     * Reuses the date picker layout with its header, time picker and apply button hidden, inserts
     * a title, then fetches every facility unfiltered to offer each distinct capacity as a
     * minimum. The root is cast to LinearLayout, so that layout's root must be one.
     */
    private fun showGuestPickerDialog() {
        val dialog = BottomSheetDialog(this)
        ResponsiveUi.capBottomSheetWidth(dialog)
        val view = layoutInflater.inflate(R.layout.dialog_date_picker, null)
        dialog.setContentView(view)
        
        view.findViewById<android.view.View>(R.id.header_container).visibility = android.view.View.GONE
        view.findViewById<android.view.View>(R.id.time_picker_container).visibility = android.view.View.GONE
        
        val btnApply = view.findViewById<android.widget.Button>(R.id.btn_apply_date)
        btnApply.visibility = android.view.View.GONE
        
        // Add a title (the date picker layout is reused here)
        val titleTv = TextView(this).apply {
            text = "Select Minimum Capacity"
            textSize = 20f
            setTypeface(null, android.graphics.Typeface.BOLD)
            setTextColor(android.graphics.Color.BLACK)
            setPadding(40, 0, 40, 40)
        }
        (view as android.widget.LinearLayout).addView(titleTv, 1)

        val capacityList = androidx.recyclerview.widget.RecyclerView(this).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this@MainActivity)
        }
        
        // Fetch all facilities to determine range
        RetrofitClient.instance.getFacilities().enqueue(object : Callback<List<Facility>> {
            override fun onResponse(call: Call<List<Facility>>, response: Response<List<Facility>>) {
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful && response.body() != null) {
                    // Example: capacities [10, 20, 10, 50] give [10, 20, 50], so four rows
                    // including "Any Capacity".
                    val capacities = response.body()!!.mapNotNull { it.capacity }.distinct().sorted()
                    val options = listOf("Any Capacity") + capacities.map { "$it+ (Det up to $it) Det" }
                    
                    capacityList.adapter = object : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
                            val tv = TextView(this@MainActivity).apply {
                                setPadding(40, 40, 40, 40)
                                textSize = 16f
                                isClickable = true
                                isFocusable = true
                                background = android.graphics.drawable.RippleDrawable(ColorStateList.valueOf(android.graphics.Color.LTGRAY), null, null)
                                layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            }
                            return object : androidx.recyclerview.widget.RecyclerView.ViewHolder(tv) {}
                        }
                        override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
                            val tv = holder.itemView as TextView
                            tv.text = if (position == 0) "Any Capacity" else "🧑 ${options[position]}"
                            
                            // Highlight current selection
                            val isSelected = (position == 0 && selectedCapacityRange[0] == 0f && selectedCapacityRange[1] == 500f) || 
                                           (position > 0 && selectedCapacityRange[0] == capacities[position-1].toFloat())
                            // Highlighted when the saved minimum equals this row's capacity, or
                            // for row 0 when the range is exactly 0 to 500.
                            tv.setTextColor(if (isSelected) android.graphics.Color.BLUE else android.graphics.Color.BLACK)
                            
                            tv.setOnClickListener {
                                val min = if (position == 0) 0f else capacities[position-1].toFloat()
                                // A row sets only the minimum; the maximum stays 500, meaning no
                                // upper bound.
                                selectedCapacityRange = listOf(min, 500f)
                                // The local capacity filter reads selectedCapacityRange, set just
                                // above, so this search already uses the new minimum even though
                                // the label changes afterward.
                                performExploreSearch(category = selectedCategoryTag ?: "All Sports")
                                
                                val capacityTv = findViewById<TextView>(R.id.tv_selected_guests_explore)
                                capacityTv.text = if (position == 0) "Any Capacity" else "Min ${capacities[position-1]}"
                                
                                dialog.dismiss()
                            }
                        }
                        override fun getItemCount() = capacities.size + 1
                    }
                }
            }
            override fun onFailure(call: Call<List<Facility>>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                val tv = TextView(this@MainActivity).apply {
                    text = "Failed to load capacity options"
                    setPadding(40, 40, 40, 40)
                }
                capacityList.addView(tv)
            }
        })
        
        view.addView(capacityList)
        dialog.show()
    }

    /**
     * Builds server filters for home or explore, cancels that mode's previous call and sends type,
     * search, time and barangay. Explore then filters locally by search, rating, capacity, price
     * and barangay; home fills nearby, recommended and featured.
     */
    private fun fetchFacilities(type: String? = null, search: String? = null, time: String? = null, capacity: String? = null, barangay: String? = null,
                                minPrice: Float? = null, maxPrice: Float? = null, rating: Int? = null, isExplore: Boolean = false) {
        // Explore falls back to the selected category when no type is given; "All Sports"/"All" mean no category filter.
        val finalType = if (isExplore) {
            (type ?: selectedCategoryTag).takeIf { it != "All Sports" && it != "All" }
        } else {
            if (type == "All Sports" || type == "All") null else type
        }
        
        // Barangay filter only applies to Explore; a given barangay wins over the selected one.
        val finalBarangay = if (isExplore) (barangay ?: if (selectedBarangayTag == "All") null else selectedBarangayTag) else null
        
        // Explore falls back to the search box text; an empty box means no search.
        val finalSearch = search ?: if (isExplore) findViewById<EditText>(R.id.et_explore_search)?.text?.toString()?.ifEmpty { null } else null
        
        // Rating applies only in explore; home always gets null here.
        val finalRating = if (isExplore) (rating ?: selectedRating) else null
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val userId = sharedPref.getString("user_id", "") ?: ""
        val userBarangayId = sharedPref.getString("user_barangay_id", "") ?: ""

        Log.d("SchedulinkDebug", "Fetching - isExplore: $isExplore, Search: $finalSearch, Category: $finalType, Barangay: $finalBarangay")

        // Cancel previous call of the same type before starting a new one
        if (isExplore) exploreCall?.cancel() else facilityCall?.cancel()

        // Stores the call in its mode's field; callbacks compare against that field, so only the
        // newest call per mode is applied.
        fun enqueueResponse(call: Call<List<Facility>>) {
            if (isExplore) exploreCall = call else facilityCall = call
            call.enqueue(object : Callback<List<Facility>> {
            override fun onResponse(call: Call<List<Facility>>, response: Response<List<Facility>>) {
                if (isFinishing || isDestroyed) return
                if (isExplore && exploreCall != call) return
                if (!isExplore && facilityCall != call) return
                if (isExplore) exploreCall = null else facilityCall = null
                if (response.isSuccessful && response.body() != null) {
                    val list = response.body()!!
                    facilityList = list

                    if (isExplore) {
                        // Apply search, rating, capacity, price and barangay filters locally.
                        val activeSearch = finalSearch?.lowercase()
                        
                        // Search matches a lowercase substring of name or description. A rating of
                        // 4.7 counts as 4. Example range [20, 500] drops capacity 15 but keeps
                        // 800; [20, 100] drops 800. Missing or unparsable prices count as 0.
                        val filteredList = list.filter { facility ->
                            val matchesSearch = activeSearch.isNullOrEmpty() || 
                                facility.name?.lowercase()?.contains(activeSearch) == true ||
                                facility.description?.lowercase()?.contains(activeSearch) == true
                            
                            val matchesRating = finalRating == null || (facility.rating?.toInt() ?: 0) == finalRating
                            
                            // Capacity: keep facilities inside the selected slider range.
                            val cap = facility.capacity ?: 0
                            val matchesCapacity = cap >= selectedCapacityRange[0].toInt() &&
                                (selectedCapacityRange[1] >= 500f || cap <= selectedCapacityRange[1].toInt())
                            val price = facility.price?.toFloatOrNull() ?: 0f
                            val matchesPrice = price >= selectedPriceRange[0] && (selectedPriceRange[1] >= 2000f || price <= selectedPriceRange[1])
                            // Barangay: when user selected a barangay, ensure only that barangay is shown.
                            val matchesBarangay = finalBarangay == null ||
                                finalBarangay == "All" ||
                                facility.barangayId == finalBarangay
                            
                            matchesSearch && matchesRating && matchesCapacity && matchesPrice && matchesBarangay
                        }
                        
                        exploreAdapter.updateData(filteredList)
                        tvNoExplore.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE
                        rvExploreFacilities.visibility = if (filteredList.isEmpty()) View.GONE else View.VISIBLE
                        llNoResultsExplore.visibility = if (filteredList.isEmpty()) View.VISIBLE else View.GONE

                        // The count reflects the locally filtered list, not the server total.
                        findViewById<TextView>(R.id.tv_results_count).text = "${filteredList.size} facilities found"
                    } else {
                        // HOME LOGIC
                        // Nearby Facilities - apply rating filter if set
                        val nearbyFiltered = if (userBarangayId.isNotEmpty()) {
                            list.filter { it.barangayId == userBarangayId }
                        } else list
                        val nearby = nearbyFiltered.filter { facility ->
                            finalRating == null || (facility.rating?.toInt() ?: 0) == finalRating
                        }
                        adapter.updateData(nearby)
                        tvNoNearby.visibility = if (nearby.isEmpty()) View.VISIBLE else View.GONE
                        rvFacilities.visibility = if (nearby.isEmpty()) View.GONE else View.VISIBLE
                        llNoResultsHome.visibility = if (nearby.isEmpty()) View.VISIBLE else View.GONE
                        
                        // Without a rating filter, keeps facilities rated 3.0 or higher; a missing
                        // rating counts as 0.
                        val recommended = list.filter { facility ->
                            if (finalRating != null) {
                                (facility.rating?.toInt() ?: 0) == finalRating
                            } else {
                                (facility.rating ?: 0.0) >= 3.0
                            }
                        }
                        recommendedAdapter.updateData(recommended)
                        tvNoRecommended.visibility = if (recommended.isEmpty()) View.VISIBLE else View.GONE
                        // Posted so the zoom measures after the new items are laid out.
                        rvRecommended.post { 
                            if (recommended.isNotEmpty()) {
                                rvRecommended.scrollToPosition(0)
                                applyZoomEffect(rvRecommended)
                            }
                        }
                        // Featured shows the first five facilities in server order.
                        featuredAdapter.updateData(list.take(5))
                    }
                }
            }
            // A failure only clears the call field and leaves the current lists on screen.
            override fun onFailure(call: Call<List<Facility>>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                if (isExplore && exploreCall != call) return
                if (!isExplore && facilityCall != call) return
                if (isExplore) exploreCall = null else facilityCall = null
            }
        })
        }
        // Capacity and price bounds are not sent to the backend; they are filtered locally.
        val call = if (userId.isNotEmpty()) {
            RetrofitClient.instance.getFacilitiesWithUser(userId,
                finalType,
                finalSearch,
                time,
                null,
                finalBarangay,
                null,
                null,
                null)
        } else {
            RetrofitClient.instance.getFacilities(finalType,
                finalSearch,
                time,
                null,
                finalBarangay,
                null,
                null,
                null)
        }
        enqueueResponse(call)
    }


    /**
     * Returns minutes since midnight, or −1 for null, empty or unparsable input. Formats are tried
     * in order with the default locale's AM/PM markers. Example: "02:30 PM" matches the first
     * format and gives 870; "14:05" fails the first two and matches "HH:mm", giving 845.
     */
    private fun parseTime(timeStr: String?): Int {
        if (timeStr.isNullOrEmpty()) return -1
        val formats = arrayOf("hh:mm a", "HH:mm:ss", "HH:mm", "h:mm a")
        for (fmt in formats) {
            try {
                val sdf = SimpleDateFormat(fmt, Locale.getDefault())
                val date = sdf.parse(timeStr)
                if (date != null) {
                    val cal = Calendar.getInstance()
                    cal.time = date
                    return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE)
                }
            } catch (e: Exception) {}
        }
        return -1
    }

    /**
     * Loads facility types, adds a leading "All" entry when the server sends none, and rebuilds
     * the home chips. These callbacks check only that the call is still current.
     */
    private fun fetchFacilityTypes() {
        typesCall?.cancel()
        typesCall = RetrofitClient.instance.getFacilityTypes()
        typesCall?.enqueue(object : Callback<List<FacilityType>> {
            override fun onResponse(call: Call<List<FacilityType>>, response: Response<List<FacilityType>>) {
                if (typesCall != call) return
                typesCall = null
                if (response.isSuccessful && response.body() != null) {
                    val types = response.body()!!.toMutableList()
                    categoryList = types
                    if (!types.any { it.type_name == "All" }) {
                        types.add(0, FacilityType("0", "All", null))
                    }
                    populateCategories(types)
                }
            }
            override fun onFailure(call: Call<List<FacilityType>>, t: Throwable) {
                if (typesCall != call) return
                typesCall = null
            }
        })
    }

    /**
     * Rebuilds every chip on each selection; the selected chip is matched by name, and each has a
     * 12 dp right margin. Tapping the selected chip does nothing. Example: tapping "Tennis" sends
     * type "Tennis" to the home fetch.
     */
    private fun populateCategories(types: List<FacilityType>) {
        llCategories.removeAllViews()
        for (type in types) {
            val isSelected = type.type_name == currentSelectedCategory
            val categoryView = if (isSelected) createSelectedCategory(type.type_name)
                              else createUnselectedCategory(type.type_name)
            val p = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            p.setMargins(0, 0, (12 * resources.displayMetrics.density).toInt(), 0)
            categoryView.layoutParams = p
            
            categoryView.setOnClickListener {
                if (currentSelectedCategory != type.type_name) {
                    currentSelectedCategory = type.type_name
                    currentSelectedCategoryId = if (type.type_name == "All" || type.type_name == "All Sports") null else type.type_name
                    populateCategories(types)
                    fetchFacilities(currentSelectedCategoryId)
                }
            }
            llCategories.addView(categoryView)
        }
    }

    /**
     * Selected chip: filled rounded card with bold text and 28×14 dp padding.
     */
    private fun createSelectedCategory(name: String): View {
        return androidx.cardview.widget.CardView(this).apply {
            radius = 24 * resources.displayMetrics.density
            setCardBackgroundColor(getColor(R.color.schedulink_category_selected_bg))
            cardElevation = 0f
            addView(TextView(this@MainActivity).apply {
                text = name
                setTextColor(getColor(R.color.schedulink_category_selected_text))
                setTypeface(null, android.graphics.Typeface.BOLD)
                setPadding(
                    (28 * resources.displayMetrics.density).toInt(),
                    (14 * resources.displayMetrics.density).toInt(),
                    (28 * resources.displayMetrics.density).toInt(),
                    (14 * resources.displayMetrics.density).toInt()
                )
            })
        }
    }

    /**
     * Unselected chip: card with an inner frame whose rounded drawable draws a 1.5 dp stroke
     * truncated to pixels, e.g. 3 px at density 2.
     */
    private fun createUnselectedCategory(name: String): View {
        val card = androidx.cardview.widget.CardView(this).apply {
            radius = 24 * resources.displayMetrics.density
            setCardBackgroundColor(getColor(R.color.schedulink_category_unselected_bg))
            cardElevation = 0f
            useCompatPadding = false
        }
        
        val container = android.widget.FrameLayout(this).apply {
            val drawable = android.graphics.drawable.GradientDrawable().apply {
                setColor(getColor(R.color.schedulink_category_unselected_bg))
                setStroke((1.5f * resources.displayMetrics.density).toInt(), getColor(R.color.schedulink_category_unselected_stroke))
                cornerRadius = 24 * resources.displayMetrics.density
            }
            background = drawable
        }

        val tv = TextView(this).apply {
            text = name
            setTextColor(getColor(R.color.schedulink_category_unselected_text))
            setPadding(
                (28 * resources.displayMetrics.density).toInt(),
                (14 * resources.displayMetrics.density).toInt(),
                (28 * resources.displayMetrics.density).toInt(),
                (14 * resources.displayMetrics.density).toInt()
            )
        }
        
        container.addView(tv)
        card.addView(container)
        return card
    }

    /**
     * Clears all stored preferences, then restores the picture under the per-user key and, when
     * remember-me was set, the saved email and password, before sending the user to the landing
     * screen.
     */
    private fun logoutUser() {
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        
        // Remember me: keep saved credentials, clear the session
        val rememberMe = sharedPref.getBoolean("remember_me", false)
        val email = sharedPref.getString("saved_email", "")
        val pass = sharedPref.getString("saved_password", "")
        val userId = sharedPref.getString("user_id", null)
        val profilePic = sharedPref.getString("profile_picture", "")

        val editor = sharedPref.edit()
        editor.clear()
        
        // Save profile_picture indexed by userId
        if (!userId.isNullOrEmpty()) {
            if (!profilePic.isNullOrEmpty()) {
                editor.putString("profile_picture_$userId", profilePic)
            }
        }

        if (rememberMe) {
            editor.putBoolean("remember_me", true)
            editor.putString("saved_email", email)
            editor.putString("saved_password", pass)
        }
        editor.apply()

        Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
        val intent = Intent(this, LandingActivity::class.java)
        // Clearing the task prevents Back from reopening this signed-out screen.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }
}
