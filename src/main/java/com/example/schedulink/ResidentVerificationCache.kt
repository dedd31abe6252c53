/*
 * Keeps the user's resident-verification status, verified flag and discount percent in the
 * "schedulink_prefs" SharedPreferences file. sync fetches these values from the server and writes
 * them through save only on a "success" reply, so a failed request leaves the previous values in
 * place. The readers return defaults when nothing was saved: false, "not_verified" and 0.
 */
package com.example.schedulink

import android.content.Context

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ResidentVerificationCache {
    /**
     * onComplete runs exactly once on every path (a blank user id, any response, or a network
     * failure), so callers can wait on it without hanging.
     */
    fun sync(context: Context, userId: String?, barangayId: String? = null, onComplete: (() -> Unit)? = null) {
        if (userId.isNullOrBlank()) {
            onComplete?.invoke()
            return
        }
        RetrofitClient.instance.getResidentVerification(userId, barangayId)
            .enqueue(object : Callback<ResidentVerificationResponse> {
                override fun onResponse(
                    call: Call<ResidentVerificationResponse>,
                    response: Response<ResidentVerificationResponse>
                ) {
                    val body = response.body()
                    if (response.isSuccessful && body?.status == "success") {
                        save(context, body)
                    }
                    onComplete?.invoke()
                }

                override fun onFailure(call: Call<ResidentVerificationResponse>, t: Throwable) {
                    onComplete?.invoke()
                }
            })
    }

    /**
     * Missing fields are stored as "not_verified", false and 0; the verified flag comes only from
     * isVerifiedResident, not from the status string.
     */
    fun save(context: Context, body: ResidentVerificationResponse) {
        val prefs = context.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        prefs.edit()
            .putString(KEY_STATUS, body.verificationStatus ?: "not_verified")
            .putBoolean(KEY_IS_VERIFIED, body.isVerifiedResident == true)
            .putFloat(KEY_DISCOUNT_PERCENT, body.discountPercent ?: 0f)
            .apply()
    }

    fun isVerified(context: Context): Boolean {
        return context.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getBoolean(KEY_IS_VERIFIED, false)
    }

    fun status(context: Context): String {
        return context.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getString(KEY_STATUS, "not_verified") ?: "not_verified"
    }

    fun discountPercent(context: Context): Float {
        return context.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            .getFloat(KEY_DISCOUNT_PERCENT, 0f)
    }

    /**
     * Matching ignores case, so "VERIFIED" gives "Verified Resident"; any unknown value reads as
     * "Not Verified".
     */
    fun statusLabel(status: String): String {
        return when (status.lowercase()) {
            "verified" -> "Verified Resident"
            "pending" -> "Pending Review"
            "rejected" -> "Rejected"
            else -> "Not Verified"
        }
    }

    const val KEY_STATUS = "resident_verification_status"
    const val KEY_IS_VERIFIED = "is_verified_resident"
    const val KEY_DISCOUNT_PERCENT = "resident_discount_percent"
}
