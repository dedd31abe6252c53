/*
 * Loads the signed-in user's profile and the barangay list from the server, lets the user edit the
 * fields and pick a new picture, and uploads the changes as a multipart request. onCreate reads
 * the user and barangay ids from shared preferences, binds the views, and then starts the profile
 * and barangay requests side by side. Each request is kept in its own Call field, and a new
 * request cancels the one before it. Every callback drops its result when the activity is
 * finishing or destroyed, or when the call is no longer the one stored in its field. After a
 * successful save, the edited values are written back to preferences and the activity finishes
 * with a PROFILE_UPDATED result.
 */
package com.example.schedulink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EditProfileActivity : AppCompatActivity() {
    private lateinit var ivProfileImage: ShapeableImageView
    private lateinit var etFullName: EditText
    private lateinit var etEmail: EditText
    private lateinit var etContactNumber: EditText
    private lateinit var etHomeAddress: EditText
    private lateinit var btnSaveChanges: MaterialButton
    private lateinit var btnBack: View
    private lateinit var fabEditImage: View
    private lateinit var spBarangay: Spinner

    /**
     * Set only by the picker callback. While it is null, a save sends no image part and the server
     * keeps the current picture.
     */
    private var selectedImageUri: Uri? = null
    private lateinit var userId: String
    /**
     * Starts from preferences and is replaced by the profile's barangay_id when that is not blank.
     * It is also the id sent on save when the spinner has no selection.
     */
    private var barangayId: String = ""
    /**
     * Holds the items in the same order as the spinner adapter, so a spinner position indexes
     * straight into this list.
     */
    private var barangayList = listOf<Barangay>()
    /**
     * Each of these fields holds the request in flight. Callbacks compare their call to the field
     * by identity to ignore superseded responses, and clear the field once they have handled a
     * result.
     */
    private var profileCall: Call<UserProfileResponse>? = null
    private var barangaysCall: Call<List<Barangay>>? = null
    private var updateCall: Call<ApiResponse>? = null
    private var refreshCall: Call<UserProfileResponse>? = null

    private val selectImageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // A result with no data URI leaves the previous selection and preview unchanged.
            val uri = result.data?.data ?: return@registerForActivityResult
            selectedImageUri = uri
            val mimeType = contentResolver.getType(uri) ?: ""
            // GIFs load through asGif so they animate. Any other type, including an unknown type
            // that becomes an empty string, loads as a static image.
            if (mimeType == "image/gif") {
                Glide.with(this).asGif().load(uri).placeholder(R.drawable.avatar_placeholder).into(ivProfileImage)
            } else {
                Glide.with(this).load(uri).placeholder(R.drawable.avatar_placeholder).into(ivProfileImage)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_edit_profile)

        findViewById<View>(R.id.edit_profile_root).applyResponsiveInsets(true, true, true)
        ResponsiveUi.constrainWidth(findViewById(R.id.edit_profile_content), R.dimen.form_max_width)

        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
        userId = prefs.getString("user_id", "") ?: ""
        barangayId = prefs.getString("user_barangay_id", "") ?: ""
        
        // Without a user id nothing can be fetched or saved, so the activity closes before any
        // lateinit view is bound or used.
        if (userId.isEmpty()) {
            finish()
            return
        }

        initViews()
        // The profile and barangay responses can arrive in either order. Both callbacks therefore
        // try to select the spinner item, and whichever lands second finds the other's data
        // already present.
        loadUserProfile()

        btnBack.setOnClickListener { finish() }
        fabEditImage.setOnClickListener { openImagePicker() }
        btnSaveChanges.setOnClickListener { saveProfileChanges() }
        
        fetchBarangays()
    }

    private fun initViews() {
        ivProfileImage = findViewById(R.id.ivProfileImage)
        etFullName = findViewById(R.id.etFullName)
        etEmail = findViewById(R.id.etEmail)
        etContactNumber = findViewById(R.id.etContactNumber)
        etHomeAddress = findViewById(R.id.etHomeAddress)
        btnSaveChanges = findViewById(R.id.btnSaveChanges)
        btnBack = findViewById(R.id.btnBack)
        fabEditImage = findViewById(R.id.fabEditImage)
        spBarangay = findViewById(R.id.spBarangay)
    }

    private fun fetchBarangays() {
        barangaysCall?.cancel()
        val call = RetrofitClient.instance.getBarangays()
        barangaysCall = call
        call.enqueue(object : Callback<List<Barangay>> {
            override fun onResponse(call: Call<List<Barangay>>, response: Response<List<Barangay>>) {
                // A late, cancelled or superseded response must not touch views of a closing
                // activity or overwrite a newer request's result.
                if (isFinishing || isDestroyed || barangaysCall !== call) return
                barangaysCall = null
                if (response.isSuccessful) {
                    // A null body becomes an empty list, which gives an empty spinner.
                    barangayList = response.body() ?: emptyList()
                    val barangayNames = barangayList.map { it.barangay_name }
                    val adapter = ArrayAdapter(this@EditProfileActivity, R.layout.item_spinner, barangayNames)
                    adapter.setDropDownViewResource(R.layout.item_spinner_dropdown)
                    spBarangay.adapter = adapter

                    // For example, with barangayId "7" and list ids ["3","7"], index 1 is
                    // selected. An id that is not in the list leaves the adapter's default first
                    // item selected.
                    if (barangayId.isNotEmpty()) {
                        val index = barangayList.indexOfFirst { it.id == barangayId }
                        if (index != -1) spBarangay.setSelection(index)
                    }
                }
            }

            override fun onFailure(call: Call<List<Barangay>>, t: Throwable) {
                if (isFinishing || isDestroyed || barangaysCall !== call) return
                barangaysCall = null
                Toast.makeText(this@EditProfileActivity, "Failed to load barangays", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun openImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "image/webp", "image/gif"))
            addCategory(Intent.CATEGORY_OPENABLE)
        }
        selectImageLauncher.launch(Intent.createChooser(intent, "Select Profile Picture"))
    }

    private fun loadUserProfile() {
        profileCall?.cancel()
        val call = RetrofitClient.instance.getUserProfile(userId)
        profileCall = call
        call.enqueue(object : Callback<UserProfileResponse> {
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                if (isFinishing || isDestroyed || profileCall !== call) return
                profileCall = null
                if (response.isSuccessful) {
                    response.body()?.user?.let { user ->
                        etFullName.setText(user.full_name)
                        etEmail.setText(user.email)
                        etContactNumber.setText(user.contact_number)
                        etHomeAddress.setText(user.address ?: "")
                        // A null or blank barangay from the server keeps the value read from
                        // preferences.
                        barangayId = user.barangay_id.takeUnless { it.isNullOrBlank() } ?: barangayId
                        // Selection only happens here if the barangay list has already arrived;
                        // otherwise fetchBarangays applies barangayId when it loads.
                        if (barangayList.isNotEmpty() && barangayId.isNotEmpty()) {
                            val index = barangayList.indexOfFirst { it.id == barangayId }
                            if (index != -1) spBarangay.setSelection(index)
                        }

                        if (!user.profile_picture.isNullOrEmpty()) {
                            // The picture URL is the uploads base, then "profiles/", then the
                            // stored file name.
                            val imageUrl = ApiConfig.API_UPLOADS_URL + "profiles/" + user.profile_picture
                            // GIF is detected by the file extension, ignoring case, so "me.GIF"
                            // also loads animated.
                            if (user.profile_picture.endsWith(".gif", ignoreCase = true)) {
                                Glide.with(this@EditProfileActivity).asGif().load(imageUrl).placeholder(R.drawable.avatar_placeholder).into(ivProfileImage)
                            } else {
                                Glide.with(this@EditProfileActivity).load(imageUrl).placeholder(R.drawable.avatar_placeholder).into(ivProfileImage)
                            }
                        }
                    }
                }
            }
            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || profileCall !== call) return
                profileCall = null
                Toast.makeText(this@EditProfileActivity, "Error loading profile", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun saveProfileChanges() {
        val name = etFullName.text.toString().trim()
        val email = etEmail.text.toString().trim()
        val contact = etContactNumber.text.toString().trim()
        val address = etHomeAddress.text.toString().trim()
        
        val selectedBarangayPos = spBarangay.selectedItemPosition
        // Position -1 means no selection, for example when the barangay list never loaded and the
        // spinner has no adapter, so the id from the profile or preferences is sent instead.
        val currentBarangayId = if (selectedBarangayPos != -1) barangayList[selectedBarangayPos].id else barangayId

        // Only name, email and contact are required. Address and barangay may be sent empty.
        if (name.isEmpty() || email.isEmpty() || contact.isEmpty()) {
            Toast.makeText(this, "Please fill required fields", Toast.LENGTH_SHORT).show()
            return
        }

        // Every text field goes as its own text/plain part, matching the parameters of
        // updateProfile.
        val userIdPart = userId.toRequestBody("text/plain".toMediaTypeOrNull())
        val namePart = name.toRequestBody("text/plain".toMediaTypeOrNull())
        val emailPart = email.toRequestBody("text/plain".toMediaTypeOrNull())
        val contactPart = contact.toRequestBody("text/plain".toMediaTypeOrNull())
        val addressPart = address.toRequestBody("text/plain".toMediaTypeOrNull())
        val barangayIdPart = currentBarangayId.toRequestBody("text/plain".toMediaTypeOrNull())

        var imagePart: MultipartBody.Part? = null
        // The picked image is copied to a cache file first. If that copy returns null, the request
        // is sent without a picture part.
        selectedImageUri?.let { uri ->
            val mimeType = contentResolver.getType(uri) ?: "image/jpeg"
            val file = getFileFromUri(uri, mimeType)
            file?.let {
                val reqFile = it.asRequestBody(mimeType.toMediaTypeOrNull())
                imagePart = MultipartBody.Part.createFormData("profile_picture", it.name, reqFile)
            }
        }

        // Cancels an earlier save still in flight, so repeated taps leave only the latest request.
        // The older call's callback is then ignored by the identity check.
        updateCall?.cancel()
        val call = RetrofitClient.instance.updateProfile(
            userIdPart, namePart, emailPart, contactPart,
            addressPart, barangayIdPart, imagePart
        )
        updateCall = call

        call.enqueue(object : Callback<ApiResponse> {
            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                if (isFinishing || isDestroyed || updateCall !== call) return
                updateCall = null
                // Success needs both an HTTP 2xx code and status "success" in the body. A 2xx
                // reply with any other status falls through to the error branch.
                if (response.isSuccessful && response.body()?.status == "success") {
                    Toast.makeText(this@EditProfileActivity, "Profile updated successfully", Toast.LENGTH_SHORT).show()
                    
                    // Save to prefs (include newly uploaded picture path if provided)
                    val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
                    val existingPic = prefs.getString("profile_picture", "") ?: ""
                    val newPic = response.body()?.profilePicture
                    // A picture path returned by the server wins. Otherwise the stored path is
                    // kept, so a save without an image does not clear it.
                    val picToSave = if (!newPic.isNullOrEmpty()) newPic else existingPic

                    prefs.edit().apply {
                        // These values are read again from the fields when the response arrives,
                        // not taken from the parts that were sent.
                        putString("user_name", etFullName.text.toString().trim())
                        putString("user_email", etEmail.text.toString().trim())
                        putString("user_contact", etContactNumber.text.toString().trim())
                        putString("user_address", etHomeAddress.text.toString().trim())
                        putString("user_barangay_id", currentBarangayId)
                        putString("profile_picture", picToSave)
                        // The per-user picture key is written only when there is a path to store.
                        if (picToSave.isNotEmpty()) putString("profile_picture_" + userId, picToSave)
                    }.apply()

                    val resultIntent = Intent()
                    resultIntent.putExtra("PROFILE_UPDATED", true)
                    
                    // The result is set before finish so the caller receives PROFILE_UPDATED with
                    // RESULT_OK.
                    setResult(RESULT_OK, resultIntent)
                    finish()
                } else {
                    // A null body or a null message shows "Update failed". A non-2xx error body is
                    // not read here.
                    val error = response.body()?.message ?: "Update failed"
                    Toast.makeText(this@EditProfileActivity, error, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || updateCall !== call) return
                updateCall = null
                Toast.makeText(this@EditProfileActivity, "Network error: ${t.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Fetches the profile again and copies the server's name, email, barangay and picture into
     * preferences, then finishes.
     */
    private fun loadUserProfileAfterUpdate() {
        refreshCall?.cancel()
        val call = RetrofitClient.instance.getUserProfile(userId)
        refreshCall = call
        call.enqueue(object : Callback<UserProfileResponse> {
            override fun onResponse(call: Call<UserProfileResponse>, response: Response<UserProfileResponse>) {
                if (isFinishing || isDestroyed || refreshCall !== call) return
                refreshCall = null
                if (response.isSuccessful) {
                    response.body()?.user?.let { user ->
                        val prefs = getSharedPreferences("schedulink_prefs", MODE_PRIVATE)
                        
                        // Preserve existing picture if new one is empty
                        val existingPic = prefs.getString("profile_picture", "")
                        // An empty picture from the server keeps the stored path, and a missing
                        // stored value becomes "".
                        val picToSave = if (!user.profile_picture.isNullOrEmpty()) {
                            user.profile_picture
                        } else {
                            existingPic ?: ""
                        }

                        prefs.edit().apply {
                            putString("user_name", user.full_name)
                            putString("user_email", user.email)
                            putString("profile_picture", picToSave)
                            putString("user_barangay_id", user.barangay_id)
                            if (picToSave.isNotEmpty()) {
                                putString("profile_picture_" + userId, picToSave)
                            }
                        }.apply()
                    }
                }
                // Finishes whether or not the refresh succeeded, so a failed HTTP status still
                // closes the screen.
                finish()
            }
            override fun onFailure(call: Call<UserProfileResponse>, t: Throwable) {
                if (isFinishing || isDestroyed || refreshCall !== call) return
                refreshCall = null
                // A network failure also closes the activity, but only for the current call.
                finish()
            }
        })
    }

    /**
     * Maps the MIME type to an extension. For example, "image/webp" gives temp_profile_image.webp,
     * and any type outside the three listed gives jpg.
     */
    private fun getFileFromUri(uri: Uri, mimeType: String = "image/jpeg"): File? {
        val extension = when (mimeType) {
            "image/gif" -> "gif"
            "image/png" -> "png"
            "image/webp" -> "webp"
            else -> "jpg"
        }
        // Returns null when the resolver gives no stream, the stream cannot be opened or the
        // copy fails. The caller then omits the image part.
        return try {
            val inputStream = contentResolver.openInputStream(uri) ?: return null
            // The name is fixed for each extension in cacheDir, so each save overwrites the
            // previous copy of the same type.
            val file = File(cacheDir, "temp_profile_image.$extension")
            // Both streams are closed even if the copy throws.
            inputStream.use { input ->
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
            }
            file
        } catch (e: IOException) {
            null
        } catch (e: SecurityException) {
            null
        }
    }

}
