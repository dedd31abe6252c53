/*
 * Builds the runtime permission lists for the running API level, checks which of them are granted,
 * and routes the user after login. The full list drives the onboarding check, while the reminder
 * and QR-save lists serve single features. Onboarding is shown until a stored completion flag is
 * set. Even after that, it returns whenever any permission in the full list is not granted, so
 * navigateAfterLogin depends on both markOnboardingCompleted and the current grants.
 */
package com.example.schedulink

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/** Central runtime permission map for first-login onboarding and feature checks. */
object AppPermissions {
    const val PREFS = "schedulink_prefs"
    const val PREF_ONBOARDING_COMPLETED = "permissions_onboarding_completed"

    /**
     * API 33 and up needs media-image read access and API 28 and below needs external-storage
     * write access. API 29 to 32 gets an empty array, meaning nothing has to be requested.
     */
    fun qrSavePermissions(): Array<String> = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        Build.VERSION.SDK_INT <= Build.VERSION_CODES.P -> arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        else -> emptyArray()
    }

    fun hasQrSavePermission(context: Context): Boolean {
        val required = qrSavePermissions()
        // On API 29 to 32 the empty list makes this true without any grant check.
        return required.isEmpty() || required.all { hasPermission(context, it) }
    }

    fun allRuntimePermissions(): Array<String> {
        val perms = mutableListOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
        )
        perms.addAll(qrSavePermissions())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        // distinct keeps first-occurrence order and drops any repeated entry before the array is
        // built.
        return perms.distinct().toTypedArray()
    }

    /** Calendar + notification permissions needed for reminders. */
    fun reminderPermissions(): Array<String> {
        val perms = mutableListOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            perms.add(Manifest.permission.POST_NOTIFICATIONS)
        }
        return perms.toTypedArray()
    }

    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasAllPermissions(context: Context): Boolean =
        allRuntimePermissions().all { hasPermission(context, it) }

    fun hasReminderPermissions(context: Context): Boolean =
        reminderPermissions().all { hasPermission(context, it) }

    fun shouldShowOnboarding(context: Context): Boolean {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val completed = prefs.getBoolean(PREF_ONBOARDING_COMPLETED, false)
        // Example: the flag is true but notifications are denied on API 33, so this still returns
        // true and a revoked permission reopens onboarding.
        return !completed || !hasAllPermissions(context)
    }

    fun markOnboardingCompleted(context: Context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit()
            .putBoolean(PREF_ONBOARDING_COMPLETED, true)
            .apply()
    }

    fun navigateAfterLogin(context: Activity) {
        val target = if (shouldShowOnboarding(context)) {
            PermissionOnboardingActivity::class.java
        } else {
            MainActivity::class.java
        }
        context.startActivity(
            Intent(context, target).apply {
                // Clearing the task removes the login screen from the back stack, and finish below
                // also ends the calling activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            },
        )
        context.finish()
    }
}
