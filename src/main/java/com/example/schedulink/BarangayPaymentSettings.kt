/*
 * Gson-mapped payment account details for a barangay, with snake_case JSON keys bound to camelCase
 * properties and isConfigured defaulting to false.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class BarangayPaymentSettings(
    @SerializedName("gcash_number") val gcashNumber: String? = null,
    @SerializedName("gcash_name") val gcashName: String? = null,
    @SerializedName("maya_number") val mayaNumber: String? = null,
    @SerializedName("maya_name") val mayaName: String? = null,
    val instructions: String? = null,
    @SerializedName("is_configured") val isConfigured: Boolean = false
)
