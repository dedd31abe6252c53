package com.example.schedulink

import android.view.View

// Forwards the click, together with the captured values, to the activity's handler.
class FacilityDetailClickListener(
    private val activity: FacilityDetailActivity,
    private val text1: String,
    private val facility: Facility,
    private val text2: String,
    private val text3: String,
    private val text4: String
) : View.OnClickListener {
    /**
     * Every captured value is handed over as is; the activity's handleClick decides what the click
     * does.
     */
    override fun onClick(view: View?) {
        FacilityDetailActivity.handleClick(
            activity, text1, facility, text2, text3, text4, view)
    }
}
