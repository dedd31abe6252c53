/*
 * Keeps one user's messaging presence alive by sending a heartbeat at once on start, then every 30
 * seconds from a main-thread Handler until stop. The active user id and the in-flight call are
 * shared by start, stop and the repeating runnable, and clearing the id ends the loop.
 */
package com.example.schedulink

import android.os.Handler
import android.os.Looper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object MessagePresenceHelper {
    private const val HEARTBEAT_INTERVAL_MS = 30_000L

    private val handler = Handler(Looper.getMainLooper())
    private var activeUserId: String? = null
    private var heartbeatCall: Call<ApiResponse>? = null

    private val heartbeatRunnable = object : Runnable {
        override fun run() {
            val userId = activeUserId ?: return
            sendHeartbeat(userId)
            handler.postDelayed(this, HEARTBEAT_INTERVAL_MS)
        }
    }

    fun start(userId: String) {
        if (userId.isBlank()) return
        activeUserId = userId
        // Removing any pending run first keeps a repeated start from running two loops at once.
        handler.removeCallbacks(heartbeatRunnable)
        sendHeartbeat(userId)
        handler.postDelayed(heartbeatRunnable, HEARTBEAT_INTERVAL_MS)
    }

    fun stop() {
        activeUserId = null
        handler.removeCallbacks(heartbeatRunnable)
        heartbeatCall?.cancel()
        heartbeatCall = null
    }

    private fun sendHeartbeat(userId: String) {
        // Cancelling the previous call keeps at most one heartbeat request in flight.
        heartbeatCall?.cancel()
        heartbeatCall = RetrofitClient.instance.sendMessagePresenceHeartbeat(userId = userId)
        heartbeatCall?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                // Presence is best-effort only; the result is ignored.
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                // Presence is best-effort only; failures are ignored.
            }
        })
    }
}
