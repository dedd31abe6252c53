/*
 * Gson-mapped refund policy values; fields absent from the JSON stay null, and service_fee_method
 * maps to serviceFeeMethod.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class RefundPolicyData(
    val full_refund_hours: Int? = null,
    val partial_refund_percentage: Float? = null,
    val partial_refund_hours: Int? = null,
    val no_refund_hours: Int? = null,
    val service_fee: Float? = null,
    @SerializedName("service_fee_method") val serviceFeeMethod: String? = null
)
