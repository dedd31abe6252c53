package com.example.schedulink

/**
 * The server always sends status; messages defaults to empty when the key is absent.
 */
data class MobileMessagesResponse(
    val status: String = "",
    val messages: List<MobileMessageItem> = emptyList(),
    val message: String? = null
)
