/*
 * One day of a weekly schedule, read from snake_case JSON keys; isOpen is held as an Int, and both
 * labels may be null.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class FacilityScheduleDay(
    @SerializedName("day_of_week") val dayOfWeek: Int = 0,
    @SerializedName("day_label") val dayLabel: String? = null,
    @SerializedName("is_open") val isOpen: Int = 0,
    @SerializedName("hours_label") val hoursLabel: String? = null
)
