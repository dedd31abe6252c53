/*
 * Gson model of the notifications reply: status, a nullable notification list and unread_count.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class NotificationsResponse(
    val status: String,
    @SerializedName("notifications") val notifications: List<UserNotification>?,
    @SerializedName("unread_count") val unreadCount: Int = 0
)
