package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class InventoryItem(
    val id: String,
    val name: String? = null,
    val size: String? = null,
    @SerializedName(value = "quantity", alternate = ["availability"]) val quantity: String? = null,
    @SerializedName(value = "price_per_unit", alternate = ["price"]) val price: Float,
    val price_type: String? = null,
    val status: String? = null
)
