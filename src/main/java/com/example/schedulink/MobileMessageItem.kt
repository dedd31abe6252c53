/*
 * Describes one chat message: its sender, body, delivery, seen and creation times kept as raw
 * strings, and its attachments.
 */
package com.example.schedulink

data class MobileMessageItem(
    val id: Long = 0L,
    val sender_type: String? = null,
    val sender_id: Int? = null,
    val body: String? = null,
    val delivered_at: String? = null,
    val seen_at: String? = null,
    val created_at: String? = null,
    val attachments: List<MobileAttachment> = emptyList()
)
