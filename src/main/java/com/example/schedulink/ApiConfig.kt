package com.example.schedulink

object ApiConfig {
    // Use false for production. Keep true only when testing the Android emulator against a local server.
    private const val USE_LOCAL_DEV = false

    private const val LIVE_HOST = "https://app-portal.example"
    private const val LIVE_WEB_APP_PATH = ""
    private const val LOCAL_HOST = "http://10.0.2.2"
    private const val LOCAL_WEB_APP_PATH = "/SchedulinkSystem"

    // The JVM property schedulink.api.host points the app at another server, e.g. the stand-in in stubs/.
    val HOST: String = System.getProperty("schedulink.api.host") ?: if (USE_LOCAL_DEV) LOCAL_HOST else LIVE_HOST
    val WEB_APP_PATH: String = if (USE_LOCAL_DEV) LOCAL_WEB_APP_PATH else LIVE_WEB_APP_PATH

    /**
     * An empty web app path yields "/schedulink_api" rather than "//schedulink_api"; otherwise the
     * API sits under the app path.
     */
    val API_PATH: String = if (WEB_APP_PATH.isEmpty()) "/schedulink_api" else "$WEB_APP_PATH/schedulink_api"
    val API_BASE_URL: String = "$HOST$API_PATH/"
    val API_UPLOADS_URL: String = "${API_BASE_URL}uploads/"
    val WEB_ASSETS_URL: String = "$HOST$WEB_APP_PATH/"

    /**
     * Returns null for null or blank input and passes absolute http(s) URLs through unchanged.
     */
    fun assetUrl(raw: String?): String? {
        val value = raw?.trim().orEmpty()
        if (value.isEmpty()) return null
        if (value.startsWith("http://") || value.startsWith("https://")) return value
        var clean = value
        // Strips every leading "../" and one leading slash, so "../../img/a.png" becomes
        // "{assets}/img/a.png".
        while (clean.startsWith("../")) clean = clean.removePrefix("../")
        if (clean.startsWith("/")) clean = clean.removePrefix("/")
        return "${WEB_ASSETS_URL.trimEnd('/')}/$clean"
    }
}
