/*
 * Checks FacilityDetailActivity for one facility: its own fields, the sections filled from five
 * endpoints, the call and chat buttons, the favourite toggle, the gallery viewer and the hand-off
 * to booking. The replies array answers each endpoint. open() starts the screen with the facility
 * as a Parcelable extra and waits until every section is filled, and tests then read the views
 * through view binding. Clicks are checked through the intents Robolectric records instead of
 * other screens being launched.
 */
package com.example.schedulink

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.viewpager2.widget.ViewPager2
import com.example.schedulink.databinding.ActivityFacilityDetailBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The facility detail screen and its way into a booking. */
@RunWith(RobolectricTestRunner::class)
class FacilityDetailActivityTest {

    /**
     * The fields are in the form the screen formats. For example, price 1500 with rateType
     * per_hour shows as "₱1500 / hour", and 08:00:00 to 22:00:00 shows as "8:00 AM – 10:00 PM".
     */
    private val court = Facility(id = "7", name = "Covered Court", price = "1500", rateType = "per_hour",
        capacity = 80, barangayId = "3", barangayName = "San Roque", openTime = "08:00:00", closeTime = "22:00:00")
    /**
     * This absolute URL on the test server sits beside a relative path in the gallery reply, so
     * the viewer test can tell which of the two is expanded.
     */
    private val photo = TestBackend.server.url("/uploads/gallery/b.jpg").toString()

    /**
     * Each key names an endpoint, one of them with its action query, and each value is the raw
     * JSON body. Today's reservations hold two entries, one of them marked is_live.
     */
    private val replies = arrayOf(
        "get_facility_schedule.php" to """{"status": "success", "schedule_summary": "Open Mon–Sat",
            "weekly_schedule": [{"day_of_week": 0, "day_label": "Sunday", "is_open": 0, "hours_label": "Closed"},
            {"day_of_week": 1, "day_label": "Monday", "is_open": 1, "hours_label": "8:00 AM – 10:00 PM"}]}""",
        "get_facility_reservations.php" to """{"status": "success", "upcoming": [], "today": [
            {"booker_name": "Ana", "start_time": "09:00:00", "end_time": "11:00:00", "status": "Approved"},
            {"booker_name": "Ben", "start_time": "13:00:00", "end_time": "15:00:00", "status": "Pending", "is_live": true}]}""",
        "get_facility_ratings.php" to """{"status": "success", "stats": {"average": 4.5, "total": 2, "star_5": 1, "star_4": 1},
            "reviews": [{"id": "1", "rating": 5, "reviewer_name": "Carla", "comment": "Clean court"}]}""",
        "get_barangay_admin.php" to """{"status": "success", "admin": {"full_name": "Kap. Dela Cruz",
            "contact_number": "09171234567"}}""",
        "get_facility_gallery.php" to """{"status": "success", "images": [{"image_path": "uploads/gallery/a.jpg"},
            {"image_path": "$photo"}]}""",
        "messages_mobile.php?action=start" to """{"status": "success", "thread_id": 12}"""
    )

    /** Opens the screen for [court] as user 5, once every section has its answer. */
    private fun open(vararg more: Pair<String, String>): Pair<FacilityDetailActivity, ActivityFacilityDetailBinding> {
        val app = RuntimeEnvironment.getApplication()
        signIn()
        // The extra replies are passed after the shared ones, so a test can add an endpoint such
        // as toggle_favorite.php.
        TestBackend.answer(*replies, *more)
        val intent = Intent(app, FacilityDetailActivity::class.java).putExtra("FACILITY_DATA", court)
        val activity = Robolectric.buildActivity(FacilityDetailActivity::class.java, intent).setup().get()
        // The binding is attached to the content view's root, so the test reads the very views the
        // activity shows.
        val b = ActivityFacilityDetailBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Each condition matches one reply: two days of hours, today's reservations, one review,
        // the contact name and two gallery images.
        awaitUi {
            b.llOperatingHours.childCount == 2 && b.llTodayReservations.childCount > 0 && b.llReviewsList.childCount == 1 &&
                b.tvDetailContactPerson.text.isNotEmpty() && b.rvGallery.adapter!!.itemCount == 2
        }
        return activity to b
    }

    private fun text(row: View, id: Int) = row.findViewById<TextView>(id).text.toString()

    /**
     * Robolectric records which resource the heart drawable came from, so the filled and outline
     * states can be compared by resource id.
     */
    private fun heart(b: ActivityFacilityDetailBinding) = shadowOf(b.btnFavoriteDetail.drawable).createdFromResId

