/*
 * Describes a chat participant; the is_online key maps to isOnline, and other property names are
 * used unchanged.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class MobileParticipant(
    val type: String? = null,
    val id: Int? = null,
    val name: String? = null,
    val avatar: String? = null,
    @SerializedName("is_online")
    val isOnline: Boolean? = null
)
