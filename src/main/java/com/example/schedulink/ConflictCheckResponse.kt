package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * Response from conflict check API
 */
data class ConflictCheckResponse(
    val status: String,
    val has_conflict: Boolean,
    val message: String,
    val conflict: ConflictInfo? = null,
    @SerializedName("is_closed_day") val isClosedDay: Boolean = false,
    val code: String? = null
)
