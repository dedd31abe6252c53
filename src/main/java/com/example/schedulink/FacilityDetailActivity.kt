/*
 * The facility detail screen, opened with the FACILITY_DATA extra (a Facility). It shows the
 * facility from that extra, then fills the About tab (weekly hours, amenities from the barangay's
 * inventory, today's and upcoming reservations, the barangay admin's contact), the Gallery tab and
 * the Reviews tab from their own requests. The heart toggles the favourite, Book opens
 * BookingActivity for a first booking of this facility.
 */
package com.example.schedulink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.example.schedulink.databinding.ActivityFacilityDetailBinding
import com.example.schedulink.databinding.ItemFacilityAmenityBinding
import com.example.schedulink.databinding.ItemOperatingHoursDayBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FacilityDetailActivity : AppCompatActivity() {

    private lateinit var binding: ActivityFacilityDetailBinding
    private lateinit var facility: Facility
    private lateinit var galleryAdapter: FacilityGalleryAdapter
    private var galleryUrls: List<String> = emptyList()
    private var contactNumber: String? = null
    private var amenitiesExpanded = false
    private val calls = mutableListOf<Call<*>>()

    // The barangay contact shown on the chat screen that FacilityDetailChatCallback opens.
    var cachedContactName: String? = null
    var cachedContactAvatar: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFacilityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(true, true)
        ResponsiveUi.constrainWidth(binding.detailContent, R.dimen.content_max_width)

        facility = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("FACILITY_DATA", Facility::class.java)
            else @Suppress("DEPRECATION") intent.getParcelableExtra("FACILITY_DATA")) ?: run { finish(); return }
        val facilityId = facility.id ?: ""
        val barangayId = facility.barangayId ?: ""
        val openTime = facility.openTime ?: "08:00 AM"
        val closeTime = facility.closeTime ?: "10:00 PM"
        val userId = getSharedPreferences("schedulink_prefs", MODE_PRIVATE).getString("user_id", null)

        binding.toolbar.setNavigationOnClickListener { finish() }
        bindFacility(openTime, closeTime)
        setupTabs()

        galleryAdapter = FacilityGalleryAdapter(emptyList()) { index ->
            val intent = Intent(this, GalleryViewerActivity::class.java)
            intent.putStringArrayListExtra(GalleryViewerActivity.EXTRA_IMAGES, ArrayList(galleryUrls))
            intent.putExtra(GalleryViewerActivity.EXTRA_INDEX, index)
            startActivity(intent)
        }
        binding.rvGallery.adapter = galleryAdapter

        updateFavoriteIcon(this, facility.isFavorite)
        // The heart flips at once; FacilityDetailFavoriteCallback flips it back if the server
        // refuses. Taps are ignored without a signed-in user, as on the facility cards.
        binding.btnFavoriteDetail.setOnClickListener {
            if (userId == null || facility.id == null) return@setOnClickListener
            facility.isFavorite = !facility.isFavorite
            updateFavoriteIcon(this, facility.isFavorite)
            RetrofitClient.instance.toggleFavorite(userId, facilityId)
                .enqueue(FacilityDetailFavoriteCallback(this, facility))
        }

        binding.btnCall.setOnClickListener {
            val number = contactNumber
            if (number.isNullOrBlank()) {
                Toast.makeText(this, "No contact number available", Toast.LENGTH_SHORT).show()
            } else {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))
            }
        }
        binding.btnChat.setOnClickListener {
            if (userId == null || barangayId.isEmpty()) {
                Toast.makeText(this, "Please log in to message the barangay", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            RetrofitClient.instance.startChatWithBarangay(userId = userId, barangayId = barangayId)
                .enqueue(FacilityDetailChatCallback(this, barangayId))
        }
        binding.fabDirections.setOnClickListener {
            val place = listOfNotNull(facility.location, facility.barangayName).joinToString(", ")
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(place))))
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(this, "No maps app found", Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnBookNow.setOnClickListener(
            FacilityDetailClickListener(this, facilityId, facility, barangayId, openTime, closeTime))

        fetchAll(facilityId, barangayId)
    }

    private fun bindFacility(openTime: String, closeTime: String) {
        Glide.with(this)
            .load(ApiConfig.assetUrl(facility.imageUrl))
            .placeholder(R.drawable.facility_placeholder)
            .error(R.drawable.facility_placeholder)
            .centerCrop()
            .into(binding.ivFacilityDetail)

        binding.tvDetailBadge.text = if (facility.status.equals("maintenance", ignoreCase = true))
            "Under maintenance" else facility.typeName ?: "Facility"
        binding.tvDetailName.text = facility.name ?: "Unknown Facility"
        binding.tvDetailLocation.text = facility.location.takeIf { !it.isNullOrEmpty() } ?: "Location N/A"
        binding.tvDetailRating.text = String.format(Locale.US, "%.1f", facility.rating ?: 0.0)
        val reviews = facility.reviewCount ?: 0
        binding.tvDetailReviewCount.text = "($reviews review${if (reviews != 1) "s" else ""})"

        val cleanPrice = facility.price?.replace(Regex("[^\\d.]"), "") ?: ""
        val rate = when (facility.rateType) {
            "per_hour" -> "/ hour"
            "per_day" -> "/ day"
            else -> "/ session"
        }
        binding.tvDetailPrice.text = if (cleanPrice.isNotEmpty() && cleanPrice != "0") "₱$cleanPrice $rate" else "Free"
        val fee = facility.reservationFeeUpon?.toFloatOrNull() ?: 0f
        binding.tvDetailReservationFee.visibility = if (fee > 0f) View.VISIBLE else View.GONE
        binding.tvDetailReservationFee.text = if (facility.reservationFeeUponType.equals("percentage", ignoreCase = true))
            String.format(Locale.US, "%.0f%% reservation fee", fee.coerceIn(0f, 100f))
            else String.format(Locale.US, "₱%.2f reservation fee", fee)

        val capacity = facility.capacity ?: 0
        binding.tvFeatureCapacity.text = if (capacity > 0) "Up to $capacity people" else "Capacity not set"
        binding.tvFeatureHours.text = "${to12Hour(openTime)} – ${to12Hour(closeTime)}"
        binding.tvDetailDescription.text = facility.description.takeIf { !it.isNullOrBlank() } ?: "No description yet."
    }

    private fun setupTabs() {
        val panels = listOf(binding.panelAbout, binding.panelGallery, binding.panelReview)
        listOf("About", "Gallery", "Reviews").forEach { binding.tabLayout.addTab(binding.tabLayout.newTab().setText(it)) }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                panels.forEachIndexed { i, panel -> panel.visibility = if (i == tab.position) View.VISIBLE else View.GONE }
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private fun fetchAll(facilityId: String, barangayId: String) {
        val api = RetrofitClient.instance
        binding.tvHoursLoading.visibility = View.VISIBLE
        fetch(api.getFacilitySchedule(facilityId)) { showSchedule(it) }
        binding.tvReservationsLoading.visibility = View.VISIBLE
        fetch(api.getFacilityReservations(facilityId)) { showReservations(it) }
        fetch(api.getFacilityGallery(facilityId)) { showGallery(it) }
        binding.tvReviewsLoading.visibility = View.VISIBLE
        fetch(api.getFacilityRatings(facilityId)) { showRatings(it) }
        if (barangayId.isEmpty()) {
            showAmenities(null)
            showContact(null)
            return
        }
        binding.tvAmenitiesLoading.visibility = View.VISIBLE
        fetch(api.getFacilityInventory(barangayId, facilityId)) { showAmenities(it) }
        fetch(api.getBarangayAdmin(barangayId)) { showContact(it?.admin) }
    }

    /** Enqueues [call]; [onDone] gets the body of a successful answer, or null, while the screen lives. */
    private fun <T> fetch(call: Call<T>, onDone: (T?) -> Unit) {
        calls.add(call)
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                calls.remove(call)
                if (!isDestroyed) onDone(if (response.isSuccessful) response.body() else null)
            }
            override fun onFailure(call: Call<T>, t: Throwable) {
                calls.remove(call)
                if (!isDestroyed && !call.isCanceled) onDone(null)
            }
        })
    }

    private fun showSchedule(body: FacilityScheduleResponse?) {
        binding.tvHoursLoading.visibility = View.GONE
        body?.scheduleSummary?.takeIf { it.isNotBlank() }?.let { binding.tvHoursSummary.text = it }
        binding.llOperatingHours.removeAllViews()
        body?.weeklySchedule.orEmpty().forEach { day ->
            val row = ItemOperatingHoursDayBinding.inflate(layoutInflater, binding.llOperatingHours, true)
            val open = day.isOpen == 1
            row.tvHoursDay.text = day.dayLabel ?: ""
            row.tvHoursTime.text = if (open) day.hoursLabel ?: "" else "Closed"
            row.tvHoursBadge.text = if (open) "Open" else "Closed"
            row.tvHoursBadge.setBackgroundResource(if (open) R.drawable.bg_hours_open_badge else R.drawable.bg_badge_red)
        }
    }

    private fun showAmenities(inv: FacilityInventoryResponse?) {
        binding.tvAmenitiesLoading.visibility = View.GONE
        fun peso(item: InventoryItem, perUnit: Boolean = false): String {
            val type = item.price_type.orEmpty().lowercase(Locale.US)
            val suffix = when {
                perUnit -> " / unit"
                "hour" in type -> " / hour"
                "day" in type -> " / day"
                else -> ""
            }
            return String.format(Locale.US, "₱%.2f", item.price) + suffix
        }
        val rows = mutableListOf<Triple<String, String, String>>()
        inv?.chairs?.let { rows += Triple("Chairs", "${it.quantity ?: 0} available", peso(it, true)) }
        inv?.tables?.let { rows += Triple("Tables", "${it.quantity ?: 0} available", peso(it, true)) }
        listOf("Lights" to inv?.lights, "Sound system" to inv?.sound, "Stage" to inv?.stages,
            "Bleachers" to inv?.bleachers, "Fans" to inv?.fans, "Scoreboard" to inv?.scoreboards)
            .forEach { (kind, items) ->
                items.orEmpty().forEach { rows += Triple(it.name ?: kind, listOfNotNull(kind, it.size).joinToString(" • "), peso(it)) }
            }
        binding.tvAmenitiesEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        renderAmenities(rows)
    }

    private fun renderAmenities(rows: List<Triple<String, String, String>>) {
        binding.llAmenitiesList.removeAllViews()
        (if (amenitiesExpanded) rows else rows.take(3)).forEach { (name, detail, price) ->
            val row = ItemFacilityAmenityBinding.inflate(layoutInflater, binding.llAmenitiesList, true)
            row.tvAmenityName.text = name
            row.tvAmenityDetail.text = detail
            row.tvAmenityPrice.text = price
        }
        binding.btnAmenitiesViewMore.visibility = if (rows.size > 3) View.VISIBLE else View.GONE
        binding.btnAmenitiesViewMore.text = if (amenitiesExpanded) "View less" else "View more (${rows.size - 3})"
        binding.btnAmenitiesViewMore.setOnClickListener {
            amenitiesExpanded = !amenitiesExpanded
            renderAmenities(rows)
        }
    }

    private fun showReservations(body: FacilityReservationsResponse?) {
        binding.tvReservationsLoading.visibility = View.GONE
        // Live reservations first, then by start time.
        val order = FacilityReservationThenByComparator<FacilityReservationItem>(FacilityReservationLiveComparator<FacilityReservationItem>())
        FacilityReservationUi.renderSection(
            binding.llTodayReservations, binding.llUpcomingReservations,
            binding.tvTodayReservationsEmpty, binding.tvUpcomingReservationsEmpty,
            binding.tvTodayReservationCount, binding.tvUpcomingReservationCount, layoutInflater,
            body?.today.orEmpty().sortedWith(order), body?.upcoming.orEmpty().sortedWith(order))
    }

    private fun showGallery(body: FacilityGalleryResponse?) {
        galleryUrls = body?.images.orEmpty().mapNotNull { ApiConfig.assetUrl(it.imagePath) }
        galleryAdapter.updateData(galleryUrls)
        binding.tvGalleryEmpty.visibility = if (galleryUrls.isEmpty()) View.VISIBLE else View.GONE
    }

    private fun showRatings(body: FacilityRatingsResponse?) {
        binding.tvReviewsLoading.visibility = View.GONE
        val stats = body?.stats
        val avg = stats?.average ?: 0.0
        val total = stats?.total ?: 0
        binding.tvReviewAvg.text = String.format(Locale.US, "%.1f", avg)
        binding.tvReviewCount.text = "$total review${if (total != 1) "s" else ""}"
        val counts = listOf(stats?.star1, stats?.star2, stats?.star3, stats?.star4, stats?.star5)
        listOf(binding.bar1, binding.bar2, binding.bar3, binding.bar4, binding.bar5).forEachIndexed { i, bar ->
            bar.pivotX = 0f
            bar.scaleX = if (total > 0) (counts[i] ?: 0).toFloat() / total else 0f
        }
        binding.llReviewStars.removeAllViews()
        val starSize = resources.dp(16)
        repeat(5) { i ->
            binding.llReviewStars.addView(ImageView(this).apply {
                setImageResource(R.drawable.ic_star)
                imageTintList = ColorStateList.valueOf(Color.parseColor(if (i < avg.toInt()) "#51D3C0" else "#E0E0E0"))
            }, starSize, starSize)
        }
        binding.llReviewsList.removeAllViews()
        val reviews = body?.reviews.orEmpty()
        binding.tvReviewsEmpty.visibility = if (reviews.isEmpty()) View.VISIBLE else View.GONE
        reviews.forEach { review ->
            binding.llReviewsList.addView(TextView(this).apply {
                text = "${review.reviewerName ?: "Resident"}  ${"★".repeat(review.rating.coerceIn(0, 5))}" +
                    (review.comment?.takeIf { it.isNotBlank() }?.let { "\n$it" } ?: "")
                setTextColor(getColor(R.color.schedulink_text))
                setPadding(0, resources.dp(8), 0, resources.dp(8))
            })
        }
    }

    private fun showContact(admin: BarangayAdminContact?) {
        cachedContactName = admin?.fullName
        cachedContactAvatar = AvatarUtil.resolveUrl(admin?.profilePicture)
        contactNumber = admin?.contactNumber
        binding.tvDetailContactPerson.text = admin?.fullName ?: facility.barangayName ?: "Barangay office"
        binding.tvDetailContactEmail.text = admin?.email ?: ""
        binding.tvDetailContactNumberSub.text = admin?.contactNumber ?: "No contact number"
        AvatarUtil.loadInto(binding.ivContactAvatar, admin?.profilePicture)
    }

    override fun onDestroy() {
        calls.toList().forEach { it.cancel() }
        super.onDestroy()
    }

    companion object {
        /**
         * Book: opens BookingActivity for a first booking of [facility]. The facility travels
         * whole as FACILITY_DATA, which BookingActivity reads first; the loose extras are the
         * values it falls back to where a field of the facility is missing.
         */
        fun handleClick(
            activity: FacilityDetailActivity,
            facilityId: String,
            facility: Facility,
            barangayId: String,
            openTime: String,
            closeTime: String,
            view: View?
        ) {
            val intent = Intent(activity, BookingActivity::class.java)
            intent.putExtra("FACILITY_ID", facilityId)
            intent.putExtra("FACILITY_DATA", facility)
            intent.putExtra("BARANGAY_ID", barangayId)
            intent.putExtra("BARANGAY_NAME", facility.barangayName)
            intent.putExtra("FACILITY_NAME", facility.name)
            intent.putExtra("FACILITY_CAPACITY", facility.capacity ?: 0)
            intent.putExtra("FACILITY_PRICE", facility.price)
            intent.putExtra("RATE_TYPE", facility.rateType)
            intent.putExtra("FACILITY_OPEN", openTime)
            intent.putExtra("FACILITY_CLOSE", closeTime)
            intent.putExtra("IMAGE_URL", facility.imageUrl)
            activity.startActivity(intent)
            @Suppress("DEPRECATION")
            activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        }

        fun updateFavoriteIcon(activity: FacilityDetailActivity, isFavorite: Boolean) {
            activity.findViewById<FloatingActionButton>(R.id.btn_favorite_detail)
                ?.setImageResource(if (isFavorite) R.drawable.ic_heart else R.drawable.ic_heart_outline)
        }
    }
}
