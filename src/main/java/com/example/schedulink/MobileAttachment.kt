package com.example.schedulink

/**
 * Property names match the JSON keys. url is absolute when given; file_path is relative to the
 * API or web root.
 */
data class MobileAttachment(
    val mime_type: String? = null,
    val file_path: String? = null,
    val url: String? = null,
    val file_name: String? = null
)
