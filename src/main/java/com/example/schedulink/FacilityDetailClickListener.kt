package com.example.schedulink

import android.view.View

// Forwards the click, together with the captured values, to the activity's handler.
class FacilityDetailClickListener(
    private val activity: FacilityDetailActivity,
    private val facilityId: String,
    private val facility: Facility,
    private val barangayId: String,
    private val openTime: String,
    private val closeTime: String
) : View.OnClickListener {
    /**
     * Every captured value is handed over as is; the activity's handleClick decides what the click
     * does.
     */
    override fun onClick(view: View?) {
        FacilityDetailActivity.handleClick(
            activity, facilityId, facility, barangayId, openTime, closeTime, view)
    }
}
