/*
 * Checks the profile area with a stored user id 5 in barangay 1. It covers the profile tab's
 * completion and booking counts in MainActivity, saving an edited profile, and sending a resident
 * verification with a proof file. The shared profile response fills five of six fields and puts
 * the user in barangay 2. That lets the tests see values move from responses into preferences.
 * TestBackend answers each endpoint with canned JSON and records the requests made.
 */
package com.example.schedulink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** The profile tab's summary, editing the profile and resident verification. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
    /**
     * There is no profile picture field, so completion counts five of six.
     */
    private val profile = "get_user_profile.php" to """{"status":"success","user":{"full_name":"Juan","email":"j@x.ph",
        "contact_number":"0917","address":"Purok 1","barangay_id":"2"}}"""

    @Before
    fun session() {
        // Barangay 1 differs from the profile's 2, so a changed stored value after saving shows
        // the save wrote it.
        prefs.edit().putString("user_id", "5").putString("user_barangay_id", "1").commit()
    }

    @Test
    fun profileTabShowsCompletionAndBookingStats() {
        TestBackend.answer(
            profile,
            "get_bookings.php" to """[{"id":"1","status":"Pending"},{"id":"2","status":"Approved"},{"id":"3","status":"Cancelled"}]"""
        )
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The profile tab is opened only after the bookings list has rows.
        awaitUi { main.findViewById<RecyclerView>(R.id.rv_bookings).adapter!!.itemCount > 0 }
        main.findViewById<View>(R.id.nav_profile).performClick()

        val pct = main.findViewById<TextView>(R.id.tvProfileCompletionPct)
        // 5 / 6 is 83.3%, shown as 83%.
        awaitUi { pct.text == "83%" } // five of six fields: no picture
        val stats = listOf(R.id.tvStatActiveCount, R.id.tvStatPendingCount, R.id.tvStatClosedCount)
        // The three bookings have different statuses, and each stat counts exactly one of them.
        assertEquals(listOf("1", "1", "1"), stats.map { main.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun editedProfileIsSavedAndReturned() {
        TestBackend.answer(
            profile,
            "get_barangays.php" to """[{"id":"1","barangay_name":"San Roque"},{"id":"2","barangay_name":"Poblacion"}]""",
            "update_profile.php" to """{"status":"success","message":"ok","profile_picture":"p9.png"}"""
        )
        val controller = Robolectric.buildActivity(EditProfileActivity::class.java).setup()
        val edit = controller.get()
        val name = edit.findViewById<EditText>(R.id.etFullName)
        // Waiting for both the profile fields and the barangay list, then discarding those
        // requests, leaves only the save's request to check.
        awaitUi { name.text.isNotEmpty() && edit.findViewById<Spinner>(R.id.spBarangay).adapter != null }
        TestBackend.takeRequests()

        name.setText("Juan Cruz")
        edit.findViewById<View>(R.id.btnSaveChanges).performClick()
        awaitUi { edit.isFinishing }

        // single fails if saving sends anything besides the update request.
        val body = TestBackend.takeRequests().single().body.readUtf8()
        // The body is multipart, and the value sits on a later line than its part header, so dots
        // must also match newlines.
        assertTrue(body, Regex("name=\"full_name\".*?Juan Cruz", RegexOption.DOT_MATCHES_ALL).containsMatchIn(body))
        // The new name, the profile's barangay 2 and the picture name from the update response all
        // land in preferences.
        assertEquals(listOf("Juan Cruz", "2", "p9.png"), listOf("user_name", "user_barangay_id", "profile_picture").map { prefs.getString(it, null) })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        // The result extra tells the caller the profile changed.
        assertTrue(shadowOf(edit).resultIntent.getBooleanExtra("PROFILE_UPDATED", false))
    }

    @Test
    fun residentVerificationIsSubmittedWithTheProofFile() {
        TestBackend.answer(
            profile,
            "submit_resident_verification.php" to """{"status":"success","message":"ok"}""",
            "get_resident_verification.php" to """{"status":"success","verification_status":"pending"}"""
        )
        val proof = File(app.cacheDir, "id-card.jpg").apply { writeText("PROOF-BYTES") }
        val activity = Robolectric.buildActivity(ResidentVerificationActivity::class.java).setup().get()
        // The name field is prefilled from the profile response, which marks the screen as loaded.
        awaitUi { activity.findViewById<EditText>(R.id.etRvFullName).text.isNotEmpty() }
        activity.findViewById<EditText>(R.id.etRvPurok).setText("3")

        activity.findViewById<View>(R.id.btnUploadProof).performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        // The picker is answered with the file's Uri, whose bytes then go into the proof part.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(proof)))
        TestBackend.takeRequests()
        activity.findViewById<View>(R.id.btnRvSubmit).performClick()

        awaitUi { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first request after submitting carries the proof as a proof_document part containing
        // the file's bytes.
        val body = TestBackend.takeRequests().first().body.readUtf8()
        assertTrue(body, body.contains("name=\"proof_document\"") && body.contains("PROOF-BYTES"))
        // The cached status takes the pending value from the verification response.
        assertEquals("pending", ResidentVerificationCache.status(app))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming the dialog finishes the screen with RESULT_OK.
        awaitUi { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
