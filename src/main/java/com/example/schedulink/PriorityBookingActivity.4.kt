package com.example.schedulink

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.transition.TransitionManager
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding
    // Expanded state of the priority add-on sections
    private var isLightingExpanded = false
    private var isEquipmentExpanded = false
    private var isSoundExpanded = false
    private var isStageExpanded = false
    private var isBleachersExpanded = false
    private var isFansExpanded = false
    private var isScoreboardExpanded = false
    private var lightsOnTime: String? = null
    private var lightsOffTime: String? = null

    private lateinit var filePickerLauncher: ActivityResultLauncher<String>
    private var attachmentUri: Uri? = null
    private var attachmentDisplayName: String? = null

    private fun setupAddons() {
        binding.swPriorityAddons.setOnCheckedChangeListener { _, isChecked ->
            TransitionManager.beginDelayedTransition(binding.root)
            binding.cvPriorityAddons.visibility = if (isChecked) View.VISIBLE else View.GONE
            updatePriceAndValidate()
        }
        binding.llPLightingHeader.setOnClickListener { isLightingExpanded = !isLightingExpanded; toggleSection(binding.llPLightingDetails, binding.ivPLightingArrow, isLightingExpanded) }
        binding.rgPLightingOptions.setOnCheckedChangeListener { _, checkedId ->
            updatePriorityLightingScheduleVisibility(checkedId)
            updatePriceAndValidate()
        }
        binding.etPLightsOn.setOnClickListener { showLightsTimePicker(true) }
        binding.etPLightsOff.setOnClickListener { showLightsTimePicker(false) }
        binding.llPEquipmentHeader.setOnClickListener { isEquipmentExpanded = !isEquipmentExpanded; toggleSection(binding.llPEquipmentDetails, binding.ivPEquipmentArrow, isEquipmentExpanded) }
        // Chairs and tables share one watcher body, so any change to either count rechecks the
        // excess and the price on every keystroke.
        binding.etPChairsCount.addTextChangedListener(simpleWatcher { checkEquipmentExcess(); updatePriceAndValidate() })
        binding.etPTablesCount.addTextChangedListener(simpleWatcher { checkEquipmentExcess(); updatePriceAndValidate() })
        binding.llPSoundHeader.setOnClickListener { isSoundExpanded = !isSoundExpanded; toggleSection(binding.llPSoundDetails, binding.ivPSoundArrow, isSoundExpanded) }
        binding.rgPSoundOptions.setOnCheckedChangeListener { _, _ -> updatePriceAndValidate() }
        binding.llPStageHeader.setOnClickListener { isStageExpanded = !isStageExpanded; toggleSection(binding.llPStageDetails, binding.ivPStageArrow, isStageExpanded) }
        binding.rgPStageOptions.setOnCheckedChangeListener { _, _ -> updatePriceAndValidate() }
        // Bleachers, fans and scoreboard share one expand/radio wiring; expanded state lives in
        // this activity and is reached through the getter and setter lambdas.
        setupPriorityUtilitySection(binding.llPBleachersHeader, binding.llPBleachersDetails, binding.ivPBleachersArrow, binding.rgPBleachersOptions, { isBleachersExpanded }, { isBleachersExpanded = it })
        setupPriorityUtilitySection(binding.llPFansHeader, binding.llPFansDetails, binding.ivPFansArrow, binding.rgPFansOptions, { isFansExpanded }, { isFansExpanded = it })
        setupPriorityUtilitySection(binding.llPScoreboardHeader, binding.llPScoreboardDetails, binding.ivPScoreboardArrow, binding.rgPScoreboardOptions, { isScoreboardExpanded }, { isScoreboardExpanded = it })
    }

    /**
     * A cleared selection (NO_ID) resets both light times and their fields, hides the schedule and
     * drops its error, so a stale on/off time never outlives the option it belonged to.
     */
    private fun updatePriorityLightingScheduleVisibility(checkedId: Int) {
        if (checkedId == View.NO_ID) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etPLightsOn.setText("")
            binding.etPLightsOff.setText("")
            binding.llPLightsSchedule.visibility = View.GONE
            setLightsScheduleError(false)
            return
        }

        val selectedItem = BookingAddonHelper.selectedItem(binding.rgPLightingOptions)
        // Only a per-hour price type needs a lights-on/off window; a null selected item or price
        // type goes through isPerHourPriceType as-is.
        val perHour = isPerHourPriceType(selectedItem?.price_type)
        binding.llPLightsSchedule.visibility = if (perHour) View.VISIBLE else View.GONE
        // Switching to a flat-priced option discards any times picked earlier, so they can't leak
        // into a later price or validation.
        if (!perHour) {
            lightsOnTime = null
            lightsOffTime = null
            binding.etPLightsOn.setText("")
            binding.etPLightsOff.setText("")
            setLightsScheduleError(false)
        }
    }

    private fun hasPriorityEquipmentSelected(): Boolean {
        // Blank or non-numeric counts read as 0, so an empty field means no equipment rather than
        // an error.
        val chairs = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
        val tables = binding.etPTablesCount.text.toString().toIntOrNull() ?: 0
        return chairs > 0 || tables > 0
    }

    private fun selectedPriorityAddon(group: RadioGroup): InventoryItem? {
        // With the add-ons switch off, every group reports no selection even if a radio button is
        // still checked inside the hidden card.
        if (!binding.swPriorityAddons.isChecked) return null
        return BookingAddonHelper.selectedItem(group)
    }

    private fun setupPriorityUtilitySection(
        header: View,
        details: View,
        arrow: ImageView,
        radioGroup: RadioGroup,
        getExpanded: () -> Boolean,
        setExpanded: (Boolean) -> Unit
    ) {
        BookingAddonHelper.setupRadioAddonSection(header, details, arrow, radioGroup, getExpanded, setExpanded) {
            updatePriceAndValidate()
        }
    }

    private fun setupAttachment() {
        binding.llAttachmentPicker.setOnClickListener { openFilePicker() }
        // Clearing restores the placeholder text and muted colour, hides the clear button and
        // refreshes the priority badge, which may depend on an attachment being present.
        binding.btnAttachmentClear.setOnClickListener {
            attachmentUri = null
            attachmentDisplayName = null
            binding.tvAttachmentName.text = "Tap to attach document (optional)"
            binding.tvAttachmentName.setTextColor(getColor(R.color.schedulink_text_muted))
            binding.btnAttachmentClear.visibility = View.GONE
            refreshPriorityBadge()
        }
    }

    private fun openFilePicker() {
        // Any MIME type is accepted.
        filePickerLauncher.launch("*/*")
    }

    private fun getFileName(uri: Uri): String? {
        var result: String? = null
        // Only content URIs are queried for a display name; a missing row or missing DISPLAY_NAME
        // column leaves the result null.
        if (uri.scheme == "content") {
            contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idx = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME)
                    if (idx >= 0) result = cursor.getString(idx)
                }
            }
        }
        // Fallback: last path segment, e.g. "/docs/permit.pdf" gives "permit.pdf"; null if the URI
        // has no path.
        if (result == null) result = uri.path?.substringAfterLast('/')
        return result
    }

}
