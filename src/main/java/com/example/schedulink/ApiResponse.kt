/*
 * Models a server reply; Gson maps the JSON keys profile_picture and booking_id onto camelCase
 * properties.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * The optional fields default to null when the reply omits them.
 */
data class ApiResponse(
    val status: String,
    val message: String,
    val code: String? = null,
    @SerializedName("profile_picture") val profilePicture: String? = null,
    @SerializedName("booking_id") val bookingId: String? = null
)
