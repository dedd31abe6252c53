/*
 * Follows a category tap from BookNowActivity to the list of facilities of that type. The test
 * seeds the facility types and the facilities, checks the category grid and taps the first
 * category. Robolectric only records the activity being started, so the test then builds
 * CategoryFacilitiesActivity itself from the captured intent. Finally it checks the type filter
 * sent to the server and the local search box.
 */
package com.example.schedulink

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** BookNowActivity's category grid to the facilities of one type on CategoryFacilitiesActivity. */
@RunWith(RobolectricTestRunner::class)
class CategoryBrowseTest {

    @Test
    fun aCategoryTapListsThatTypesFacilities() {
        signIn()
        TestBackend.answer(
            "get_facility_types.php" to """[{"id": "1", "type_name": "All"}, {"id": "2", "type_name": "Basketball"},
                {"id": "3", "type_name": "Swimming"}]""",
            "get_facilities.php" to """[{"id": "7", "name": "Covered Court", "rating": 4.5}, {"id": "8", "name": "Open Court"}]"""
        )
        val bookNow = Robolectric.buildActivity(BookNowActivity::class.java).setup().get()
        val grid = bookNow.findViewById<RecyclerView>(R.id.rv_quick_categories)
        awaitUi { grid.adapter!!.itemCount > 0 }
        // The server's "All" type is not shown as a category, so the grid starts at Basketball.
        assertEquals(listOf("Basketball", "Swimming"), grid.texts(R.id.tv_category_name))

        grid.rows()[0].performClick()
        val intent = shadowOf(bookNow).nextStartedActivity
        assertEquals(CategoryFacilitiesActivity::class.java.name, intent.component!!.className)
        // The category id and name travel as string extras: CATEGORY_ID "2" for Basketball.
        assertEquals("2", intent.getStringExtra("CATEGORY_ID"))
        assertEquals("Basketball", intent.getStringExtra("CATEGORY_NAME"))

        // This clears the requests recorded so far, so the ones checked next come from the new
        // screen.
        TestBackend.takeRequests()
        val page = Robolectric.buildActivity(CategoryFacilitiesActivity::class.java, intent).setup().get()
        // The type is sent as its id (type=2), together with the signed-in user's id.
        assertEquals("/schedulink_api/get_facilities.php?user_id=5&type=2", nextRequest("get_facilities.php") { "type" in it }.path)
        val list = page.findViewById<RecyclerView>(R.id.rv_facilities)
        awaitUi { list.adapter!!.itemCount > 0 }
        assertEquals(listOf("Covered Court", "Open Court"), list.texts(R.id.tv_facility_name))

        // The assertion right after setText has no wait, so the search filters the loaded list.
        // "open" matches "Open Court" but not "Covered Court", so the match ignores case.
        page.findViewById<EditText>(R.id.et_search).setText("open")
        assertEquals(listOf("Open Court"), list.texts(R.id.tv_facility_name))
    }
}
