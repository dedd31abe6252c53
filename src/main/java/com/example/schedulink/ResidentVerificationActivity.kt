/*
 * Lets a signed-in user ask for resident verification by filling a form and attaching a picked
 * proof document, then uploads both in one multipart request. onCreate reads the stored user id,
 * binds views, sets the screen's mode from the cached verification status, and asks the server for
 * profile data to fill blank fields. A pick from pickProofLauncher goes to showProofPreview, which
 * stores proofUri. submitVerification reads that uri, copies the file into the cache directory
 * through buildProofPart, and sends it with the text fields. Both in-flight calls and the temp
 * file are kept in fields, so a new request cancels the old one and onDestroy can cancel both
 * calls and delete the file.
 */
package com.example.schedulink

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import java.io.File
import java.io.FileOutputStream
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResidentVerificationActivity : AppCompatActivity() {

    private lateinit var etFullName: EditText
    private lateinit var etContact: EditText
    private lateinit var etAddress: EditText
    private lateinit var etPurok: EditText
    private lateinit var etYears: EditText
    private lateinit var ivProofPreview: ImageView
    private lateinit var ivProofEmptyIcon: ImageView
    private lateinit var layoutProofPreview: View
    private lateinit var layoutProofViewHint: View
    private lateinit var btnSubmit: MaterialButton
    private lateinit var btnUpload: MaterialButton
    private lateinit var statusBanner: View
    private lateinit var tvStatusTitle: TextView
    private lateinit var tvStatusMessage: TextView
    private lateinit var ivStatusIcon: ImageView
    private lateinit var layoutStatusIconCircle: View
    private lateinit var tvProofPlaceholder: TextView
    private lateinit var tvProofError: TextView
    /**
     * Null means no document has been picked yet; the proof zone click handler and
     * submitVerification both branch on it.
     */
    private var proofUri: Uri? = null
    /**
     * Kept so a repeated submit cancels the earlier request and onDestroy can cancel whichever is
     * still running.
     */
    private var submitCall: Call<ApiResponse>? = null
    /**
     * Kept for the same reason as submitCall, for the profile prefill request.
     */
    private var profileCall: Call<UserProfileResponse>? = null
    /**
     * The cache copy made by the last buildProofPart run; it is deleted when the next copy is made
     * and again in onDestroy.
     */
    private var proofTempFile: File? = null
    /**
     * Assigned in onCreate before any view is bound or request sent; an empty value finishes the
     * activity early.
     */
    private lateinit var userId: String

    /**
     * Registered as a property initializer so the launcher exists before the activity starts,
     * which the activity result API requires; a cancelled pick or a result with no uri leaves any
     * current proof in place.
     */
    private val pickProofLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.data?.let { showProofPreview(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_resident_verification)
        findViewById<View>(R.id.resident_verification_root).applyResponsiveInsets(true, true, true)
        ResponsiveUi.adaptVerticalContent(
            findViewById<LinearLayout>(R.id.resident_verification_content),
            3,
            true,
            R.dimen.content_max_width
        )

        // A missing id becomes an empty string and is treated as no signed-in user; returning
        // right after finish skips all view binding and network calls.
        userId = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
            .getString("user_id", "").orEmpty()
        if (userId.isEmpty()) {
            finish()
            return
        }

        etFullName = findViewById(R.id.etRvFullName)
        etContact = findViewById(R.id.etRvContact)
        etAddress = findViewById(R.id.etRvAddress)
        etPurok = findViewById(R.id.etRvPurok)
        etYears = findViewById(R.id.etRvYears)
        ivProofPreview = findViewById(R.id.ivProofPreview)
        ivProofEmptyIcon = findViewById(R.id.ivProofEmptyIcon)
        layoutProofPreview = findViewById(R.id.layoutProofPreview)
        layoutProofViewHint = findViewById(R.id.layoutProofViewHint)
        btnSubmit = findViewById(R.id.btnRvSubmit)
        btnUpload = findViewById(R.id.btnUploadProof)
        statusBanner = findViewById(R.id.layoutRvStatusBanner)
        tvStatusTitle = findViewById(R.id.tvRvStatusTitle)
        tvStatusMessage = findViewById(R.id.tvRvPendingBanner)
        ivStatusIcon = findViewById(R.id.ivRvStatusIcon)
        layoutStatusIconCircle = findViewById(R.id.layoutRvStatusIconCircle)
        tvProofPlaceholder = findViewById(R.id.tvProofPlaceholder)
        tvProofError = findViewById(R.id.tvProofError)

        findViewById<android.view.View>(R.id.btnRvBack).setOnClickListener { finish() }
        findViewById<android.view.View>(R.id.btnRvCancel).setOnClickListener { finish() }
        btnUpload.setOnClickListener { openProofPicker() }
        // Until a proof is chosen the zone acts as a second upload button; afterwards it opens the
        // full-screen preview instead.
        layoutProofPreview.setOnClickListener {
            if (proofUri != null) showProofFullScreen() else openProofPicker()
        }
        btnSubmit.setOnClickListener { submitVerification() }

        // This must run after the listeners are set, because setOnClickListener makes the proof
        // zone clickable again and only the later setFormEnabled call leaves it unclickable in the
        // verified and pending modes.
        applyModeFromStatus()
        // Prefill runs even when the form is locked, so disabled fields can still show profile
        // text.
        prefillFromProfile()
    }

    private fun applyModeFromStatus() {
        // The status is lowercased, so "Verified" and "VERIFIED" take the same branch; any other
        // value, including an empty one, falls to else with an open form and a hidden banner.
        when (ResidentVerificationCache.status(this).lowercase()) {
            "verified" -> {
                showStatusBanner(
                    R.drawable.bg_verification_card_verified,
                    R.drawable.bg_verification_icon_verified,
                    Color.parseColor("#16A34A"),
                    Color.parseColor("#15803D"),
                    "Verified resident",
                    "You're eligible for resident discounts on bookings."
                )
                setFormEnabled(false)
                btnSubmit.visibility = View.GONE
                btnUpload.visibility = View.GONE
                // Verified hides the whole upload area, while pending keeps the zone visible but
                // disabled, so only the verified mode removes it.
                layoutProofPreview.visibility = View.GONE
                tvProofError.visibility = View.GONE
            }

            "pending" -> {
                showStatusBanner(
                    R.drawable.bg_verification_card_pending,
                    R.drawable.bg_verification_icon_pending,
                    Color.parseColor("#CA8A04"),
                    Color.parseColor("#A16207"),
                    "Verification pending",
                    "Your request is under review by barangay administration."
                )
                setFormEnabled(false)
                btnSubmit.visibility = View.GONE
            }

            "rejected" -> {
                showStatusBanner(
                    R.drawable.bg_verification_card_not_verified,
                    R.drawable.bg_verification_icon_not_verified,
                    Color.parseColor("#DC2626"),
                    Color.parseColor("#B91C1C"),
                    "Verification rejected",
                    "Please submit again with updated proof of residency."
                )
                // Rejected reopens the form and shows the long toast each time the screen opens in
                // this state.
                setFormEnabled(true)
                btnSubmit.visibility = View.VISIBLE
                Toast.makeText(
                    this,
                    "Your previous request was rejected. You may submit again with updated proof.",
                    Toast.LENGTH_LONG
                ).show()
            }

            else -> {
                statusBanner.visibility = View.GONE
                setFormEnabled(true)
                btnSubmit.visibility = View.VISIBLE
            }
        }
    }

    private fun showStatusBanner(
        bgRes: Int,
        circleRes: Int,
        titleColor: Int,
        messageColor: Int,
        title: String,
        message: String
    ) {
        statusBanner.visibility = View.VISIBLE
        statusBanner.setBackgroundResource(bgRes)
        layoutStatusIconCircle.setBackgroundResource(circleRes)
        // The icon is tinted with the title colour, so one argument styles both the icon and the
        // title.
        ivStatusIcon.setColorFilter(titleColor)
        tvStatusTitle.text = title
        tvStatusTitle.setTextColor(titleColor)
        tvStatusMessage.text = message
        tvStatusMessage.setTextColor(messageColor)
    }

    private fun setFormEnabled(enabled: Boolean) {
        etFullName.isEnabled = enabled
        etContact.isEnabled = enabled
        etAddress.isEnabled = enabled
        etPurok.isEnabled = enabled
        etYears.isEnabled = enabled
        btnUpload.isEnabled = enabled
        // Turning off clickability here is what stops the proof zone from opening the picker or
        // the preview while the form is locked.
        layoutProofPreview.isClickable = enabled
        layoutProofPreview.isFocusable = enabled
    }

    private fun showProofPreview(uri: Uri) {
        proofUri = uri
        ivProofEmptyIcon.visibility = View.GONE
        tvProofPlaceholder.visibility = View.GONE
        tvProofError.visibility = View.GONE
        layoutProofViewHint.visibility = View.VISIBLE
        ivProofPreview.visibility = View.VISIBLE
        layoutProofPreview.setBackgroundResource(R.drawable.bg_proof_upload_zone)
        Glide.with(this).load(uri).centerCrop().into(ivProofPreview)
        btnUpload.text = "Change Document"
    }

    private fun clearProofPreview() {
        proofUri = null
        ivProofPreview.setImageDrawable(null)
        ivProofPreview.visibility = View.GONE
        ivProofEmptyIcon.visibility = View.VISIBLE
        layoutProofViewHint.visibility = View.GONE
        tvProofPlaceholder.visibility = View.VISIBLE
        btnUpload.text = "Upload Document"
    }

    private fun showProofFullScreen() {
        // Returns without a dialog when nothing has been picked.
        val uri = proofUri ?: return
        val view = layoutInflater.inflate(R.layout.dialog_image_preview, null)
        val preview = view.findViewById<ImageView>(R.id.ivFullPreview)
        // fitCenter shows the whole document here, while the inline preview uses centerCrop and
        // may cut off edges.
        Glide.with(this).load(uri).fitCenter().into(preview)
        val dialog = AlertDialog.Builder(this)
            .setTitle("Proof of Residency")
            .setView(view)
            .setPositiveButton("Close", null)
            .create()
        ResponsiveUi.capDialogWidth(dialog)
        dialog.show()
    }

    private fun showProofRequiredError() {
        tvProofError.visibility = View.VISIBLE
        layoutProofPreview.setBackgroundResource(R.drawable.bg_proof_upload_zone_error)
    }

    private fun prefillFromProfile() {
        // Cancels an earlier profile request so two responses cannot both write into the fields.
        profileCall?.cancel()
        profileCall = RetrofitClient.instance.getUserProfile(userId)
        profileCall?.enqueue(object : Callback<UserProfileResponse> {
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                // A missing body, an unsuccessful response, a status other than "success" or a
                // null user all leave the form as it is; onFailure ignores errors in the same way.
                val body = response.body() ?: return
                val user = body.user
                if (!response.isSuccessful || body.status != "success" || user == null) return
                // Only blank fields are filled, so text typed before the response arrives is kept;
                // purok and years are never prefilled.
                if (etFullName.text.isNullOrBlank()) etFullName.setText(user.full_name.orEmpty())
                if (etContact.text.isNullOrBlank()) etContact.setText(user.contact_number.orEmpty())
                if (etAddress.text.isNullOrBlank()) etAddress.setText(user.address.orEmpty())
            }

            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) = Unit
        })
    }

    private fun openProofPicker() {
        // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream, which
        // buildProofPart reads through openInputStream.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        pickProofLauncher.launch(Intent.createChooser(intent, "Select proof document"))
    }

    private fun submitVerification() {
        val fullName = etFullName.text?.toString()?.trim() ?: ""
        val contact = etContact.text?.toString()?.trim() ?: ""
        val address = etAddress.text?.toString()?.trim() ?: ""
        val purok = etPurok.text?.toString()?.trim() ?: ""
        val years = etYears.text?.toString()?.trim() ?: ""

        // Years is not checked and is sent even when empty; the other four must be non-empty after
        // trimming, so a name of only spaces fails here.
        if (fullName.isEmpty() || contact.isEmpty() || address.isEmpty() || purok.isEmpty()) {
            Toast.makeText(this, "Please complete all required fields.", Toast.LENGTH_SHORT).show()
            return
        }

        // The local copy lets the smart cast to non-null hold, which a mutable field would not
        // allow.
        val proofUri = proofUri
        if (proofUri == null) {
            showProofRequiredError()
            Toast.makeText(this, "Please upload proof of residency before submitting.", Toast.LENGTH_LONG).show()
            return
        }

        val proofPart = buildProofPart(proofUri)
        // A null part covers both a stream that could not be opened and any exception raised while
        // copying.
        if (proofPart == null) {
            Toast.makeText(this, "Could not read the selected file.", Toast.LENGTH_SHORT).show()
            return
        }

        // The button stays disabled until one of the callbacks runs, which blocks a second submit
        // while this one is in flight; both callbacks enable it again.
        btnSubmit.isEnabled = false
        submitCall?.cancel()
        // Each text field goes as its own text/plain part, in the parameter order of
        // submitResidentVerification, followed by the file part.
        submitCall = RetrofitClient.instance.submitResidentVerification(
            userId.toRequestBody("text/plain".toMediaTypeOrNull()),
            fullName.toRequestBody("text/plain".toMediaTypeOrNull()),
            contact.toRequestBody("text/plain".toMediaTypeOrNull()),
            address.toRequestBody("text/plain".toMediaTypeOrNull()),
            purok.toRequestBody("text/plain".toMediaTypeOrNull()),
            years.toRequestBody("text/plain".toMediaTypeOrNull()),
            proofPart
        )

        submitCall?.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                btnSubmit.isEnabled = true
                val body = response.body()
                if (response.isSuccessful && body?.status == "success") {
                    // After a successful submit the cached status is refreshed through
                    // ResidentVerificationCache.sync, and the confirmation is shown from its
                    // callback; RESULT_OK tells the launching screen that a request was sent.
                    ResidentVerificationCache.sync(this@ResidentVerificationActivity, userId) {
                        setResult(RESULT_OK)
                        // The dialog cannot be cancelled, so the user leaves only through OK,
                        // which finishes the activity.
                        val dialog = AlertDialog.Builder(this@ResidentVerificationActivity)
                            .setTitle("Submitted")
                            .setMessage(
                                "Your verification request is under review by barangay administration."
                            )
                            .setPositiveButton("OK") { _, _ -> finish() }
                            .setCancelable(false)
                            .create()
                        ResponsiveUi.capDialogWidth(dialog)
                        dialog.show()
                    }
                } else {
                    // The server's message is preferred; the generic text is used when the body or
                    // its message is null.
                    Toast.makeText(
                        this@ResidentVerificationActivity,
                        body?.message ?: "Submission failed.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                btnSubmit.isEnabled = true
                Toast.makeText(this@ResidentVerificationActivity, "Network error. Try again.", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Copies the picked document into a cache file so it can be sent as a multipart upload.
    private fun buildProofPart(uri: Uri): MultipartBody.Part? {
        // runCatching turns any exception into a null result, and the return null for a stream
        // that cannot be opened leaves buildProofPart directly because the lambda is inlined.
        return runCatching {
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            // The extension comes from substrings of the MIME type: "image/png" gives png,
            // "application/pdf" gives pdf, and a missing type becomes image/jpeg and so jpg.
            val extension = when {
                mimeType.contains("png") -> "png"
                mimeType.contains("webp") -> "webp"
                mimeType.contains("pdf") -> "pdf"
                else -> "jpg"
            }
            // The provider's display name is used as the uploaded file name when there is one; the
            // generated name is used only otherwise.
            val fileName = queryDisplayName(uri) ?: "proof.$extension"
            proofTempFile?.delete()
            // Each copy gets a new timestamp name inside cacheDir, and the previous copy is
            // deleted first, so each build leaves one proof file from this activity.
            val tempFile = File(cacheDir, "rv_proof_${System.currentTimeMillis()}.$extension")
            proofTempFile = tempFile
            contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(tempFile).use { output -> input.copyTo(output) }
            } ?: return null
            val requestBody = tempFile.asRequestBody(mimeType.toMediaTypeOrNull())
            // The file is sent under the form field name "proof_document" with the name picked
            // above.
            MultipartBody.Part.createFormData("proof_document", fileName, requestBody)
        }.getOrNull()
    }

    private fun queryDisplayName(uri: Uri): String? {
        // A null projection asks for all columns; getColumnIndex gives -1 when DISPLAY_NAME is
        // absent, and that case and an empty cursor both return null.
        contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            if (cursor.moveToFirst() && nameIndex >= 0) return cursor.getString(nameIndex)
        }
        return null
    }

    override fun onDestroy() {
        // Cancels any request still running and removes the cached proof copy before the activity
        // is torn down.
        submitCall?.cancel()
        profileCall?.cancel()
        proofTempFile?.delete()
        super.onDestroy()
    }
}
