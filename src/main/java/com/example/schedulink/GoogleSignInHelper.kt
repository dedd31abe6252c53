/*
 * Wraps the Google Sign-In client to obtain a Google ID token. createClient builds the client and
 * asks for an ID token only when a web client id is set in string resources. launchSignIn checks
 * that setup and Play services availability, reports any problem through a callback, then signs
 * out and starts the sign-in intent on a launcher the caller owns. The launcher's result goes to
 * parseResult, which returns either the trimmed token or a failure whose message is written for
 * users.
 */
package com.example.schedulink

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes

object GoogleSignInHelper {

    private const val PLACEHOLDER_CLIENT_ID = "YOUR_WEB_CLIENT_ID"

    fun createClient(context: Context): GoogleSignInClient {
        val clientId = resolveWebClientId(context)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .apply { if (clientId.isNotEmpty()) requestIdToken(clientId) } // "" (placeholder) throws
            .build()
        return GoogleSignIn.getClient(context, gso)
    }

    /**
     * Reads google_web_client_id from resources and trims it. Returns empty when the value is
     * blank or still the placeholder text.
     */
    fun resolveWebClientId(context: Context): String {
        val fromStrings = context.getString(R.string.google_web_client_id).trim()
        if (fromStrings.isNotEmpty() && fromStrings != PLACEHOLDER_CLIENT_ID) {
            return fromStrings
        }
        return ""
    }

    /**
     * Stricter than resolveWebClientId: the id must also end with ".apps.googleusercontent.com".
     * This catches a mistyped value before launch.
     */
    fun isConfigured(context: Context): Boolean {
        val id = resolveWebClientId(context)
        return id.isNotEmpty() &&
            id != PLACEHOLDER_CLIENT_ID &&
            id.endsWith(".apps.googleusercontent.com")
    }

    /**
     * Returns null when Play services reports SUCCESS; otherwise returns the library's text for
     * that status code.
     */
    fun playServicesErrorMessage(context: Context): String? {
        val code = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context)
        if (code == ConnectionResult.SUCCESS) {
            return null
        }
        return GoogleApiAvailability.getInstance().getErrorString(code)
    }

    fun launchSignIn(
        activity: AppCompatActivity,
        client: GoogleSignInClient,
        launcher: ActivityResultLauncher<Intent>,
        onPreLaunchError: (String) -> Unit
    ) {
        // Both checks run before any sign-out or launch; a failing check calls the callback once
        // and returns.
        if (!isConfigured(activity)) {
            onPreLaunchError(
                "Google Sign-In is not configured. Add your Web Client ID in local.properties."
            )
            return
        }

        playServicesErrorMessage(activity)?.let { msg ->
            onPreLaunchError("Google Play services error: $msg")
            return
        }

        // The launch waits for sign-out to complete, whether it succeeds or fails, so each attempt
        // starts with no cached account.
        client.signOut().addOnCompleteListener {
            launcher.launch(client.signInIntent)
        }
    }

    /**
     * Failures are wrapped in Result instead of thrown. A result that succeeds but carries a
     * missing or blank token also counts as a failure.
     */
    fun parseResult(data: Intent?): Result<String> {
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        return try {
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken?.trim().orEmpty()
            if (idToken.isEmpty()) {
                Result.failure(IllegalStateException("Google did not return a sign-in token."))
            } else {
                Result.success(idToken)
            }
        } catch (e: ApiException) {
            // The ApiException is kept as the cause, and the message comes from the status code
            // mapping below.
            Result.failure(Exception(mapApiException(e), e))
        } catch (e: Throwable) {
            Result.failure(Exception(e.message ?: "Google sign-in failed.", e))
        }
    }

    /**
     * SIGN_IN_REQUIRED is reported as a cancellation, the same as CANCELED. Unlisted codes keep
     * their number in the message.
     */
    private fun mapApiException(e: ApiException): String = when (e.statusCode) {
        CommonStatusCodes.SIGN_IN_REQUIRED,
        CommonStatusCodes.CANCELED ->
            "Google sign-in was cancelled."
        CommonStatusCodes.INTERNAL_ERROR ->
            "Google sign-in internal error. Please try again."
        CommonStatusCodes.NETWORK_ERROR ->
            "Network error during Google sign-in. Check your internet connection."
        ConnectionResult.DEVELOPER_ERROR ->
            "Google Sign-In setup is incomplete (error 10). In Google Cloud Console, create an Android OAuth client for package \"com.example.schedulink\" using your app signing SHA-1, and use the Web Client ID in google_web_client_id. Run Gradle signingReport to get SHA-1."
        else ->
            "Google sign-in failed (code ${e.statusCode})."
    }
}
