/*
 * One facility review with an id and a rating; the comment, reviewer name, picture and timestamp
 * are nullable and come from snake_case JSON keys.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class FacilityReview(
    val id: String,
    val rating: Int,
    val comment: String?,
    @SerializedName("reviewer_name") val reviewerName: String?,
    @SerializedName("profile_picture") val profilePicture: String?,
    @SerializedName("created_at") val createdAt: String?
)
