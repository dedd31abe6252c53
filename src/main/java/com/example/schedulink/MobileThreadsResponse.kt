package com.example.schedulink

/**
 * threads must always be sent, even when empty: callers iterate it without a null check.
 */
data class MobileThreadsResponse(
    val status: String,
    val threads: List<MobileThreadItem> = emptyList()
)
