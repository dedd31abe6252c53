/*
 * Shows a modal dialog warning that a chosen facility slot is already booked, built from the
 * constructor values. onCreate inflates the layout, setupUI fills the texts, and animateEntrance
 * starts the pulse, slide-up and staggered fades. The close button, the main button and the back
 * key all leave through animateExit, which plays a slide-down and only then dismisses and runs the
 * onDismiss callback. overrideTexts writes to the binding, so it must run after onCreate, and its
 * values replace what setupUI wrote.
 */
package com.example.schedulink

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import com.example.schedulink.databinding.DialogConflictBinding

/**
 * Animated conflict dialog.
 * Shows when user tries to book an already-reserved time slot
 */
class ConflictDialog(
    context: Context,
    private val facilityName: String,
    private val date: String,
    private val timeSlot: String,
    private val bookerName: String? = null,
    private val conflictStartTime: String? = null,
    private val conflictEndTime: String? = null,
    private val isCurrentUser: Boolean = false,
    private val onDismiss: () -> Unit = {}
) : Dialog(context, R.style.ConflictDialogTheme) {

    // Assigned only in onCreate, so touching it earlier, for example by calling overrideTexts
    // before the dialog is shown, throws.
    private lateinit var binding: DialogConflictBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogConflictBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the window's own background so only the layout's content is drawn.
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        ResponsiveUi.capDialogWidth(this)

        // setupUI must run first, because animateEntrance reads the visibility of the
        // existing-booking block that setupUI decides.
        setupUI()
        animateEntrance()
    }

    private fun setupUI() {
        // Facility name
        binding.tvFacilityName.text = facilityName

        // Booking details
        val details = buildString {
            append("Date: $date\n")
            append("Your Time: $timeSlot")
        }
        binding.tvConflictDetails.text = details

        // Existing booking info
        if (bookerName != null && bookerName.isNotEmpty()) {
            binding.tvExistingBooking.visibility = View.VISIBLE

            val bookingInfo = buildString {
                if (isCurrentUser) {
                    append("You already book this")
                    if (conflictStartTime != null && conflictEndTime != null &&
                        conflictStartTime.isNotEmpty() && conflictEndTime.isNotEmpty()) {
                        append("\nYour time: $conflictStartTime - $conflictEndTime")
                    }
                } else {
                    append("Already booked by: $bookerName")
                    if (conflictStartTime != null && conflictEndTime != null &&
                        conflictStartTime.isNotEmpty() && conflictEndTime.isNotEmpty()) {
                        append("\nTheir time: $conflictStartTime - $conflictEndTime")
                    }
                }
            }
            binding.tvExistingBookingText.text = bookingInfo
        } else {
            binding.tvExistingBooking.visibility = View.GONE
        }

        // Warning message
        val warningText = if (isCurrentUser) {
            "You have an existing booking at this time. Would you like to extend your duration or select a different slot?"
        } else {
            "This facility is already booked within this date and time. Please select a different time slot or date."
        }
        binding.tvWarningMessage.text = warningText

        // CTA button
        if (isCurrentUser) {
            binding.btnSelectDifferentTime.text = "Modify Selection"
            binding.tvWarningMessage.text = "You have an existing booking during this period. Would you like to adjust your time or choose a different date?"
        } else {
            binding.btnSelectDifferentTime.text = "Select Different Time"
        }

        // Click listeners
        binding.btnSelectDifferentTime.setOnClickListener {
            animateExit()
        }

        binding.btnClose.setOnClickListener {
            animateExit()
        }
    }

    private fun animateEntrance() {
        // Icon pulse animation
        val pulseAnimation = AnimationUtils.loadAnimation(context, R.anim.conflict_icon_pulse)
        binding.ivConflictIcon.startAnimation(pulseAnimation)

        // Card slide up
        val slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.conflict_card_slide_up)
        binding.cardContent.startAnimation(slideUpAnimation)

        // Staggered text entrance animations
        // Each text view gets its own Animation instance, because startOffset is a field on it;
        // this keeps the offsets stepping from 200 to 600.
        fun fadeIn(view: View, offset: Long) = view.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.conflict_fade_in).apply { startOffset = offset })
        fadeIn(binding.tvFacilityName, 200)
        fadeIn(binding.tvConflictDetails, 300)
        fadeIn(binding.tvWarningMessage, 400)

        // Fades in the existing-booking block only when setupUI left it visible, so a hidden view
        // does not get an animation.
        if (binding.tvExistingBooking.visibility == View.VISIBLE) {
            fadeIn(binding.tvExistingBooking, 500)
        }

        fadeIn(binding.btnSelectDifferentTime, 600)
    }

    private fun animateExit() {
        val slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.conflict_card_slide_down)
        slideDownAnimation.setAnimationListener(object : android.view.animation.Animation.AnimationListener {
            override fun onAnimationStart(animation: android.view.animation.Animation?) {}
            override fun onAnimationRepeat(animation: android.view.animation.Animation?) {}
            // Runs dismiss and then the caller's callback when the slide-down ends. A dismissal
            // that skips animateExit does not invoke onDismiss.
            override fun onAnimationEnd(animation: android.view.animation.Animation?) {
                dismiss()
                onDismiss()
            }
        })
        binding.cardContent.startAnimation(slideDownAnimation)
    }

    /**
     * Replaces the title, warning and button texts with any that are given.
     */
    fun overrideTexts(title: String? = null, warning: String? = null, btnLabel: String? = null) {
        // Each null argument leaves the current text unchanged. A non-null warning overwrites the
        // text setupUI chose.
        title?.let { binding.tvConflictTitle.text = it }
        warning?.let { binding.tvWarningMessage.text = it }
        btnLabel?.let { binding.btnSelectDifferentTime.text = it }
    }

    // Replaces the immediate dismissal on back press with the animated exit, so the callback still
    // runs.
    override fun onBackPressed() {
        animateExit()
    }
}
