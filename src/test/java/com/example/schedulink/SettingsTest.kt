package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Dark mode, the terms, help, support mail and the version. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun settings() = Robolectric.buildActivity(SettingsActivity::class.java).setup()

    private fun dialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun darkModeIsSwitchedAndKeptAtTheNextStart() {
        val controller = settings()
        controller.get().findViewById<SwitchCompat>(R.id.swDarkMode).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        controller.pause().stop().destroy()

        // A new process starts in the default mode; the application applies the saved one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        (app as SchedulinkApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE).getBoolean("settings_dark_mode", false))
    }

    @Test
    fun termsRowShowsTheTermsText() {
        val activity = settings().get()
        activity.findViewById<View>(R.id.rowTerms).performClick()
        val legal = Robolectric.buildActivity(LegalTextActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()

        assertEquals("Terms of Service", legal.findViewById<TextView>(R.id.tvLegalTitle).text.toString())
        assertTrue(legal.findViewById<TextView>(R.id.tvLegalBody).text.contains("By accessing and using Schedulink"))
    }

    @Test
    fun helpSupportMailAndVersion() {
        val activity = settings().get()
        activity.findViewById<View>(R.id.rowHelp).performClick()
        assertTrue(dialogText().startsWith("For help with bookings"))

        activity.findViewById<View>(R.id.rowContactSupport).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:support@helpdesk.example", mail.dataString)

        activity.findViewById<View>(R.id.rowAbout).performClick()
        assertEquals("Schedulink\nVersion: 1.0", dialogText())
    }
}
