package com.example.schedulink

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

// TODO(issue 7): the facility detail screen (activity_facility_detail); extra FACILITY_DATA.
class FacilityDetailActivity : AppCompatActivity() {

    // The barangay contact shown on the chat screen that FacilityDetailChatCallback opens.
    var cachedContactName: String? = null
    var cachedContactAvatar: String? = null

    companion object {
        fun handleClick(
            activity: FacilityDetailActivity,
            text1: String,
            facility: Facility,
            text2: String,
            text3: String,
            text4: String,
            view: View?
        ) {
            // TODO(issue 7): what a click with these captured values does.
        }

        fun updateFavoriteIcon(activity: FacilityDetailActivity, isFavorite: Boolean) {
            activity.findViewById<FloatingActionButton>(R.id.btn_favorite_detail)
                ?.setImageResource(if (isFavorite) R.drawable.ic_heart else R.drawable.ic_heart_outline)
        }
    }
}
