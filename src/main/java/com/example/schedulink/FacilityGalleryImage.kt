/*
 * Gallery image record whose image_path and created_at JSON keys map to camelCase fields through
 * Gson.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class FacilityGalleryImage(
  val id: String?,
  @SerializedName("image_path") val imagePath: String?,
  @SerializedName("created_at") val createdAt: String?
)
