/*
 * Gson-parsed reply of the login endpoint, where status decides which of the other fields are
 * used.
 */
package com.example.schedulink

data class LoginResponse(
    val status: String,  // "success", "locked", "error"
    val message: String,
    val user: UserData?,
    val remaining_seconds: Int? = null,
    val attempts_left: Int? = null
)
