/*
 * Plain record for a facility type: its id, name and optional icon.
 */
package com.example.schedulink

data class FacilityType(
    val id: String,
    val type_name: String,
    val icon: String?
)
