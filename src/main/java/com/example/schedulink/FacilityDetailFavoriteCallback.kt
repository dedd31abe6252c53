/*
 * Undoes a favorite toggle on the detail screen when the toggle request fails. A non-2xx reply, a
 * missing body, a status other than "success", or a network error flips facility.isFavorite back
 * and repaints the icon through updateFavoriteIcon. Nothing runs once the activity is finishing or
 * destroyed, and a canceled call is ignored.
 */
package com.example.schedulink

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FacilityDetailFavoriteCallback(
    private val facilityActivity: FacilityDetailActivity,
    private val facility: Facility
) : Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (facilityActivity.isFinishing || facilityActivity.isDestroyed) {
            return
        }
        if (!response.isSuccessful || response.body()?.status != "success") {
            // Revert on failure
            facility.isFavorite = !facility.isFavorite
            FacilityDetailActivity.updateFavoriteIcon(
                facilityActivity, facility.isFavorite)
        }
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        if (facilityActivity.isFinishing
                || facilityActivity.isDestroyed
                || call.isCanceled) {
            return
        }
        // Revert on error
        facility.isFavorite = !facility.isFavorite
        FacilityDetailActivity.updateFavoriteIcon(
            facilityActivity, facility.isFavorite)
    }
}
