/*
 * Checks LandingActivity, the start screen for someone who is not signed in. A remembered session
 * skips this screen. Sign-up sends the form with a barangay loaded from the server, and login
 * either shows the server's refusal or stores the session. Google sign-in reports that it is not
 * configured, and the forgotten-password button shows a contact dialog. The helpers type into
 * fields, click, read the error line and check the move on to PermissionOnboardingActivity, and
 * the preferences are read directly to see what the screen stored.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The launcher screen, its sign-up, login, Google and forgotten-password paths. */
@RunWith(RobolectricTestRunner::class)
class LandingTest {
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)

    private fun open() = Robolectric.buildActivity(LandingActivity::class.java).setup().get()

    private fun LandingActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    private fun LandingActivity.click(id: Int) = findViewById<View>(id).performClick()

    private fun LandingActivity.errorShown() = findViewById<TextView>(R.id.error_text).text.toString()

    /**
     * Going on means starting onboarding as a new task that clears the back stack and finishing
     * this screen, so Back cannot return to it.
     */
    private fun LandingActivity.assertWentOn() {
        val next = shadowOf(this).nextStartedActivity
        assertEquals(PermissionOnboardingActivity::class.java.name, next.component?.className)
        // The flags are compared exactly, so any extra flag fails the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(isFinishing)
    }

    @Test
    fun rememberedUserGoesStraightOnOthersSeeTheLandingCard() {
        // With empty preferences, the landing buttons show and no activity is started.
        val fresh = open()
        assertEquals(View.VISIBLE, fresh.findViewById<View>(R.id.landing_buttons).visibility)
        assertNull(shadowOf(fresh).nextStartedActivity)

        // Both remember_me and a user id are stored before a fresh screen is opened.
        prefs.edit().putBoolean("remember_me", true).putString("user_id", "7").commit()
        val remembered = open()
        // Idling the main looper runs any posted work before the checks.
        shadowOf(remembered.mainLooper).idle()
        // The landing_buttons view is not in the hierarchy at all, so the card is never shown to a
        // remembered user.
        assertNull(remembered.findViewById<View>(R.id.landing_buttons))
        remembered.assertWentOn()
    }

    @Test
    fun signUpWithTheBarangayFromTheServerAndRefuseAnEmptyField() {
        TestBackend.answer(
            "get_barangays.php" to """[{"id":"3","barangay_name":"San Roque"}]""",
            "signup.php" to """{"status":"success","message":"Registered"}""",
        )
        val a = open()
        val spinner = a.findViewById<Spinner>(R.id.sp_signup_barangay)
        // The barangay list loads asynchronously, and with one entry that entry is selected.
        awaitUi { spinner.adapter?.count == 1 }
        assertEquals("San Roque", spinner.selectedItem)
        // The barangay request is discarded, so the next check sees only sign-up calls.
        TestBackend.takeRequests()

        a.click(R.id.btn_show_signup)
        a.type(R.id.et_signup_name, "Ana Cruz")
        a.type(R.id.et_signup_email, "Ana@example.com")
        a.type(R.id.et_signup_contact, "09171234567")
        a.type(R.id.et_signup_password, "Secret@123")
        a.type(R.id.et_signup_confirm_password, "Secret@123")
        // The address is still empty, so the form is refused locally.
        a.click(R.id.btn_signup_final)
        assertEquals("Please fill all fields", a.errorShown())
        // The refused form made no request.
        assertEquals(emptyList<Any>(), TestBackend.takeRequests())

        a.type(R.id.et_signup_address, "12 Mabini St")
        a.click(R.id.btn_signup_final)
        // On success the chosen barangay's id and name are kept under the pending_signup keys, so
        // waiting on the id means the reply has been handled.
        awaitUi { prefs.getString("pending_signup_barangay_id", null) == "3" }
        val body = TestBackend.takeRequests().single().body.readUtf8()
        // The body is form-encoded, with @ sent as %40, and the barangay goes by its id, 3, not by
        // its name.
        assertTrue(body, body.contains("email=Ana%40example.com") && body.contains("barangay_id=3"))
        assertEquals("San Roque", prefs.getString("pending_signup_barangay_name", null))
        // After sign-up, the screen shows the login fields.
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.login_fields).visibility)
    }

    @Test
    fun loginShowsTheServersRefusalThenStoresTheSessionAndGoesOn() {
        TestBackend.answer("login.php" to """{"status":"error","message":"Wrong password. 2 attempts left"}""")
        val a = open()
        a.click(R.id.btn_show_login)
        a.type(R.id.et_login_email, "juan@example.com")
        a.type(R.id.et_login_password, "nope")
        a.click(R.id.btn_login_final)
        // The server's error message is shown word for word.
        awaitUi { a.errorShown() == "Wrong password. 2 attempts left" }
        // A refused login stores no session.
        assertNull(prefs.getString("user_id", null))

        // The retry is answered with a user object, whose fields become the stored session.
        TestBackend.answer(
            "login.php" to """{"status":"success","message":"ok","user":{"id":"5","full_name":"Juan Dela Cruz",
                "email":"juan@example.com","contact_number":"0917","barangay_id":"2","barangay_name":"Poblacion"}}""",
        )
        a.type(R.id.et_login_password, "Demo@1234")
        a.click(R.id.btn_login_final)
        // The screen finishing marks the end of the asynchronous login.
        awaitUi { a.isFinishing }
        assertEquals("5", prefs.getString("user_id", null))
        // The barangay name from the user object is stored as user_barangay_name.
        assertEquals("Poblacion", prefs.getString("user_barangay_name", null))
        a.assertWentOn()
    }

    @Test
    fun googleSignInWithThePlaceholderClientIdSaysItIsNotConfigured() {
        val a = open()
        a.click(R.id.btn_google_login)
        // The full error text is passed as the assertion message, so it is shown if the check
        // fails.
        assertTrue(a.errorShown(), a.errorShown().startsWith("Google Sign-In is not configured"))
        // No sign-in activity is started for a result.
        assertNull(shadowOf(a).nextStartedActivityForResult)
    }

    @Test
    fun forgottenPasswordShowsTheAdminContact() {
        open().click(R.id.btn_forgot_password)
        // The dialog shows on the click itself, with no wait.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        // Only the labels are checked, not the contact values that follow them.
        assertTrue(message, dialog.isShowing && message.contains("Admin Email:") && message.contains("Hotline:"))
    }
}
