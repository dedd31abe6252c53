/*
 * Gson model of a barangay admin's contact details; every field is nullable and stays null when
 * its key is missing.
 */
package com.example.schedulink

import com.google.gson.annotations.SerializedName

data class BarangayAdminContact(
    @SerializedName("full_name") val fullName: String? = null,
    @SerializedName("contact_number") val contactNumber: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("profile_picture") val profilePicture: String? = null,
)
