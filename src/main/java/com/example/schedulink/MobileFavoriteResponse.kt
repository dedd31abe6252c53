/*
 * Carries a response status string, an optional favorite flag and message.
 */
package com.example.schedulink

data class MobileFavoriteResponse(
    val status: String,
    val is_favorite: Boolean? = null,
    val message: String? = null
)
