package com.example.schedulink

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate

/**
 * Applies the user's saved dark mode preference to the whole app process.
 * AppCompatDelegate night mode works on AppCompat activities (including AppCompat-based Material3).
 */
class SchedulinkApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity is created, so the first screen already starts in the saved
        // mode.
        applyThemeFromPrefs(this)
    }

    companion object {
        fun applyThemeFromPrefs(context: Context) {
            val prefs = context.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
            // An unset preference means light mode; following the system setting is never chosen
            // here.
            val isDarkMode = prefs.getBoolean("settings_dark_mode", false)

            val target = if (isDarkMode) {
                AppCompatDelegate.MODE_NIGHT_YES
            } else {
                AppCompatDelegate.MODE_NIGHT_NO
            }

            // Changing the default night mode recreates running AppCompat activities, so the call
            // is skipped when the mode already matches.
            if (AppCompatDelegate.getDefaultNightMode() != target) {
                AppCompatDelegate.setDefaultNightMode(target)
            }
        }
    }
}
