package com.example.schedulink

/**
 * Only status is required; messages defaults to empty when the key is absent.
 */
data class MobileMessagesResponse(
    val status: String,
    val messages: List<MobileMessageItem> = emptyList(),
    val message: String? = null
)
