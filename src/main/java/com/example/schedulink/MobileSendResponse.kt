/*
 * Reply to sending a message; only status lacks a default value.
 */
package com.example.schedulink

data class MobileSendResponse(
    val status: String,
    val message_id: Long? = null,
    val message: String? = null,
    val attachments: List<MobileAttachment> = emptyList()
)
