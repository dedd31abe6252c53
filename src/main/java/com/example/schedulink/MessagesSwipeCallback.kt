package com.example.schedulink

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Swipe a thread left to delete it. After the user confirms, the row leaves the list at once and
 * DeleteChatCallback restores it (by recreating the screen) if the server refuses; cancelling
 * the dialog puts the row back.
 */
class MessagesSwipeCallback(
    private val activity: MessagesActivity
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        val thread = activity.adapter.threadAt(position)
        val userId = activity.currentUserId
        if (thread == null || userId == null) {
            activity.adapter.notifyItemChanged(position)
            return
        }
        var confirmed = false
        MaterialAlertDialogBuilder(activity)
            .setTitle("Delete conversation?")
            .setMessage("The chat with ${thread.name} will be removed from your messages.")
            .setPositiveButton("Delete") { _, _ ->
                confirmed = true
                activity.adapter.remove(thread)
                activity.deleteCall?.cancel()
                activity.deleteCall = RetrofitClient.instance.deleteChatThread(
                    userId = userId,
                    threadId = thread.threadId.toString()
                )
                activity.deleteCall?.enqueue(DeleteChatCallback(activity))
            }
            .setNegativeButton("Cancel", null)
            .setOnDismissListener { if (!confirmed) activity.adapter.notifyItemChanged(position) }
            .show()
    }
}
