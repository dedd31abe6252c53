/*
 * Shows a closed-day notice by reusing ConflictDialog with the facility, date label and time slot.
 * After show(), its title, warning and button label are replaced, and the message is passed on as
 * the warning even when null.
 */
package com.example.schedulink

import android.content.Context

/**
 * Entry point "ScheduleDialogHelper.showClosedDayDialog(...)" for closed-day errors.
 *
 * Internally we delegate to [ConflictDialog] and override its texts.
 */
object ScheduleDialogHelper {

    fun showClosedDayDialog(
        context: Context,
        facilityName: String,
        dateLabel: String,
        timeSlot: String,
        message: String?,
        onDismiss: () -> Unit = {}
    ) {
        ConflictDialog(
            context = context,
            facilityName = facilityName,
            date = dateLabel,
            timeSlot = timeSlot,
            null,
            onDismiss = onDismiss,
        ).apply {
            show()
            // This runs on the dialog after show() has returned.
            overrideTexts(
                title = "Closed Day",
                warning = message,
                btnLabel = "Select Other Dates",
            )
        }
    }
}
