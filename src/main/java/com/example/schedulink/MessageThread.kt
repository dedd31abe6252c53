package com.example.schedulink

/**
 * Summary of a message thread.
 */
data class MessageThread(
    val threadId: Long = 0L,
    val name: String,
    val avatarUrl: String? = null,
    val message: String,
    val time: String,
    val unreadCount: Int,
    val isFavorite: Boolean,
    val isUnread: Boolean,
    val isOnline: Boolean = false
)
