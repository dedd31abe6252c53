package com.example.schedulink

import com.google.gson.annotations.SerializedName

// ── Facility Reservations ──

data class FacilityReservationItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("booker_name") val bookerName: String? = null,
    @SerializedName("start_time") val startTime: String? = null,
    @SerializedName("end_time") val endTime: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("reservation_type") val reservationType: String? = null,
    @SerializedName("priority_level") val priorityLevel: String? = null,
    @SerializedName("booking_date") val bookingDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null,
    @SerializedName("booking_date_label") val bookingDateLabel: String? = null,
    @SerializedName("end_date_label") val endDateLabel: String? = null,
    @SerializedName("is_live") val isLive: Boolean = false
)
