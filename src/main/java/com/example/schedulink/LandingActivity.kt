/*
 * Runs the app's landing screen. From there a user can sign in with email and password, sign in
 * with Google, or register. onCreate first checks the "schedulink_prefs" shared preferences and
 * goes straight to the main flow when a remembered session exists. Otherwise it wires the
 * listeners, and the card animates between the landing buttons and a form container whose login
 * and signup field groups updateToggleUI swaps. Login, OAuth login and signup run as Retrofit
 * callbacks. On success they write the session into the same preferences, and signup leaves
 * pending_signup_* keys there that a later login with the same email reads back. Every failure
 * goes through showError, which shows one banner at a time. The file also holds the
 * updateStrengthUI extension that drives the password meter and checklist.
 */
package com.example.schedulink

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LandingActivity : AppCompatActivity() {
    /**
     * Holds the running lockout timer, so a new lockout can cancel the previous one and onDestroy
     * can stop it.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while the error banner is animating. showError returns early while it is set, so a
     * second message during the roughly 4.5 s cycle (500 ms in, 3500 ms hold, 500 ms out) is
     * dropped, not queued.
     */
    private var isNotificationShowing = false

    private lateinit var errorNotification: View
    private lateinit var errorTextView: TextView
    private lateinit var spSignupBarangay: Spinner
    /**
     * Parallel to the spinner's adapter: item i in the spinner is barangayList[i], which
     * handleSignup relies on to turn selectedItemPosition into an id. It stays empty until
     * fetchBarangays succeeds.
     */
    private var barangayList = listOf<Barangay>()

    private lateinit var googleClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        val sharedPref = getSharedPreferences("schedulink_prefs", Context.MODE_PRIVATE)
        val isRemember = sharedPref.getBoolean("remember_me", false)
        // user_id is written by both login paths below, so together with remember_me it marks a
        // session to resume.
        val hasUserId = sharedPref.getString("user_id", null) != null

        // Skip the landing screen if already logged in
        if (isRemember && hasUserId) {
            window.setBackgroundDrawableResource(R.color.schedulink_bg)
            // Posting to the decor view defers navigation until onCreate has returned, and the
            // window background gives the skipped screen the app colour instead of a blank frame.
            // The return skips setContentView, so on this path none of the lateinit views are
            // assigned and nothing may touch them.
            window.decorView.post { navigateToMain() }
            return
        }

        enableEdgeToEdge()
        setContentView(R.layout.activity_landing)

        errorNotification = findViewById(R.id.error_notification)
        errorTextView = findViewById(R.id.error_text)
        spSignupBarangay = findViewById(R.id.sp_signup_barangay)

        val rootLayout = findViewById<ConstraintLayout>(R.id.landing_root)
        rootLayout.applyResponsiveInsets(true, true, true)
        val formContent = findViewById<View>(R.id.landing_card_content)
        ResponsiveUi.constrainWidth(formContent, R.dimen.form_max_width)

        val bottomCard = findViewById<View>(R.id.bottom_card)
        val landingButtons = findViewById<View>(R.id.landing_buttons)
        val formContainer = findViewById<ViewGroup>(R.id.form_container)
        val btnShowLogin = findViewById<MaterialButton>(R.id.btn_show_login)
        val btnShowSignup = findViewById<MaterialButton>(R.id.btn_show_signup)
        val btnLoginFinal = findViewById<MaterialButton>(R.id.btn_login_final)
        val btnSignupFinal = findViewById<MaterialButton>(R.id.btn_signup_final)
        val btnBackToLanding = findViewById<TextView>(R.id.btn_back_to_landing)
        val btnToggleForm = findViewById<TextView>(R.id.btn_toggle_form)
        val btnForgotPassword = findViewById<TextView>(R.id.btn_forgot_password)

        // Password Visibility Toggles
        setupPasswordVisibilityToggle(findViewById(R.id.et_signup_password), findViewById(R.id.iv_toggle_signup_password))
        setupPasswordVisibilityToggle(findViewById(R.id.et_signup_confirm_password), findViewById(R.id.iv_toggle_signup_confirm_password))
        setupPasswordVisibilityToggle(findViewById(R.id.et_login_password), findViewById(R.id.iv_toggle_login_password))

        // Needs the inflated layout, because it hides the strength container and attaches a
        // watcher to the signup password field.
        setupPasswordStrengthLogic()
        
        val logoContainer = findViewById<View>(R.id.logo_container)

        // Load saved credentials if 'Remember Me' was checked
        if (isRemember) {
            // Reached only when remember_me is set but no user_id is stored, because the other
            // case returned above. handleLogin writes these two keys only when the box was
            // checked.
            findViewById<EditText>(R.id.et_login_email).setText(sharedPref.getString("saved_email", ""))
            findViewById<EditText>(R.id.et_login_password).setText(sharedPref.getString("saved_password", ""))
            findViewById<CheckBox>(R.id.checkbox_remember).isChecked = true
        }

        btnShowLogin.setOnClickListener {
            // The mode is set before the card moves, so the form appears already showing the
            // chosen field group.
            updateToggleUI(true)
            animateToForm(rootLayout, bottomCard, landingButtons, formContainer, logoContainer, btnBackToLanding)
        }

        btnShowSignup.setOnClickListener {
            updateToggleUI(false)
            animateToForm(rootLayout, bottomCard, landingButtons, formContainer, logoContainer, btnBackToLanding)
        }

        btnToggleForm.setOnClickListener {
            // The transition is started before updateToggleUI changes visibilities, so the swap of
            // field groups animates inside the form container.
            TransitionManager.beginDelayedTransition(
                formContainer, 
                AutoTransition().setDuration(300)
            )
            // The current mode is read from the visibility of login_fields rather than from a
            // field, so the views are the single record of which form is open.
            val isLoginVisible = findViewById<View>(R.id.login_fields).visibility == View.VISIBLE
            updateToggleUI(!isLoginVisible)
        }

        btnForgotPassword.setOnClickListener {
            showForgotPasswordDialog()
        }

        btnBackToLanding.setOnClickListener {
            animateBackToLanding(rootLayout, bottomCard, landingButtons, formContainer, logoContainer, btnBackToLanding)
        }

        // Fetched once per creation. If it fails, the spinner has no items, selectedItemPosition
        // is -1, and signup is refused with "Please fill all fields".
        fetchBarangays()

        btnLoginFinal.setOnClickListener {
            handleLogin()
        }

        btnSignupFinal.setOnClickListener {
            handleSignup()
        }

        setupOAuthButtons()
        startLogoAnimations()
    }

    private fun setupOAuthButtons() {
        // Kept in a field because each tap of the Google button reuses the same client with the
        // launcher registered below.
        googleClient = GoogleSignInHelper.createClient(this)
        findViewById<MaterialButton>(R.id.btn_google_login).setOnClickListener {
            GoogleSignInHelper.launchSignIn(this, googleClient, googleSignInLauncher, ::showError)
        }
    }

    /**
     * Sends a provider token to the backend and stores the session much as handleLogin does. It
     * stores no barangay name and always clears saved_email and saved_password, since this path
     * has no password to prefill.
     */
    private fun oauthLogin(provider: String, token: String) {
        // Read when the Google result arrives, not when the button was tapped, so the checkbox
        // state at that moment decides remember_me.
        val rememberMe = findViewById<CheckBox>(R.id.checkbox_remember).isChecked
        RetrofitClient.instance.oauthLogin(provider, token).enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                val res = response.body()
                // All three conditions are needed. An HTTP error, an empty body or any other
                // status goes to the else branch, which shows the server's message when there is
                // one.
                if (response.isSuccessful && res != null && res.status == "success") {
                    val user = res.user
                    // A success without a user is treated as a failure, so no partial session is
                    // written to the preferences.
                    if (user == null) {
                        showError("Login failed: missing user")
                        return
                    }
                    getSharedPreferences("schedulink_prefs", MODE_PRIVATE).edit().apply {
                        putBoolean("remember_me", rememberMe)
                        putString("user_id", user.id)
                        putString("user_name", user.full_name)
                        putString("user_email", user.email)
                        putString("user_contact", user.contact_number)
                        putString("user_barangay_id", user.barangay_id)
                        remove("saved_email")
                        remove("saved_password")
                        apply()
                    }
                    ResidentVerificationCache.sync(this@LandingActivity, user.id, null)
                    Toast.makeText(this@LandingActivity, "Login Successful", Toast.LENGTH_SHORT).show()
                    navigateToMain()
                } else {
                    showError(res?.message ?: "Social login failed")
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                showError("Network Error: ${t.message}")
            }
        })
    }

    /**
     * Registered as a property initializer, during construction and before onCreate, because the
     * Activity Result API requires registration before the activity is started.
     */
    private val googleSignInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val idToken = GoogleSignInHelper.parseResult(result.data)
            // parseResult yields a Kotlin Result, so exactly one of these two branches runs, and
            // only a token moves on to oauthLogin.
            idToken.onSuccess { oauthLogin("google", it) }
            idToken.onFailure { showError(it.message ?: "Google sign-in failed.") }
        }

    private fun startLogoAnimations() {
        val iconView = findViewById<View>(R.id.logo_image)

        // Gentle Bounce Animation
        val bounceAnim = ObjectAnimator.ofFloat(iconView, "translationY", 0f, -20f, 0f).apply {
            duration = 2000
            repeatCount = ObjectAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        bounceAnim.start()
    }

    private fun showForgotPasswordDialog() {
        val dialog = MaterialAlertDialogBuilder(this).setTitle("Forgot Password").setMessage("Please contact the administrator to reset your password.\n\nAdmin Email: helpdesk@portal.example\nHotline: (02) 555-0100").setPositiveButton("Got it") { d, _ -> d.dismiss() }.create()
        // Caps the dialog width so it does not stretch across wide screens. This must happen
        // before show().
        ResponsiveUi.capDialogWidth(dialog)
        dialog.show()
    }

    /**
     * Only sets texts and visibilities. It does not animate, so callers start a transition first
     * when they want one.
     */
    private fun updateToggleUI(isLogin: Boolean) {
        val welcomeText = findViewById<TextView>(R.id.welcome_text)
        val welcomeDesc = findViewById<TextView>(R.id.welcome_desc)
        val loginFields = findViewById<View>(R.id.login_fields)
        val signupFields = findViewById<View>(R.id.signup_fields)
        val togglePrefix = findViewById<TextView>(R.id.toggle_text_prefix)
        val btnToggle = findViewById<TextView>(R.id.btn_toggle_form)

        if (isLogin) {
            welcomeText.text = "Welcome back"
            welcomeDesc.text = "Sign in to continue your journey\nand stay updated with your games"
            welcomeDesc.visibility = View.VISIBLE
            loginFields.visibility = View.VISIBLE
            signupFields.visibility = View.GONE
            togglePrefix.text = "Don't have an account? "
            btnToggle.text = "Sign up"
            // Hide strength meter on login
            findViewById<View>(R.id.password_strength_container).visibility = View.GONE
        } else {
            welcomeText.text = "Create Account"
            welcomeDesc.text = "Reserve your next game, feel at home\nWhere competition meets convenience"
            welcomeDesc.visibility = View.VISIBLE
            loginFields.visibility = View.GONE
            signupFields.visibility = View.VISIBLE
            togglePrefix.text = "Already have an account? "
            btnToggle.text = "Sign in"
            // Reset strength meter visibility when switching to signup
            setPasswordStrengthVisible(false)
        }
    }

    private fun setPasswordStrengthVisible(visible: Boolean) {
        findViewById<View>(R.id.password_strength_container).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Drops the card's top anchor and pins it to the root's top with a 150 px margin, which pulls
     * the card up over the logo area. The logo fades out at the same time.
     */
    private fun animateToForm(root: ConstraintLayout, card: View, buttons: View, form: View, logo: View, backBtn: View) {
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)

        // Clearing first removes the existing top constraint, the one animateBackToLanding ties to
        // background_image, before the new one is connected.
        constraintSet.clear(card.id, ConstraintSet.TOP)
        constraintSet.connect(card.id, ConstraintSet.TOP, root.id, ConstraintSet.TOP, 150)
        
        // beginDelayedTransition must come before applyTo and the visibility changes so that one
        // 500 ms transition captures all of them.
        TransitionManager.beginDelayedTransition(root, AutoTransition().apply { 
            duration = 500
            interpolator = AccelerateDecelerateInterpolator() 
        })
        constraintSet.applyTo(root)
        buttons.visibility = View.GONE
        form.visibility = View.VISIBLE
        backBtn.visibility = View.VISIBLE
        // The logo uses its own 400 ms ViewPropertyAnimator, so it finishes fading and shrinking
        // to 70% before the 500 ms card move ends.
        logo.animate().alpha(0f).scaleX(0.7f).scaleY(0.7f).setDuration(400).start()
    }

    private fun animateBackToLanding(root: ConstraintLayout, card: View, buttons: View, form: View, logo: View, backBtn: View) {
        val welcomeText = findViewById<TextView>(R.id.welcome_text)
        val welcomeDesc = findViewById<TextView>(R.id.welcome_desc)
        val constraintSet = ConstraintSet()
        constraintSet.clone(root)
        constraintSet.clear(card.id, ConstraintSet.TOP)
        // Restores the landing position: the card's top is tied to the bottom of background_image
        // with a -120 margin, so the card overlaps the image.
        constraintSet.connect(card.id, ConstraintSet.TOP, R.id.background_image, ConstraintSet.BOTTOM, -120)
        
        TransitionManager.beginDelayedTransition(root, AutoTransition().apply { 
            duration = 500
            interpolator = AccelerateDecelerateInterpolator() 
        })
        constraintSet.applyTo(root)
        
        // Only the title is reset here. The form-mode title and description are written again by
        // updateToggleUI the next time a form opens.
        welcomeText.text = "WELCOME"
        welcomeDesc.visibility = View.VISIBLE
        buttons.visibility = View.VISIBLE
        form.visibility = View.GONE
        backBtn.visibility = View.GONE
        logo.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start()
    }

    private fun handleSignup() {
        val name = findViewById<EditText>(R.id.et_signup_name).text.toString().trim()
        val email = findViewById<EditText>(R.id.et_signup_email).text.toString().trim()
        val contact = findViewById<EditText>(R.id.et_signup_contact).text.toString().trim()
        val pass = findViewById<EditText>(R.id.et_signup_password).text.toString().trim()
        val confirm = findViewById<EditText>(R.id.et_signup_confirm_password).text.toString().trim()
        val address = findViewById<EditText>(R.id.et_signup_address).text.toString().trim()
        // Spinner returns -1 when there are no items, which gives an empty barangayId that fails
        // the check below.
        val selectedPos = spSignupBarangay.selectedItemPosition
        val barangayId = if (selectedPos != -1) barangayList[selectedPos].id else ""

        // confirm is not in this list. An empty confirmation fails the match test instead, since
        // pass is already known to be non-empty.
        if (name.isNotEmpty() && email.isNotEmpty() && contact.isNotEmpty() &&
                pass.isNotEmpty() && address.isNotEmpty() && barangayId.isNotEmpty()) {
                
                if (pass != confirm) {
                    showError("Passwords do not match")
                    return
                }

                // --- PASSWORD STRENGTH CHECK BEFORE SENDING TO SERVER ---
                val hasLength = pass.length in 8..20
                val hasUpper = pass.any { it.isUpperCase() }
                val hasNumber = pass.any { it.isDigit() }
                val hasSpecial = pass.any { !it.isLetterOrDigit() }

                if (!hasLength || !hasUpper || !hasNumber || !hasSpecial) {
                    showError("Password does not meet requirements")
                    return
                }

                // The password has been trimmed, so leading and trailing spaces are never part of
                // it. handleLogin trims the same way.
                RetrofitClient.instance.signup(name, email, contact, pass, address, barangayId).enqueue(object : Callback<ApiResponse> {
                    override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                        if (response.isSuccessful && response.body()?.status == "success") {
                            // The pending keys let the next login with this email fill in the
                            // barangay when the server leaves it blank. The email is lowercased
                            // here, and handleLogin also compares ignoring case.
                            val barangayName = barangayList.getOrNull(selectedPos)?.barangay_name ?: ""
                            getSharedPreferences("schedulink_prefs", MODE_PRIVATE).edit()
                                .putString("pending_signup_email", email.lowercase())
                                .putString("pending_signup_barangay_id", barangayId)
                                .putString("pending_signup_barangay_name", barangayName)
                                .apply()
                            showSuccessPopup()
                            // Automatically switch back to Login view
                            val isCurrentlyLogin = findViewById<View>(R.id.login_fields).visibility == View.VISIBLE
                            if (!isCurrentlyLogin) {
                                val formContainer = findViewById<ViewGroup>(R.id.form_container)
                                TransitionManager.beginDelayedTransition(
                                    formContainer, 
                                    AutoTransition().setDuration(300)
                                )
                                updateToggleUI(true)
                            }
                        } else {
                            showError(response.body()?.message ?: "Registration failed")
                        }
                    }
                    override fun onFailure(call: Call<ApiResponse>, t: Throwable) { showError("Network Error: ${t.message}") }
                })
            } else {
                showError("Please fill all fields")
            }
        }

    private fun showSuccessPopup() {
        val layout = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.toast_success, null)
        with (Toast(applicationContext)) {
            duration = Toast.LENGTH_LONG
            // Shows the custom success layout 100 px below the top edge, centred horizontally, for
            // the long toast duration.
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 100)
            view = layout
            show()
        }
    }

    private fun handleLogin() {
        val email = findViewById<EditText>(R.id.et_login_email).text.toString().trim()
        val password = findViewById<EditText>(R.id.et_login_password).text.toString().trim()
        val btnLogin = findViewById<MaterialButton>(R.id.btn_login_final)
        val rememberMe = findViewById<CheckBox>(R.id.checkbox_remember).isChecked

        if (email.isNotEmpty() && password.isNotEmpty()) {
            RetrofitClient.instance.login(email, password).enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    val res = response.body()
                    if (response.isSuccessful && res != null) {
                        when (res.status) {
                            "success" -> {
                                val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
                                val pendingEmail = prefs.getString("pending_signup_email", "") ?: ""
                                // A matching email marks the first login after a signup made on
                                // this device.
                                val isNewSignup = pendingEmail.equals(email, ignoreCase = true)
                                // A non-blank server value always wins, and the pending value is
                                // used only for a new signup. If the server sends barangay_id ""
                                // and the email matches pending_signup_email, the id saved at
                                // signup is stored.
                                val barangayId = res.user?.barangay_id?.takeIf { it.isNotBlank() }
                                    ?: if (isNewSignup) prefs.getString("pending_signup_barangay_id", "") else ""
                                val barangayName = res.user?.barangay_name?.takeIf { it.isNotBlank() }
                                    ?: if (isNewSignup) prefs.getString("pending_signup_barangay_name", "") else ""
                                getSharedPreferences("schedulink_prefs", MODE_PRIVATE).edit().apply {
                                    putBoolean("remember_me", rememberMe)
                                    putString("user_id", res.user?.id)
                                    putString("user_name", res.user?.full_name)
                                    putString("user_email", res.user?.email)
                                    putString("user_contact", res.user?.contact_number)
                                    putString("user_barangay_id", barangayId)
                                    putString("user_barangay_name", barangayName)
                                    // Pending keys are cleared only by a matching login. Signing
                                    // in as another account leaves them in place.
                                    if (isNewSignup) {
                                        remove("pending_signup_email")
                                        remove("pending_signup_barangay_id")
                                        remove("pending_signup_barangay_name")
                                    }
                                    // These two keys are what onCreate prefills into the login
                                    // fields on the next launch.
                                    if (rememberMe) { putString("saved_email", email); putString("saved_password", password) }
                                    else { remove("saved_email"); remove("saved_password") }
                                    apply()
                                }
                                // The cache is synced only when the response carries a user id.
                                res.user?.id?.let { ResidentVerificationCache.sync(this@LandingActivity, it, null) }
                                Toast.makeText(this@LandingActivity, "Login Successful", Toast.LENGTH_SHORT).show()
                                navigateToMain()
                            }
                            "locked" -> { 
                                // Falls back to 30 seconds when the server sends no
                                // remaining_seconds.
                                startCooldown(btnLogin, res.remaining_seconds ?: 30)
                                showError(res.message) 
                            }
                            "error" -> showError(res.message)
                        }
                    } else {
                        // Any non-2xx response or empty body is shown as a credentials error.
                        showError("Incorrect Username or Password")
                    }
                }
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) { showError("Network Error: ${t.message}") }
            })
        } else {
            showError("Please enter email and password")
        }
    }

    /**
     * Disables the button for the given number of seconds, shown by a grey tint and red text. For
     * 45 seconds the timer runs 45000 ms and ticks do nothing; only onFinish matters. onFinish
     * restores the saved tint and sets the text to white.
     */
    private fun startCooldown(button: MaterialButton, seconds: Int) {
        button.isEnabled = false
        val btnColor = button.backgroundTintList
        button.backgroundTintList = ColorStateList.valueOf(Color.parseColor("#CCCCCC"))
        button.setTextColor(Color.RED)
        
        // Cancelling the old timer keeps an earlier lockout from re-enabling the button before a
        // newer one ends.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(seconds * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() { 
                button.isEnabled = true
                button.backgroundTintList = btnColor
                button.setTextColor(Color.WHITE)
            }
        }.start()
    }

    private fun fetchBarangays() {
        RetrofitClient.instance.getBarangays().enqueue(object : Callback<List<Barangay>> {
            override fun onResponse(call: Call<List<Barangay>>, response: Response<List<Barangay>>) {
                if (response.isSuccessful) {
                    // A null body gives an empty list and an empty spinner. A non-success response
                    // keeps the previous list and adapter.
                    barangayList = response.body() ?: emptyList()
                    val names = barangayList.map { it.barangay_name }
                    // The names keep the order of barangayList, which keeps the spinner positions
                    // and list indices aligned.
                    val adapter = ArrayAdapter(this@LandingActivity, android.R.layout.simple_spinner_item, names)
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spSignupBarangay.adapter = adapter
                }
            }
            override fun onFailure(call: Call<List<Barangay>>, t: Throwable) { Toast.makeText(this@LandingActivity, "Failed to load barangays", Toast.LENGTH_SHORT).show() }
        })
    }

    private fun setupPasswordStrengthLogic() {
        val etPass = findViewById<EditText>(R.id.et_signup_password)
        val pbStrength = findViewById<ProgressBar>(R.id.pb_password_strength)
        val tvLabel = findViewById<TextView>(R.id.tv_strength_label)
        val tvFeedback = findViewById<TextView>(R.id.tv_strength_feedback)
        val ivReqLen = findViewById<ImageView>(R.id.iv_req_length)
        val ivReqUpper = findViewById<ImageView>(R.id.iv_req_uppercase)
        val ivReqNum = findViewById<ImageView>(R.id.iv_req_number)
        val ivReqSp = findViewById<ImageView>(R.id.iv_req_special)
        val tvReqLen = findViewById<TextView>(R.id.tv_req_length)
        val tvReqUpper = findViewById<TextView>(R.id.tv_req_uppercase)
        val tvReqNum = findViewById<TextView>(R.id.tv_req_number)
        val tvReqSp = findViewById<TextView>(R.id.tv_req_special)

        // Initialize as hidden
        setPasswordStrengthVisible(false)

        etPass.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val pass = s?.toString() ?: ""
                
                // Visibility Logic: Show only if not empty
                setPasswordStrengthVisible(pass.isNotEmpty())
                
                // Calls the shared extension below, with this activity as its Context receiver.
                updateStrengthUI(pass, pbStrength, tvLabel, tvFeedback, ivReqLen, ivReqUpper, ivReqNum, ivReqSp, tvReqLen, tvReqUpper, tvReqNum, tvReqSp)
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Slides the banner in, holds it 3.5 s and slides it out. For that whole span it gives all
     * seven login and signup fields the error background, whichever form the error came from.
     */
    private fun showError(
        message: String?,
    ) {
        if (isNotificationShowing) return
        isNotificationShowing = true
        errorTextView.text = message
        
        // Bring to front so it renders over everything
        errorNotification.bringToFront()
        errorNotification.visibility = View.VISIBLE
        // Starts 200 px above and fully transparent, so the first animation slides it down while
        // fading it in.
        errorNotification.translationY = -200f
        errorNotification.alpha = 0f

        val etLoginEmail = findViewById<EditText>(R.id.et_login_email)
        val etLoginPassword = findViewById<EditText>(R.id.et_login_password)
        val etSignupName = findViewById<EditText>(R.id.et_signup_name)
        val etSignupEmail = findViewById<EditText>(R.id.et_signup_email)
        val etSignupPassword = findViewById<EditText>(R.id.et_signup_password)
        val etSignupConfirm = findViewById<EditText>(R.id.et_signup_confirm_password)
        val etSignupAddress = findViewById<EditText>(R.id.et_signup_address)

        val errorBackground = R.drawable.edittext_error_background
        val normalBackground = R.drawable.edittext_background

        etLoginEmail.setBackgroundResource(errorBackground)
        etLoginPassword.setBackgroundResource(errorBackground)
        etSignupName.setBackgroundResource(errorBackground)
        etSignupEmail.setBackgroundResource(errorBackground)
        etSignupPassword.setBackgroundResource(errorBackground)
        etSignupConfirm.setBackgroundResource(errorBackground)
        etSignupAddress.setBackgroundResource(errorBackground)

        // Chained end actions run the phases in order, and the flag clears and the backgrounds
        // reset only after the last phase. Calls made before then are ignored at the top of this
        // method.
        errorNotification.animate().translationY(0f).alpha(1f).setDuration(500).setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                errorNotification.animate().translationY(-200f).alpha(0f).setDuration(500).setStartDelay(3500).setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        errorNotification.visibility = View.INVISIBLE
                        isNotificationShowing = false
                        // Reset to normal
                        etLoginEmail.setBackgroundResource(normalBackground)
                        etLoginPassword.setBackgroundResource(normalBackground)
                        etSignupName.setBackgroundResource(normalBackground)
                        etSignupEmail.setBackgroundResource(normalBackground)
                        etSignupPassword.setBackgroundResource(normalBackground)
                        etSignupConfirm.setBackgroundResource(normalBackground)
                        etSignupAddress.setBackgroundResource(normalBackground)
                    }.start()
            }.start()
    }

    private fun setupPasswordVisibilityToggle(editText: EditText, toggleIcon: ImageView) {
        toggleIcon.setOnClickListener {
            // The field counts as hidden only when its inputType is exactly CLASS_TEXT with
            // VARIATION_PASSWORD. Any extra flag makes it read as visible, so that tap hides the
            // text.
            val isPasswordHidden = editText.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            
            if (isPasswordHidden) {
                // Show Password
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                toggleIcon.setImageResource(R.drawable.ic_eye_off)
            } else {
                // Hide Password
                editText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                toggleIcon.setImageResource(R.drawable.ic_eye)
            }
            
            // Keep cursor at the end of text
            editText.setSelection(editText.text.length)
        }
    }

    private fun navigateToMain() {
        // Where the user goes next is decided by AppPermissions. Both the remembered-session path
        // in onCreate and the login paths call this.
        AppPermissions.navigateAfterLogin(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending onFinish from changing the button after the activity is gone.
        countDownTimer?.cancel()
    }
}