    @Test
    fun showsTheFacilityWhatTheServerAnswersAndOpensCallAndChat() {
        val (activity, b) = open()
        assertEquals("Covered Court", b.tvDetailName.text.toString())
        assertEquals("₱1500 / hour", b.tvDetailPrice.text.toString())
        assertEquals("Up to 80 people", b.tvFeatureCapacity.text.toString())
        // The feature line shows the open and close times in 12-hour form.
        assertEquals("8:00 AM – 10:00 PM", b.tvFeatureHours.text.toString())
        assertEquals("Open Mon–Sat", b.tvHoursSummary.text.toString())
        val sunday = b.llOperatingHours.getChildAt(0)
        // Sunday has is_open 0, so its badge reads Closed.
        assertEquals("Sunday Closed", text(sunday, R.id.tv_hours_day) + " " + text(sunday, R.id.tv_hours_badge))
        // The live reservation comes first; the badge counts both of today's.
        assertEquals("Ben", text(b.llTodayReservations.getChildAt(0), R.id.tv_reservation_name))
        assertEquals("2", b.tvTodayReservationCount.text.toString())
        // The average comes from stats (4.5 over two ratings), not from the single review listed.
        assertEquals("4.5", b.tvReviewAvg.text.toString())
        assertEquals("Kap. Dela Cruz", b.tvDetailContactPerson.text.toString())

        b.btnCall.performClick()
        // The call button starts the dialer at once with a tel: URI built from the admin's contact
        // number.
        assertEquals("tel:09171234567", shadowOf(activity).nextStartedActivity.dataString)
        b.btnChat.performClick()
        var chat: Intent? = null
        // Chat first asks messages_mobile.php to start a thread, so the intent appears only after
        // the reply. It is kept in chat because reading nextStartedActivity removes it.
        awaitUi { shadowOf(activity).nextStartedActivity?.also { chat = it } != null }
        assertEquals(ChatActivity::class.java.name, chat!!.component!!.className)
        // thread_id 12 from the reply is passed as a Long extra.
        assertEquals(12L, chat!!.getLongExtra("thread_id", 0))
        assertEquals("Kap. Dela Cruz", chat!!.getStringExtra("title"))
    }

    @Test
    fun heartTogglesStaysOnSuccessAndRevertsOnAnError() {
        val (_, b) = open("toggle_favorite.php" to """{"status": "success"}""")
        assertEquals(R.drawable.ic_heart_outline, heart(b))
        b.btnFavoriteDetail.performClick()
        // The icon flips on the click itself, before the server answers.
        assertEquals(R.drawable.ic_heart, heart(b))
        settle()
        // After the success reply, the filled heart stays.
        assertEquals(R.drawable.ic_heart, heart(b))
        // The toggle posts the user and facility ids form-encoded.
        assertEquals("user_id=5&facility_id=7",
            TestBackend.takeRequests().single { it.path!!.endsWith("toggle_favorite.php") }.body.readUtf8())

        // The shared replies are set again, this time together with an error for the toggle.
        TestBackend.answer(*replies, "toggle_favorite.php" to """{"status": "error", "message": "Try again"}""")
        b.btnFavoriteDetail.performClick()
        // The icon flips to outline at once, and after the error reply is delivered it is back to
        // filled.
        assertEquals(R.drawable.ic_heart_outline, heart(b))
        settle()
        assertEquals(R.drawable.ic_heart, heart(b))
    }

    /** Waits until no API call is running, then delivers its callback. */
    private fun settle() {
        // runningCallsCount counts the calls in flight on the shared OkHttp client; idling the
        // main looper then runs the callback posted there.
        awaitUi { RetrofitClient.httpClient.dispatcher.runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun galleryTapOpensTheViewerAtThatImage() {
        val (activity, b) = open()
        // The gallery sits on tab 1, and its second item may not be laid out yet, so the test
        // waits for its view holder.
        b.tabLayout.getTabAt(1)!!.select()
        awaitUi { b.rvGallery.findViewHolderForAdapterPosition(1) != null }
        b.rvGallery.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val viewer = shadowOf(activity).nextStartedActivity
        assertEquals(GalleryViewerActivity::class.java.name, viewer.component!!.className)
        val images = viewer.getStringArrayListExtra(GalleryViewerActivity.EXTRA_IMAGES)!!
        // The relative path is expanded through ApiConfig.assetUrl, while the absolute URL passes
        // unchanged.
        assertEquals(listOf(ApiConfig.assetUrl("uploads/gallery/a.jpg"), photo), images)
        // The tapped position, 1, is passed as the start index.
        assertEquals(1, viewer.getIntExtra(GalleryViewerActivity.EXTRA_INDEX, -1))
        val pager = Robolectric.buildActivity(GalleryViewerActivity::class.java, viewer).setup().get()
            .findViewById<ViewPager2>(R.id.vp_gallery)
        // Building the viewer from the captured intent shows that the pager opens at that index.
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun bookOpensBookingForThisFacility() {
        val (activity, b) = open()
        b.btnBookNow.performClick()
        val booking = shadowOf(activity).nextStartedActivity
        assertEquals(BookingActivity::class.java.name, booking.component!!.className)
        // The whole facility is passed on, and its id, barangay id, capacity and opening time also
        // go as separate extras.
        assertEquals(court, booking.getParcelableExtra("FACILITY_DATA", Facility::class.java))
        assertEquals("7", booking.getStringExtra("FACILITY_ID"))
        assertEquals("3", booking.getStringExtra("BARANGAY_ID"))
        assertEquals(80, booking.getIntExtra("FACILITY_CAPACITY", 0))
        assertEquals("08:00:00", booking.getStringExtra("FACILITY_OPEN"))
    }
}
