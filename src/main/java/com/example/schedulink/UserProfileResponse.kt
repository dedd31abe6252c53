package com.example.schedulink

/**
 * Reply of get_user_profile.php. Field names match the JSON keys, which is why they use snake
 * case; every user field may be absent and then stays null.
 */
data class UserProfileResponse(
    val status: String,
    val user: UserProfile? = null
)

data class UserProfile(
    val id: String? = null,
    val full_name: String? = null,
    val email: String? = null,
    val contact_number: String? = null,
    val address: String? = null,
    val barangay_id: String? = null,
    val barangay_name: String? = null,
    // Note: File name under uploads/profiles/
    val profile_picture: String? = null
)
