/*
 * Handles the reply of a start-chat call made from FacilityDetailActivity. Nothing happens once
 * the activity is finishing or destroyed, so no toast or screen appears for a closed page. A reply
 * is usable only when it is 2xx with a body whose status is "success" and which carries a
 * thread_id.
 */
package com.example.schedulink

import android.content.Intent
import android.widget.Toast

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// Opens the chat thread once the server has started it, otherwise shows the error.
class FacilityDetailChatCallback(
    private val facilityActivity: FacilityDetailActivity,
    private val barangayId: String
) : Callback<MobileStartChatResponse> {
    override fun onResponse(
        call: Call<MobileStartChatResponse>,
        response: Response<MobileStartChatResponse>
    ) {
        if (facilityActivity.isFinishing || facilityActivity.isDestroyed) return
        val body = response.body()
        if (!response.isSuccessful || body == null
                || "success" != body.status
                || body.thread_id == null) {
            Toast.makeText(
                facilityActivity,
                body?.message ?: "Cannot start chat.",
                Toast.LENGTH_SHORT
            )
                .show()
        } else {
            val intent = Intent(facilityActivity, ChatActivity::class.java)
            // thread_id was checked non-null above, so the !! cannot throw here; toLong stores it
            // as a Long extra.
            intent.putExtra("thread_id", body.thread_id!!.toLong())
            intent.putExtra("barangay_id", barangayId)
            intent.putExtra(
                "title",
                facilityActivity.cachedContactName ?: "Barangay")
            intent.putExtra("avatar_url", facilityActivity.cachedContactAvatar ?: "")
            facilityActivity.startActivity(intent)
        }
    }

    override fun onFailure(call: Call<MobileStartChatResponse>, t: Throwable) {
        // A canceled call also stays silent, so cancelling the request on purpose shows no network
        // error.
        if (facilityActivity.isFinishing || facilityActivity.isDestroyed || call.isCanceled) return
        Toast.makeText(
            facilityActivity,
            "Network error: " + t.message,
            Toast.LENGTH_SHORT
        )
            .show()
    }
}
