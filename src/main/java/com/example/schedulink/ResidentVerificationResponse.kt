/*
 * Gson maps a resident-verification JSON reply onto this class: only status is required, and the
 * snake_case keys fill optional nullable fields.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class ResidentVerificationResponse(
    val status: String,
    @SerializedName("verification_status")
    val verificationStatus: String? = null,
    @SerializedName("is_verified_resident")
    val isVerifiedResident: Boolean? = null,
    @SerializedName("discount_percent")
    val discountPercent: Float? = null,
    val message: String? = null
)
