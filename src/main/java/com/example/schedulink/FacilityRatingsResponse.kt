package com.example.schedulink

// ── Facility Ratings ──

data class FacilityRatingsResponse(
    val status: String,
    val stats: RatingStats?,
    val reviews: List<FacilityReview>?
)
