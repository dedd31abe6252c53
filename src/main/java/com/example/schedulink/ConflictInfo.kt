package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * Conflict information from the booking API
 */
data class ConflictInfo(
    @SerializedName(value = "booker_id", alternate = ["user_id", "userId", "id", "bookerId"])
    val booker_id: String?,
    @SerializedName(value = "booker_name", alternate = ["full_name", "user_name", "bookerName", "name"])
    val booker_name: String?,
    val start_time: String?,
    val end_time: String?
)
