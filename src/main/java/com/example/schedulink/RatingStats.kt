package com.example.schedulink

import com.google.gson.annotations.SerializedName

/**
 * Aggregate of a facility's reviews: the average, the count and how many reviews gave each star.
 */
data class RatingStats(
    @SerializedName("average") val average: Double? = null,
    @SerializedName("total") val total: Int? = null,
    @SerializedName("star_5") val star5: Int? = null,
    @SerializedName("star_4") val star4: Int? = null,
    @SerializedName("star_3") val star3: Int? = null,
    @SerializedName("star_2") val star2: Int? = null,
    @SerializedName("star_1") val star1: Int? = null
)
