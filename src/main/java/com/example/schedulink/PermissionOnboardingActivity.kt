/*
 * Builds the permission cards once in onCreate, keeping each card's binding paired with its group.
 * refreshCards, run on every resume and after each permission dialog, recomputes each card's
 * status and the two buttons from the live grant state. "Allow" requests only what is still
 * missing from AppPermissions' runtime list. "Continue" records onboarding as finished and
 * replaces the task with MainActivity.
 */
package com.example.schedulink

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.example.schedulink.databinding.ActivityPermissionOnboardingBinding
import com.example.schedulink.databinding.ItemPermissionCardBinding

/**
 * First-login screen: one card per permission group the app asks (AppPermissions), with why and
 * whether it is allowed. "Allow" asks the missing ones; "Continue" marks onboarding done and opens
 * MainActivity, granted or not.
 */
class PermissionOnboardingActivity : AppCompatActivity() {

    /**
     * icon, title and desc are resource ids. permissions holds only the names that apply on this
     * device, and an empty array means the group is skipped.
     */
    private class Group(val icon: Int, val title: Int, val desc: Int, val permissions: Array<String>)

    private lateinit var binding: ActivityPermissionOnboardingBinding
    /**
     * Filled once in onCreate, in display order. refreshCards walks it to update each card's
     * status text and colour.
     */
    private val cards = mutableListOf<Pair<Group, ItemPermissionCardBinding>>()

    /**
     * Whatever the user answers in the system dialog, the cards and buttons are redrawn from the
     * actual grant state.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { refreshCards() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityPermissionOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.permissionRoot.applyResponsiveInsets(true, true)

        // Groups with no runtime permission on this Android version (e.g. notifications before 13) get no card.
        val all = AppPermissions.allRuntimePermissions()
        // The result keeps the order of all, not of the arguments, and drops any name that all
        // does not contain.
        fun of(vararg names: String) = all.filter { it in names }.toTypedArray()
        // The QR save group takes AppPermissions.qrSavePermissions() as is, without passing it
        // through of, so it gets a card whenever that array is non-empty.
        listOf(
            Group(R.drawable.ic_notification, R.string.permission_notifications_title,
                R.string.permission_notifications_desc, of(Manifest.permission.POST_NOTIFICATIONS)),
            Group(R.drawable.ic_calendar, R.string.permission_calendar_title, R.string.permission_calendar_desc,
                of(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)),
            Group(R.drawable.ic_location, R.string.permission_location_title, R.string.permission_location_desc,
                of(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)),
            Group(R.drawable.ic_attachment, R.string.permission_qr_save_title, R.string.permission_qr_save_desc,
                AppPermissions.qrSavePermissions()),
        ).filter { it.permissions.isNotEmpty() }.forEach { group ->
            val card = ItemPermissionCardBinding.inflate(layoutInflater, binding.llPermissionCards, true)
            // Title and description are fixed here. The status line is left for refreshCards,
            // which first runs in onResume right after onCreate.
            card.ivPermissionIcon.setImageResource(group.icon)
            card.tvPermissionTitle.setText(group.title)
            card.tvPermissionDesc.setText(group.desc)
            cards.add(group to card)
        }

        binding.btnAllowPermissions.setOnClickListener {
            // Only permissions from all that are not yet granted are requested, so a second tap
            // never asks again for ones already allowed.
            permissionLauncher.launch(all.filterNot { AppPermissions.hasPermission(this, it) }.toTypedArray())
        }
        binding.btnContinuePermissions.setOnClickListener {
            // Recorded before leaving, regardless of which permissions were granted.
            AppPermissions.markOnboardingCompleted(this)
            startActivity(
                Intent(this, MainActivity::class.java).apply {
                    // Clearing the task removes this screen from the back stack, so Back from
                    // MainActivity does not return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                },
            )
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Permissions may have changed in the system settings meanwhile.
        refreshCards()
    }

    private fun refreshCards() {
        for ((group, card) in cards) {
            // A card reads granted only when every permission in its group is granted. For
            // example, coarse location allowed but fine location denied still shows "needed".
            val granted = group.permissions.all { AppPermissions.hasPermission(this, it) }
            card.tvPermissionStatus.setText(if (granted) R.string.permission_status_granted else R.string.permission_status_needed)
            card.tvPermissionStatus.setTextColor(
                ContextCompat.getColor(this, if (granted) R.color.schedulink_accent else R.color.schedulink_text_muted),
            )
        }
        // The Allow button and the Continue label follow hasAllPermissions, a separate check from
        // the per-card statuses.
        val allGranted = AppPermissions.hasAllPermissions(this)
        binding.btnAllowPermissions.visibility = if (allGranted) View.GONE else View.VISIBLE
        binding.btnContinuePermissions.setText(
            if (allGranted) R.string.permissions_all_granted_button else R.string.permissions_continue_button,
        )
    }
}
