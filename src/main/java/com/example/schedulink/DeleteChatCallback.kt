/*
 * Reacts to a chat-deletion request for MessagesActivity: a success status changes nothing, while
 * any other outcome shows a toast and recreates the activity so its onCreate reloads the threads
 * from the server.
 */
package com.example.schedulink

import android.widget.Toast
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DeleteChatCallback internal constructor(
    private val activity: MessagesActivity
) : Callback<ApiResponse> {
    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
        if (activity.isFinishing || activity.isDestroyed) return
        val body = response.body()
        if (response.isSuccessful && body?.status == "success") {
            return
        }
        Toast.makeText(activity, body?.message ?: "Failed to delete chat.", Toast.LENGTH_SHORT).show()
        activity.recreate()
    }

    override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
        // A cancelled call, such as one cancelled in MessagesActivity.onDestroy, stays silent.
        if (activity.isFinishing || activity.isDestroyed || call.isCanceled) return
        Toast.makeText(activity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
        activity.recreate()
    }
}
