/*
 * Checks the change-password screen. A valid form posts change_password.php and closes with the
 * server's message, while a confirmation that differs is refused before any call. The submit
 * helper signs in, fills the three password fields and presses save. Each test then reads the
 * toast, the finishing state and the requests that the test backend recorded.
 */
package com.example.schedulink

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Settings → Change password: change_password.php with the user's current and new password. */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordActivityTest {

    /**
     * The helper signs in before the activity is built and returns the activity, so each test can
     * check its state afterwards.
     */
    private fun submit(current: String, new: String, confirm: String): ChangePasswordActivity {
        signIn()
        val activity = Robolectric.buildActivity(ChangePasswordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etCurrentPassword).setText(current)
        activity.findViewById<EditText>(R.id.etNewPassword).setText(new)
        activity.findViewById<EditText>(R.id.etConfirmPassword).setText(confirm)
        activity.findViewById<View>(R.id.btnSave).performClick()
        return activity
    }

    @Test
    fun theRightCurrentPasswordChangesItAndClosesTheScreen() {
        TestBackend.answer("change_password.php" to """{"status": "success", "message": "Password changed."}""")
        val activity = submit("OldPass1!", "NewPass2#", "NewPass2#")
        // The call is asynchronous, and the screen finishes only once the success reply arrives.
        awaitUi { activity.isFinishing }
        assertEquals("Password changed.", ShadowToast.getTextOfLatestToast())
        val request = TestBackend.takeRequests().single()
        assertEquals("/schedulink_api/change_password.php", request.path)
        // The body is form-encoded, with ! sent as %21 and # as %23, and the confirmation field is
        // not sent.
        assertEquals("user_id=5&current_password=OldPass1%21&new_password=NewPass2%23", request.body.readUtf8())
    }

    @Test
    fun aConfirmationThatDiffersIsRefusedWithoutACall() {
        // Only the last character differs: $ against #.
        val activity = submit("OldPass1!", "NewPass2#", "NewPass2$")
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // No request is recorded at all, so the mismatch is caught before any network call.
        assertTrue(TestBackend.takeRequests().isEmpty())
    }
}
