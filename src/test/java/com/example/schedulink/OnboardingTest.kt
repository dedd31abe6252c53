/*
 * Checks the permission onboarding screen with only the calendar permissions granted. Its four
 * cards report each group's status, and Allow requests every runtime permission still missing.
 * Continue sets the onboarding-completed flag, finishes the screen and opens MainActivity as a
 * fresh task, even though the other permissions were never granted.
 */
package com.example.schedulink

import android.Manifest
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The permission cards, asking the missing ones, and going on to MainActivity without them. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun cardsShowWhatIsGrantedAllowAsksTheRestContinueMarksTheFlagAndOpensMain() {
        val app = RuntimeEnvironment.getApplication()
        // Granting both calendar permissions before the screen is built makes Calendar the only
        // card shown as Allowed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        val a = Robolectric.buildActivity(PermissionOnboardingActivity::class.java).setup().get()

        val cards = a.findViewById<LinearLayout>(R.id.ll_permission_cards)
        // Reads each card's title and status, in display order, as pairs.
        val shown = (0 until cards.childCount).map { i ->
            val card = cards.getChildAt(i)
            card.findViewById<TextView>(R.id.tv_permission_title).text.toString() to
                card.findViewById<TextView>(R.id.tv_permission_status).text.toString()
        }
        assertEquals(
            listOf("Notifications" to "Needed", "Calendar" to "Allowed", "Location" to "Needed", "Photos" to "Needed"),
            shown,
        )

        a.findViewById<TextView>(R.id.btn_allow_permissions).performClick()
        // Both sides are sorted, so the order in which permissions are requested does not matter.
        val asked = shadowOf(a).lastRequestedPermission.requestedPermissions.sorted().toTypedArray()
        assertArrayEquals(
            AppPermissions.allRuntimePermissions().filterNot { "CALENDAR" in it }.sorted().toTypedArray(),
            asked,
        )

        a.findViewById<TextView>(R.id.btn_continue_permissions).performClick()
        val prefs = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        assertTrue(prefs.getBoolean(AppPermissions.PREF_ONBOARDING_COMPLETED, false))
        val next = shadowOf(a).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // NEW_TASK together with CLEAR_TASK leaves MainActivity alone in a new task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(a.isFinishing)
    }
}
