/*
 * Wraps a required status with an optional summary line and an optional list of
 * FacilityScheduleDay entries.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class FacilityScheduleResponse(
    val status: String,
    @SerializedName("schedule_summary") val scheduleSummary: String?,
    @SerializedName("weekly_schedule") val weeklySchedule: List<FacilityScheduleDay>?
)
