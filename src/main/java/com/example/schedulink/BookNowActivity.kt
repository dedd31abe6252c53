/*
 * Shows a booking landing screen with a grid of facility categories and a short list of suggested
 * facilities, both loaded from the API. onCreate sets up insets, grid spans and both adapters with
 * empty lists, then starts the two fetches, and each successful response replaces its adapter's
 * data. Tapping an item opens a detail or category screen through intent extras. Pending calls are
 * kept in fields so that a refetch or onDestroy can cancel them.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BookNowActivity : AppCompatActivity() {

    private lateinit var rvQuickCategories: RecyclerView
    private lateinit var rvSuggested: RecyclerView
    
    private lateinit var categoryAdapter: CategoryAdapter
    private lateinit var exploreAdapter: ExploreAdapter
    
    private var suggestedCall: Call<List<Facility>>? = null
    private var typesCall: Call<List<FacilityType>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_book_now)
        findViewById<View>(R.id.book_now_root).applyResponsiveInsets(bottom = true)

        // Only the header takes the system bar top inset as padding, while the root view handles
        // the bottom; the insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.header)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(top = systemBars.top)
            insets
        }

        findViewById<View>(R.id.btn_back).setOnClickListener { finish() }

        rvQuickCategories = findViewById(R.id.rv_quick_categories)
        rvSuggested = findViewById(R.id.rv_suggested)

        // Column counts are computed by ResponsiveUi from this context rather than fixed here.
        rvQuickCategories.layoutManager = GridLayoutManager(this, ResponsiveUi.categoryGridSpan(this))
        rvSuggested.layoutManager = GridLayoutManager(this, ResponsiveUi.facilityListSpan(this))
        ResponsiveUi.constrainWidth(findViewById(R.id.book_now_content), R.dimen.content_max_width)

        val sharedPreferences = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        // This stays null when no user id is stored, and it is handed to ExploreAdapter as is.
        val currentUserId = sharedPreferences.getString("user_id", null)

        // The adapter starts empty until fetchSuggestedFacilities fills it; the second click
        // argument is ignored.
        exploreAdapter = ExploreAdapter(emptyList(), currentUserId) { facility, _ ->
            val intent = Intent(this, FacilityDetailActivity::class.java)
            intent.putExtra("FACILITY_DATA", facility)
            startActivity(intent)
        }
        rvSuggested.adapter = exploreAdapter

        // The detail screen receives the category's id and type_name under the CATEGORY_ID and
        // CATEGORY_NAME keys.
        categoryAdapter = CategoryAdapter(emptyList()) { category ->
            val intent = Intent(this, CategoryFacilitiesActivity::class.java).apply {
                putExtra("CATEGORY_ID", category.id)
                putExtra("CATEGORY_NAME", category.type_name)
            }
            startActivity(intent)
        }
        rvQuickCategories.adapter = categoryAdapter

        fetchSuggestedFacilities()
        fetchCategories()
    }

    override fun onDestroy() {
        // Cancelling here stops either request from delivering a callback after the activity is
        // gone.
        suggestedCall?.cancel()
        typesCall?.cancel()
        super.onDestroy()
    }

    private fun fetchSuggestedFacilities() {
        // Any earlier request is cancelled first, so only the latest response can update the
        // adapter.
        suggestedCall?.cancel()
        suggestedCall = RetrofitClient.instance.getFacilities()
        suggestedCall?.enqueue(object : Callback<List<Facility>> {
            override fun onResponse(call: Call<List<Facility>>, response: Response<List<Facility>>) {
                // Skips UI updates once the activity is closing, because a response can arrive
                // after that point.
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful && response.body() != null) {
                    // Only the first five facilities are shown; for example, a list of 12 shows 5
                    // and a list of 3 shows all 3.
                    exploreAdapter.updateData(response.body()!!.take(5))
                }
            }
            // Failures are dropped silently, so the list keeps its previous contents, which are
            // empty on first load.
            override fun onFailure(call: Call<List<Facility>>, t: Throwable) {}
        })
    }

    private fun fetchCategories() {
        typesCall?.cancel()
        typesCall = RetrofitClient.instance.getFacilityTypes()
        typesCall?.enqueue(object : Callback<List<FacilityType>> {
            override fun onResponse(call: Call<List<FacilityType>>, response: Response<List<FacilityType>>) {
                if (isFinishing || isDestroyed) return
                if (response.isSuccessful && response.body() != null) {
                    // Removes the category named exactly "All" by a case-sensitive match; every
                    // other type is shown.
                    categoryAdapter.updateData(response.body()!!.filter { it.type_name != "All" })
                }
            }
            override fun onFailure(call: Call<List<FacilityType>>, t: Throwable) {}
        })
    }
}
