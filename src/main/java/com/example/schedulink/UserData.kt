package com.example.schedulink

// Note: User response data class
data class UserData(
    val id: String,
    val full_name: String,
    val email: String,
    val contact_number: String,
    val barangay_id: String? = null,
    val barangay_name: String? = null,
    // Note: Profile image path
    val profile_picture: String? = null
)
