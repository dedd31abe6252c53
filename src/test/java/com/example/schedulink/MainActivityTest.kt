/*
 * Checks MainActivity's tabs against a test backend seeded with three facilities. It covers the
 * home feed with its chip and search requeries, the explore list with the barangay filter sheet,
 * which bookings the bookings tab keeps, the redirect when nobody is signed in and the refund
 * policy sheet. start() signs in, answers get_facilities.php plus any extra replies and builds the
 * activity. Tests then wait for the asynchronous loads, read row texts and inspect the recorded
 * requests and started intents.
 */
package com.example.schedulink

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The home feed, explore, bookings and profile tabs of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Two facilities are in barangay 3 and one is in barangay 4, with ratings of 4.5, 2.0 and 3.5,
     * so each home section keeps a different subset.
     */
    private val facilities = """[
        {"id": "1", "name": "Covered Court", "rating": 4.5, "barangay_id": "3", "price": "200"},
        {"id": "2", "name": "Function Hall", "rating": 2.0, "barangay_id": "3", "price": "500"},
        {"id": "3", "name": "Pool", "rating": 3.5, "barangay_id": "4", "price": "300", "capacity": 600}]"""

    private fun start(vararg replies: Pair<String, String>): MainActivity {
        signIn()
        TestBackend.answer("get_facilities.php" to facilities, *replies)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.list(id: Int) = findViewById<RecyclerView>(id)

    @Test
    fun homeFeedShowsFeaturedRecommendedNearbyAndRequeriesByChipAndSearch() {
        val main = start("get_facility_types.php" to """[{"id": "2", "type_name": "Basketball"}]""")
        val chips = main.findViewById<LinearLayout>(R.id.ll_categories)
        // Both the facility list and the category chips fill asynchronously.
        awaitUi { main.list(R.id.rv_facilities).adapter!!.itemCount > 0 && chips.childCount > 0 }

        // The featured pager holds all three facilities.
        assertEquals(3, main.findViewById<ViewPager2>(R.id.vp_featured).adapter!!.itemCount)
        // Recommended keeps Covered Court (4.5) and Pool (3.5) and leaves out Function Hall (2.0).
        assertEquals(listOf("Covered Court", "Pool"), main.list(R.id.rv_recommended).texts(R.id.tvRecommendedName))
        // The home list keeps the two facilities in barangay 3, the one the refund request below
        // also names, and leaves out Pool in barangay 4.
        assertEquals(listOf("Covered Court", "Function Hall"), main.list(R.id.rv_facilities).texts(R.id.facility_name))

        assertEquals(2, chips.childCount) // "All" first, then the types
        // The type chip requeries with the type's name, Basketball, whereas the category screen
        // sends the id.
        chips.getChildAt(1).performClick()
        assertEquals("/schedulink_api/get_facilities.php?user_id=5&type=Basketball",
            nextRequest("get_facilities.php") { "type" in it }.path)
        // The search action adds search=court and keeps the chosen type.
        main.findViewById<EditText>(R.id.et_home_search).apply { setText("court"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        assertEquals("/schedulink_api/get_facilities.php?user_id=5&type=Basketball&search=court",
            nextRequest("get_facilities.php") { "search" in it }.path)

        main.list(R.id.rv_facilities).rows()[0].performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(FacilityDetailActivity::class.java.name, detail.component!!.className)
        // The tapped facility is passed as a Parcelable under FACILITY_DATA.
        assertEquals("Covered Court", detail.getParcelableExtra("FACILITY_DATA", Facility::class.java)!!.name)
    }

    @Test
    fun exploreFromSeeAllFiltersByBarangayAndSearchesWithinIt() {
        val main = start("get_barangays.php" to """[{"id": "3", "barangay_name": "San Roque"}, {"id": "4", "barangay_name": "Malanday"}]""")
        // See all on the recommended section opens explore with all three facilities listed and
        // shows a toast.
        main.findViewById<View>(R.id.tv_see_all_recommended).performClick()
        assertEquals("Showing Top Rated Facilities", ShadowToast.getTextOfLatestToast())
        val count = main.findViewById<TextView>(R.id.tv_results_count)
        awaitUi { count.text == "3 facilities found" }
        awaitNetworkQuiet() // the barangays too

        // The sheet's barangay chips come from get_barangays.php, which is why the test waited for
        // the network above.
        main.findViewById<View>(R.id.btn_explore_filter_icon_container).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        val barangays = sheet.findViewById<ChipGroup>(R.id.cg_barangay)!!
        (0 until barangays.childCount).map { barangays.getChildAt(it) as Chip }.single { it.tag == "4" }.isChecked = true
        // The chip tagged "4" is checked, so applying the filter sends barangay=4.
        sheet.findViewById<View>(R.id.btn_apply_filter)!!.performClick()
        assertEquals("/schedulink_api/get_facilities.php?user_id=5&barangay=4", nextRequest("get_facilities.php") { "barangay" in it }.path)
        awaitUi { count.text == "1 facilities found" }
        assertEquals(listOf("Pool"), main.list(R.id.rv_explore_facilities).texts(R.id.tv_facility_name))

        // The search applies on top of the barangay filter. Pool does not contain "court", so
        // nothing is left and the empty state shows.
        main.findViewById<EditText>(R.id.et_explore_search).apply { setText("court"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        awaitUi { count.text == "0 facilities found" }
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_no_results_explore).visibility)
    }

    @Test
    fun bookingsTabHidesClosedAndPastRatedBookings() {
        // One day in milliseconds, used to place each booking a day before or after now.
        val day = 86_400_000L
        val now = System.currentTimeMillis()
        val main = start("get_bookings.php" to """[
            {"id": "1", "facility_name": "A", "status": "Pending", "timestamp": ${now + day}},
            {"id": "2", "facility_name": "B", "status": "Cancelled", "timestamp": ${now + day}},
            {"id": "3", "facility_name": "C", "status": "Rejected", "timestamp": ${now + day}},
            {"id": "4", "facility_name": "D", "status": "Expired", "timestamp": ${now - day}},
            {"id": "5", "facility_name": "E", "status": "Approved", "timestamp": ${now - day}, "is_rated": 1},
            {"id": "6", "facility_name": "F", "status": "Approved", "timestamp": ${now - day}, "is_rated": 0},
            {"id": "7", "facility_name": "G", "status": "Approved", "timestamp": ${now + day}, "is_rated": 1}]""")
        main.findViewById<View>(R.id.nav_bookings).performClick()
        val list = main.list(R.id.rv_bookings)
        awaitUi { list.adapter!!.itemCount > 0 }

        // Three bookings stay: A (pending, upcoming), F (approved, past, unrated) and G (approved,
        // upcoming). The cancelled, rejected and expired bookings and the past, rated E are
        // hidden.
        assertEquals(listOf("A", "F", "G"), list.texts(R.id.tvBookingFacilityName).sorted())
        // Rows are found by name, because their order is not checked.
        list.rows().first { it.findViewById<TextView>(R.id.tvBookingFacilityName)?.text == "A" }.performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(BookingDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("1", detail.getParcelableExtra("BOOKING_DATA", Booking::class.java)!!.id)
    }

    @Test
    fun aSignedOutStartGoesToTheLandingScreen() {
        // signIn is not called, so no user id is stored.
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling the main looper runs posted work before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LandingActivity::class.java.name, shadowOf(screen.get()).nextStartedActivity.component!!.className)
        screen.pause().stop().destroy()
    }

    @Test
    fun refundPolicySheetShowsTheBarangaysNote() {
        val note = "Cancel at least 72 hours before for a full refund."
        val main = start("get_refund_policy.php" to """{"status": "success", "note": "$note"}""")
        main.findViewById<View>(R.id.nav_profile).performClick()
        main.findViewById<View>(R.id.btnRefundPolicy).performClick()
        // The sheet is already showing when its body view is looked up, before the policy text
        // arrives.
        val body = (ShadowDialog.getLatestDialog() as BottomSheetDialog).findViewById<TextView>(R.id.tv_policy_body)!!
        // The request names barangay 3, the signed-in user's barangay.
        assertEquals("/schedulink_api/get_refund_policy.php?barangay_id=3", nextRequest("get_refund_policy.php").path)
        // The note appears word for word once the reply has been handled.
        awaitUi { body.text == note }
    }
}
