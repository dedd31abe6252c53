/*
 * Sends an email and password to the login API and acts on the reply status: on success it stores
 * the user in shared preferences and navigates, on a lock it disables submit for a countdown, and
 * otherwise it shows the message. The in-flight call and the timer are kept in fields so a new
 * attempt replaces the old one and onDestroy cancels both.
 */
package com.example.schedulink

import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageButton
import android.widget.Toast

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginActivity : AppCompatActivity() {

    private lateinit var emailEditText: TextInputEditText
    private lateinit var passwordEditText: TextInputEditText
    private lateinit var loginSubmitButton: MaterialButton
    /**
     * Only one countdown exists at a time, because startCooldown cancels the previous one before
     * starting another.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Kept so a repeated tap or onDestroy can cancel the pending request.
     */
    private var loginCall: Call<LoginResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_login)
        findViewById<android.view.View>(R.id.login_root).applyResponsiveInsets(true, true, true)

        emailEditText = findViewById(R.id.username_edit_text)
        passwordEditText = findViewById(R.id.password_edit_text)
        loginSubmitButton = findViewById(R.id.btn_login_submit)
        val backButton = findViewById<ImageButton>(R.id.back_button)

        backButton.setOnClickListener { onBackPressed() }

        loginSubmitButton.setOnClickListener {
            performLogin()
        }
    }

    private fun performLogin() {
        val email = emailEditText.text.toString()
        val password = passwordEditText.text.toString()
        // Blank fields stop here, before any network client is built.
        if (email.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please fill all fields", Toast.LENGTH_SHORT).show()
            return
        }
        val baseUrl = ApiConfig.API_BASE_URL
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        val apiService = retrofit.create(ApiService::class.java)
        // Cancelling the earlier call first means a quick double tap leaves only the latest
        // request able to update the screen; the cancelled call ends in onFailure, which ignores
        // it.
        loginCall?.cancel()
        loginCall = apiService.login(email, password)
        loginCall!!.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // The reply can arrive after the activity has closed, so views and navigation must
                // not be touched then.
                if (isFinishing || isDestroyed) return
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Status values other than these three fall through with no feedback.
                    when (body.status) {
                        "success" -> {
                            val user = body.user!!
                            saveUserSession(user)
                            AppPermissions.navigateAfterLogin(this@LoginActivity)
                        }
                        "locked" -> {
                            // If the server sends no remaining_seconds, the lock lasts 30 seconds.
                            val seconds = body.remaining_seconds ?: 30
                            startCooldown(seconds)
                            Toast.makeText(this@LoginActivity, body.message, Toast.LENGTH_LONG).show()
                        }
                        "error" -> {
                            val msg = if (body.attempts_left != null)
                                body.message + ""
                            else
                                body.message

                            Toast.makeText(this@LoginActivity, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                } else {
                    Toast.makeText(this@LoginActivity, "Login failed", Toast.LENGTH_SHORT).show()
                }
            }
            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                // Cancelled calls return silently, because a newer attempt or onDestroy dropped
                // them.
                if (isFinishing || isDestroyed || call.isCanceled) return
                Toast.makeText(this@LoginActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun startCooldown(seconds: Int) {
        loginSubmitButton.isEnabled = false
        loginSubmitButton.setBackgroundColor(getColor(R.color.schedulink_disabled))
        loginSubmitButton.setTextColor(getColor(R.color.schedulink_error))

        countDownTimer?.cancel()
        // For 30 seconds the timer runs 30000 ms with ticks every 1000 ms; the division truncates,
        // so 29500 ms left shows as 29 s.
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val sec = millisUntilFinished / 1000
                loginSubmitButton.text = "Locked (${sec} s)"
            }
            override fun onFinish() {
                loginSubmitButton.isEnabled = true
                loginSubmitButton.text = "Login"
                loginSubmitButton.setBackgroundColor(getColor(R.color.schedulink_accent))
                loginSubmitButton.setTextColor(getColor(R.color.white))
            }
        }.start()
    }

    private fun saveUserSession(user: UserData) {
        val prefs: SharedPreferences = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        // The picture comes from the response if it is non-empty, then from the copy saved under
        // this user's id key, and otherwise is an empty string.
        val cachedPic = prefs.getString("profile_picture_${user.id}", null)
        val pic = when {
            !user.profile_picture.isNullOrEmpty() -> user.profile_picture
            cachedPic != null -> cachedPic
            else -> ""
        }
        prefs.edit().apply {
            putString("user_id", user.id)
            putString("user_name", user.full_name)
            putString("user_email", user.email)
            putString("user_barangay_id", user.barangay_id ?: "")
            putString("user_barangay_name", user.barangay_name ?: "")
            putString("profile_picture", pic)
            // Only non-empty pictures are written to the per-user key, so an empty value never
            // overwrites the cached copy.
            if (pic.isNotEmpty()) {
                putString("profile_picture_${user.id}", pic)
            }
        }.apply()

        ResidentVerificationCache.sync(this, user.id, null)
    }

    override fun onDestroy() {
        // Cancelling here stops a late response or a timer tick from reaching a destroyed
        // activity.
        loginCall?.cancel()
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
