package com.example.schedulink

import android.util.Log
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding

    private var facility: Facility? = null
    private var barangayId: String? = null

    private var startDateMs: Long = 0L
    private var startTime: String? = null

    private var freeChairs: Int = 30
    private var maxChairs: Int  = 0
    private var maxTables: Int  = 0
    private var chairPrice: Float = 0f
    private var tablePrice: Float = 0f

    private var isLightingExpanded = false
    private var isSoundExpanded    = false
    private var inventoryCall: Call<FacilityInventoryResponse>? = null

    private var isEditMode = false

    private fun setupSubmitButton() {
        // Edit mode only changes the button text; the same validation and confirmation run either
        // way.
        if (isEditMode) binding.btnPriorityNext.text = "Update Request"
        binding.btnPriorityNext.setOnClickListener {
            // The confirmation dialog is shown only when every field passes validation.
            if (!validateAll()) return@setOnClickListener
            showConfirmationDialog()
        }
    }

    private fun fetchInventoryIfReady() {
        val bId = barangayId ?: return
        // The facility id falls back to the launch extra so inventory can load before the facility
        // object is set; with neither, nothing is fetched.
        val fId = facility?.id ?: intent.getStringExtra("FACILITY_ID") ?: return

        // The date is formatted in Manila time so a booking near midnight maps to the same
        // calendar day the server uses; with no date chosen, null is sent instead.
        val dateStr = if (startDateMs > 0) {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("Asia/Manila")
            }.format(startDateMs)
        } else null

        val startTime24 = convertTo24Hour(startTime)

        Log.d("PriorityBookingActivity",
            "Fetching inventory bId=$bId fId=$fId date=$dateStr time=$startTime24")

        // Drop any request still in flight before starting a new one
        inventoryCall?.cancel()
        inventoryCall = RetrofitClient.getInstance()
            .getFacilityInventory(bId, fId, dateStr, startTime24, null)

        inventoryCall?.enqueue(object : Callback<FacilityInventoryResponse> {
            override fun onResponse(
                call: Call<FacilityInventoryResponse>,
                response: Response<FacilityInventoryResponse>
            ) {
                // The callback can arrive after the screen is closed; touching binding then would
                // update views of a finished activity.
                if (isFinishing || isDestroyed) return
                if (!response.isSuccessful) return
                val inv = response.body() ?: return

                Log.d("PriorityBookingActivity", "Inventory received: $inv")

                // A missing free-chair count falls back to 30, the same value the field starts
                // with, so labels and pricing keep a consistent default.
                freeChairs = inv.freeChairs ?: 30

                inv.chairs?.let {
                    maxChairs  = parseQty(it.quantity)
                    chairPrice = it.price
                    binding.tvPChairsLabel.text =
                        "Chairs (first $freeChairs free, then ₱${it.price}/chair)"
                    binding.tvPChairsLimit.text =
                        "Available: $maxChairs · First $freeChairs included"
                }
                inv.tables?.let {
                    maxTables  = parseQty(it.quantity)
                    tablePrice = it.price
                    binding.tvPTablesLabel.text = "Tables (₱${it.price}/unit)"
                    binding.tvPTablesLimit.text = "Available: $maxTables"
                }

                // Lighting and sound entries whose parsed quantity is zero or less are dropped, so
                // only stock that can be booked is offered.
                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPLightingOptions,
                    (inv.lights ?: emptyList()).filter { parseQty(it.quantity) > 0 },
                    binding.tvPNoLighting, false, "Lighting")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPSoundOptions,
                    (inv.sound ?: emptyList()).filter { parseQty(it.quantity) > 0 },
                    binding.tvPNoSound, false, "Sound")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPStageOptions,
                    inv.stages, binding.tvPNoStage, true, "Stage")

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPBleachersOptions,
                    inv.bleachers, binding.tvPNoBleachers, true)

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPFansOptions,
                    inv.fans, binding.tvPNoFans)

                BookingAddonHelper.renderOptions(
                    this@PriorityBookingActivity,
                    binding.rgPScoreboardOptions,
                    inv.scoreboards, binding.tvPNoScoreboard, true)

                // When editing, re-select the previously chosen lighting and sound options
                if (isEditMode) {
                    // An absent extra becomes an empty string, which skips the matching loop
                    // below.
                    val editLightName = intent.getStringExtra("EDIT_LIGHTING_NAME") ?: ""
                    val editSoundName = intent.getStringExtra("EDIT_SOUND_NAME") ?: ""
                    if (editLightName.isNotEmpty()) {
                        // Buttons are matched by the InventoryItem stored in their tag, comparing
                        // names without case; the first match wins and the loop stops.
                        for (i in 0 until binding.rgPLightingOptions.childCount) {
                            val rb = binding.rgPLightingOptions.getChildAt(i) as? RadioButton
                            val item = rb?.tag as? InventoryItem
                            if (item?.name.equals(editLightName, ignoreCase = true)) {
                                // A restored selection also switches the add-ons panel on and
                                // expands its section, so the chosen option is visible rather than
                                // hidden in a collapsed card.
                                binding.swPriorityAddons.isChecked = true
                                binding.cvPriorityAddons.visibility = View.VISIBLE
                                isLightingExpanded = true
                                toggleSection(binding.llPLightingDetails, binding.ivPLightingArrow, true)
                                rb?.isChecked = true
                                break
                            }
                        }
                    }
                    if (editSoundName.isNotEmpty()) {
                        for (i in 0 until binding.rgPSoundOptions.childCount) {
                            val rb = binding.rgPSoundOptions.getChildAt(i) as? RadioButton
                            val item = rb?.tag as? InventoryItem
                            if (item?.name.equals(editSoundName, ignoreCase = true)) {
                                binding.swPriorityAddons.isChecked = true
                                binding.cvPriorityAddons.visibility = View.VISIBLE
                                isSoundExpanded = true
                                toggleSection(binding.llPSoundDetails, binding.ivPSoundArrow, true)
                                rb?.isChecked = true
                                break
                            }
                        }
                    }
                }

                // Totals are recomputed only after maxima, prices and restored selections are all
                // in place, since they depend on every one of them.
                updatePriceAndValidate()
            }
            // Failures leave the previous inventory values and labels untouched.
            override fun onFailure(call: Call<FacilityInventoryResponse>, t: Throwable) {
                if (isFinishing || isDestroyed) return
            }
        })
    }

}
