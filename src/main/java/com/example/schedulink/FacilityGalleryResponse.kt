package com.example.schedulink

import com.google.gson.annotations.SerializedName

// ── Facility Gallery ──

data class FacilityGalleryResponse(
    val status: String,
    @SerializedName("images") val images: List<FacilityGalleryImage>?
)
