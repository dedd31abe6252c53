/*
 * Holds a response status, a message and optional today and upcoming reservation lists, all
 * nullable.
 */
package com.example.schedulink

data class FacilityReservationsResponse(
    val status: String? = null,
    val today: List<FacilityReservationItem>? = null,
    val upcoming: List<FacilityReservationItem>? = null,
    val message: String? = null
)
