package com.example.schedulink

/**
 * Property names stay snake_case so they match the JSON keys directly. last_at changes whenever a
 * new message arrives.
 */
data class MobileThreadItem(
    val thread_id: Long,
    val other: MobileParticipant? = null,
    val last_message: String? = null,
    val last_at: String? = null,
    val last_is_mine: Boolean? = null,
    val last_has_pics: Boolean? = null,
    val last_has_videos: Boolean? = null,
    val unread_count: Int? = null,
    val is_favorite: Boolean? = null
)
