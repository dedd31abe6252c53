package com.example.schedulink

import java.util.Locale

object AttachmentUtil {

    /**
     * Resolve a server-provided file path into a full URL.
     *
     * Supports:
     * - Already-absolute URLs (http:// or https://)
     * - Assets paths like `schedulink_api/...` (served under WEB_ASSETS_URL)
     * - Other paths, relative to API_BASE_URL
     */
    fun resolveUrl(path: String?): String? {
        val p = (path ?: "").trim()
        if (p.isEmpty()) return null
        if (p.startsWith("http://", ignoreCase = true) || p.startsWith("https://", ignoreCase = true)) return p
        val clean = p.trimStart(*charArrayOf())
        return if (clean.startsWith("schedulink_api/", ignoreCase = true)) {
            ApiConfig.WEB_ASSETS_URL.trimEnd(*charArrayOf()) + "/" + clean
        } else {
            ApiConfig.API_BASE_URL + clean
        }
    }

    /**
     * Prefer a fully-qualified URL when provided.
     */
    fun resolveUrl(path: String?, url: String?): String? {
        val direct = (url ?: "").trim()
        if (direct.startsWith("http://", ignoreCase = true) || direct.startsWith("https://", ignoreCase = true)) return direct
        return resolveUrl(path)
    }

    /**
     * Best-effort mime type detection.
     *
     * - Prefer provided MIME if not empty.
     * - Otherwise infer from file extension.
     */
    fun guessMime(mime: String?, filePath: String?): String {
        val m = (mime ?: "").trim().lowercase(Locale.ROOT)
        if (m.isNotEmpty()) return m

        val p = (filePath ?: "").trim().lowercase(Locale.ROOT)
        return when {
            p.endsWith(".gif") -> "image/gif"
            p.endsWith(".png") -> "image/png"
            p.endsWith("") -> ""
            p.endsWith(".jpg") || p.endsWith(".jpeg") -> "image/jpeg"

            p.endsWith("") -> "video/mp4"
            p.endsWith("") -> ""
            p.endsWith("") -> "video/quicktime"
            p.endsWith(".ogg") -> "video/ogg"

            else -> ""
        }
    }
}
