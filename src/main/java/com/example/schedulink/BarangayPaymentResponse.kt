/*
 * Gson-mapped reply for a barangay payment lookup; every field except status may be absent and
 * then stays null.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class BarangayPaymentResponse(
    val status: String,
    @SerializedName("barangay_id") val barangayId: String? = null,
    @SerializedName("barangay_name") val barangayName: String? = null,
    val payment: BarangayPaymentSettings? = null,
    val message: String? = null
)
