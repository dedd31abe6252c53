/*
 * Wraps a status string with an optional message, note and refund policy.
 */
package com.example.schedulink

data class RefundPolicyResponse(
    val status: String,
    val message: String? = null,
    val note: String? = null,
    val policy: RefundPolicyData? = null
)
