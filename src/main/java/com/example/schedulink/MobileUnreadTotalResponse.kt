/*
 * Server reply holding a status string and an optional total unread count.
 */
package com.example.schedulink

data class MobileUnreadTotalResponse(
    val status: String,
    val unread_total: Int? = null
)
