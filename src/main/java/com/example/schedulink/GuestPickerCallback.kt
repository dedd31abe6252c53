/*
 * Turns a facility search response into a tappable list of guest-capacity options inside a bottom
 * sheet. On a successful response with a body, capacities are extracted, deduplicated and sorted.
 * They become labels after a fixed "Any Capacity" entry and are shown through an inline adapter on
 * the given RecyclerView. Tapping a label copies it into a text view on the activity, sets the
 * activity's selectedCapacityRange and dismisses the dialog. Any other outcome leaves the list
 * untouched.
 */
package com.example.schedulink

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Handles the result of the facility capacity search.
 * Dynamically builds the range selection list based on actual available room sizes.
 */
class GuestPickerCallback(
    private val capacityList: RecyclerView,
    private val activity: MainActivity,
    private val dialog: BottomSheetDialog
) : Callback<List<Facility>> {
    
    override fun onResponse(call: Call<List<Facility>>, response: Response<List<Facility>>) {
        if (response.isSuccessful && response.body() != null) {
            val facilities = response.body()!!
            // Going through toString lets capacity be any type, and values that are not whole
            // numbers are dropped, so capacities 50, 200, 50 and null give [50, 200].
            val capacities = facilities.mapNotNull { it.capacity?.toString()?.toIntOrNull() }
                .distinct()
                .sorted()
            
            val labels = mutableListOf("Any Capacity")
            
            // Below 500 each size is listed as-is; the largest size (or anything from 500 up) gets a "+"
            capacities.forEachIndexed { index, cap ->
                val label = when {
                    // For [50, 200, 600] this yields "50 Guests", "200 Guests" and "600+ Guests",
                    // and the last entry always gets the plus.
                    cap < 500 && index != capacities.lastIndex -> "$cap Guests"
                    else -> "$cap+ Guests"
                }
                labels.add(label)
            }
            
            capacityList.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val tv = TextView(activity).apply {
                        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        setPadding(40, 40, 40, 40)
                        textSize = 16f
                        setTextColor(Color.DKGRAY)
                    }
                    return object : RecyclerView.ViewHolder(tv) {}
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = labels[position]
                    holder.itemView.setOnClickListener {
                        val selection = labels[position]
                        activity.findViewById<TextView>(R.id.tv_selected_guests_explore).text = selection
                        
                        if (selection == "Any Capacity") {
                            activity.selectedCapacityRange = listOf(0f, 500f)
                        } else {
                            // Only the digits are kept, so "200+ Guests" gives a range of 0 to
                            // 200, and the lower bound is always 0.
                            val numStr = selection.replace(Regex("[^0-9]"), "")
                            val max = numStr.toFloatOrNull() ?: 0f
                            activity.selectedCapacityRange = listOf(0f, max)
                        }
                        dialog.dismiss()
                    }
                }
                override fun getItemCount() = labels.size
            }
        }
    }
    /**
     * Network failures are ignored, leaving the list as it was.
     */
    override fun onFailure(call: Call<List<Facility>>, t: Throwable) {}
}
