package com.example.schedulink

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import com.example.schedulink.databinding.ActivityChangePasswordBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Changes the signed-in user's password: the current one, a new one that meets the sign-up rules
 * (shown on the strength meter and checklist as it is typed) and its confirmation. The server's
 * answer is shown; on success the screen closes back to Settings.
 */
class ChangePasswordActivity : AppCompatActivity() {

    private lateinit var binding: ActivityChangePasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(true, true, true)
        ResponsiveUi.constrainWidth(binding.changePasswordContent, R.dimen.form_max_width)

        binding.btnBack.setOnClickListener { finish() }
        binding.llStrengthIndicator.visibility = View.GONE
        binding.etNewPassword.doAfterTextChanged { text ->
            val pass = text?.toString().orEmpty()
            binding.llStrengthIndicator.visibility = if (pass.isEmpty()) View.GONE else View.VISIBLE
            updateStrengthUI(
                pass, binding.pbStrength, binding.tvStrengthText, binding.tvStrengthFeedback,
                binding.ivReqLength, binding.ivReqUpper, binding.ivReqNumber, binding.ivReqSpecial,
                binding.tvReqLength, binding.tvReqUpper, binding.tvReqNumber, binding.tvReqSpecial
            )
        }
        binding.btnSave.setOnClickListener { changePassword() }
    }

    private fun changePassword() {
        val current = binding.etCurrentPassword.text.toString().trim()
        val newPassword = binding.etNewPassword.text.toString().trim()
        val confirm = binding.etConfirmPassword.text.toString().trim()
        val error = when {
            current.isEmpty() || newPassword.isEmpty() || confirm.isEmpty() -> "Please fill in all fields"
            newPassword != confirm -> "Passwords do not match"
            // The meter is full only when every rule on the checklist is met.
            binding.pbStrength.progress < binding.pbStrength.max -> "Password does not meet requirements"
            else -> null
        }
        if (error != null) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
            return
        }
        val userId = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE).getString("user_id", "").orEmpty()

        binding.btnSave.isEnabled = false
        RetrofitClient.instance.changePassword(userId, current, newPassword).enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (isFinishing || isDestroyed) return
                binding.btnSave.isEnabled = true
                val body = response.body()
                if (response.isSuccessful && body?.status == "success") {
                    Toast.makeText(this@ChangePasswordActivity, body.message, Toast.LENGTH_SHORT).show()
                    finish()
                } else {
                    Toast.makeText(
                        this@ChangePasswordActivity,
                        body?.message ?: "Failed to change password",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
                binding.btnSave.isEnabled = true
                Toast.makeText(this@ChangePasswordActivity, "Network error. Please try again.", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