/** The sign-up password rules on a strength meter and checklist; ChangePasswordActivity shows them too. */
internal fun Context.updateStrengthUI(pass: String, pb: ProgressBar, label: TextView, feedback: TextView, iLen: ImageView, iUp: ImageView, iNum: ImageView, iSp: ImageView, tLen: TextView, tUp: TextView, tNum: TextView, tSp: TextView) {
    // These rules match the pre-submit check in handleSignup, so the meter and the checklist agree
    // with what signup accepts.
    val hasLen = pass.length in 8..20
    val hasUp = pass.any { it.isUpperCase() }
    val hasNum = pass.any { it.isDigit() }
    val hasSp = pass.any { !it.isLetterOrDigit() }

    // Each rule's icon and text are updated on every call, so the checklist follows the field as
    // characters are typed or deleted.
    updateReq(hasLen, iLen, tLen)
    updateReq(hasUp, iUp, tUp)
    updateReq(hasNum, iNum, tNum)
    updateReq(hasSp, iSp, tSp)

    var metCount = 0
    if (pass.isNotEmpty()) {
        if (hasLen) metCount++
        if (hasUp) metCount++
        if (hasNum) metCount++
        if (hasSp) metCount++
    }
    
    // Each met rule adds 25. "Abc1" meets uppercase and digit, which gives 50 and "Fair".
    // "Abcdefg1" adds length, which gives 75 and "Good". All four give 100 and "Strong".
    val progressValue = metCount * 25
    pb.progress = progressValue

    // The empty case is checked first, so an empty field shows a grey bar at 0 with blank texts
    // instead of "Poor".
    if (pass.isEmpty()) {
        label.text = ""
        feedback.text = ""
        pb.progress = 0
        pb.progressTintList = ColorStateList.valueOf(Color.LTGRAY)
    } else if (progressValue <= 25) {
        label.text = "Poor"
        label.setTextColor(Color.parseColor("#FF3D00"))
        feedback.text = "Your password is too weak. You can do better."
        pb.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF3D00"))
    } else if (progressValue <= 50) {
        label.text = "Fair"
        label.setTextColor(Color.parseColor("#FF9800"))
        feedback.text = "Getting better, but still needs work."
        pb.progressTintList = ColorStateList.valueOf(Color.parseColor("#FF9800"))
    } else if (progressValue <= 75) {
        label.text = "Good"
        label.setTextColor(Color.parseColor("#4CAF50"))
        feedback.text = "Almost there! Adding more variety helps."
        pb.progressTintList = ColorStateList.valueOf(Color.parseColor("#4CAF50"))
    } else {
        label.text = "Strong"
        label.setTextColor(ContextCompat.getColor(this, R.color.schedulink_accent))
        feedback.text = "Excellent! Your password is very secure."
        pb.progressTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.schedulink_accent))
    }
}

/**
 * Marks one checklist rule. When it is met, a check icon in the accent colour and normal text;
 * when not, an outline icon with muted icon and text.
 */
private fun Context.updateReq(valid: Boolean, iv: ImageView, tv: TextView) {
    if (valid) {
        iv.setImageResource(R.drawable.ic_check_circle)
        iv.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.schedulink_accent))
        tv.setTextColor(ContextCompat.getColor(this, R.color.schedulink_text))
    } else {
        iv.setImageResource(R.drawable.ic_circle_outline)
        iv.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.schedulink_text_muted))
        tv.setTextColor(ContextCompat.getColor(this, R.color.schedulink_text_muted))
    }
}
