/*
 * Checks logging out from MainActivity's profile tab as a remembered user. The test seeds a
 * session and saved credentials, then clicks the profile tab and the logout button. It checks that
 * the session keys are cleared while remember_me and the saved email survive. It also checks the
 * confirming toast, that LandingActivity starts in a fresh task and that MainActivity finishes.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Logging out from the profile tab. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @Test
    fun logoutClearsTheSessionKeepsRememberedCredentialsAndReturnsToLanding() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        // The user id keeps MainActivity open, and the other keys are what logout must clear or
        // keep.
        prefs.edit().putString("user_id", "5").putString("user_name", "Juan").putBoolean("remember_me", true)
            .putString("saved_email", "juan@example.com").putString("saved_password", "Demo@1234").commit()
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        a.findViewById<View>(R.id.nav_profile).performClick()
        // The checks follow the click directly, so logout completes with no asynchronous wait.
        a.findViewById<View>(R.id.btnLogout).performClick()

        assertNull(prefs.getString("user_id", null))
        assertNull(prefs.getString("user_name", null))
        // remember_me is still true after logout, and the saved email below is kept as well.
        assertTrue(prefs.getBoolean("remember_me", false))
        assertEquals("juan@example.com", prefs.getString("saved_email", null))
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(a).nextStartedActivity
        assertEquals(LandingActivity::class.java.name, next.component?.className)
        // OR combines the same two bits in either order, so this matches the flags that
        // LandingTest expects.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK, next.flags)
        assertTrue(a.isFinishing)
    }
}
