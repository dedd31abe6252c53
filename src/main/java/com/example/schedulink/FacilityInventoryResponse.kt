package com.example.schedulink

import com.google.gson.annotations.SerializedName

// ── Facility Inventory ──

data class FacilityInventoryResponse(
    val status: String,
    val chairs: InventoryItem?,
    val tables: InventoryItem?,
    @SerializedName(value = "lights", alternate = ["inventory_lights"]) val lights: List<InventoryItem>?,
    @SerializedName(value = "sound", alternate = ["inventory_sound"]) val sound: List<InventoryItem>?,
    @SerializedName(value = "stages", alternate = ["inventory_stages"]) val stages: List<InventoryItem>?,
    @SerializedName(value = "bleachers", alternate = ["inventory_bleachers"]) val bleachers: List<InventoryItem>?,
    @SerializedName(value = "fans", alternate = ["inventory_fans"]) val fans: List<InventoryItem>?,
    @SerializedName(value = "scoreboards", alternate = ["inventory_scoreboards"]) val scoreboards: List<InventoryItem>?,
    @SerializedName("free_chairs") val freeChairs: Int? = null
)
