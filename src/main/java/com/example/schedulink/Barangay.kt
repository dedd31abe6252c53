/*
 * Gson barangay model whose name also parses from the "name" or "barangay" keys.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class Barangay(
    @SerializedName("id") val id: String,
    @SerializedName(value = "barangay_name", alternate = ["name", "barangay"]) val barangay_name: String,
)
