/*
 * Reply to starting a chat: thread id plus recipient type and id.
 */
package com.example.schedulink

data class MobileStartChatResponse(
    val status: String,
    val thread_id: Long? = null,
    val message: String? = null,
    val to_type: String? = null,
    val to_id: Int? = null
)
