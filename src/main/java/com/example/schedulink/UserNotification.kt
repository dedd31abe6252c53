package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * One row of get_notifications.php. id is numeric text that grows with each new row; createdAt
 * is "yyyy-MM-dd HH:mm:ss".
 */
data class UserNotification(
    @SerializedName("id") val id: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("status") val status: String? = null,  // "unread", "read"
    @SerializedName("created_at") val createdAt: String? = null
)
