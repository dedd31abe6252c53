/*
 * Response wrapper with a status string plus an optional admin contact and message.
 */
package com.example.schedulink

data class BarangayAdminResponse(
    val status: String,
    val admin: BarangayAdminContact? = null,
    val message: String? = null,
)
