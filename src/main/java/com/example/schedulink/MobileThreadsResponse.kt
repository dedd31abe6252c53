package com.example.schedulink

/**
 * threads defaults to empty when the key is absent; callers iterate it without a null check.
 */
data class MobileThreadsResponse(
    val status: String = "",
    val threads: List<MobileThreadItem> = emptyList()
)
