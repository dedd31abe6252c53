/*
 * Gson-mapped booked date, with an optional priority level read from priority_level.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class BookedDateInfo(
    @SerializedName("date") val date: String,
    @SerializedName("priority_level") val priorityLevel: String? = null
)
