package com.example.schedulink

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.example.schedulink.databinding.ActivityPriorityBookingBinding

class PriorityBookingActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPriorityBookingBinding
    private var facilityCapacity: Int    = 0

    // Equipment stock
    private var maxChairs = 999
    private var maxTables = 999
    private var excessChairs = 0
    private var excessTables = 0

    // ── 9. Refresh priority badge ───────────────────────────────

    private fun refreshPriorityBadge() {
        val level  = binding.spinnerEventType.selectedItemPosition
        val people = binding.etPriorityPeople.text.toString().toIntOrNull() ?: 0

        // Position 0 of the event-type spinner counts as no selection, so the badge waits until
        // both inputs are set.
        if (level == 0 || people == 0) {
            binding.tvPriorityLevelBadge.text = "Fill in event type and people count"
            binding.tvPriorityLevelBadge.setTextColor(getColor(android.R.color.darker_gray))
            return
        }

        val priority = computePriorityLevel()
        binding.tvPriorityLevelBadge.text = priority
        // Any level other than "High" or "Medium" is shown in green.
        binding.tvPriorityLevelBadge.setTextColor(when (priority) {
            "High"   -> Color.parseColor("#D32F2F")
            "Medium" -> Color.parseColor("#F57C00")
            else     -> Color.parseColor("#388E3C")
        })
    }

    // ── 10. People watcher ──────────────────────────────────────

    private fun setupPeopleWatcher() {
        binding.etPriorityPeople.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Blank or non-numeric input counts as 0 people, which leaves the badge in its
                // prompt state.
                val people = s.toString().toIntOrNull() ?: 0

                // Auto-cap at facility max capacity
                if (facilityCapacity > 0 && people > facilityCapacity) {
                    // Replacing the text re-fires this watcher with the capped value, which passes
                    // the check and runs the badge, flag and price refresh, so returning here
                    // avoids doing that work twice.
                    binding.etPriorityPeople.setText(facilityCapacity.toString())
                    // setText moves the cursor to the start; putting it after the last digit lets
                    // typing continue naturally.
                    binding.etPriorityPeople.setSelection(binding.etPriorityPeople.text?.length ?: 0)
                    Toast.makeText(this@PriorityBookingActivity,
                        "Max capacity is $facilityCapacity", Toast.LENGTH_SHORT).show()
                    return
                }

                // The large-group flag appears from 21 people upward; exactly 20 does not show it.
                binding.tvLargeGroupFlag.visibility = if (people > 20) View.VISIBLE else View.GONE
                refreshAutoFlags()
                refreshPriorityBadge()
                updatePriceAndValidate()
            }
        })
        binding.etOrganizerName.addTextChangedListener(simpleWatcher { updatePriceAndValidate() })
        binding.etContactInfo.addTextChangedListener(simpleWatcher   { updatePriceAndValidate() })
    }

    // ── Equipment excess check ──────────────────────────────────

    private fun checkEquipmentExcess() {
        val reqChairs = binding.etPChairsCount.text.toString().toIntOrNull() ?: 0
        val reqTables = binding.etPTablesCount.text.toString().toIntOrNull() ?: 0

        // Clamped at 0 so a request within stock reports no excess; e.g. 1005 chairs against 999
        // gives 6.
        excessChairs = maxOf(0, reqChairs - maxChairs)
        excessTables = maxOf(0, reqTables - maxTables)

        if (excessChairs > 0 || excessTables > 0) {
            val parts = mutableListOf<String>()
            // Singular for exactly one item, plural otherwise, e.g. "1 additional chair" vs "6
            // additional chairs".
            if (excessChairs > 0) parts.add("$excessChairs additional chair${if (excessChairs > 1) "s" else ""} beyond current stock")
            if (excessTables > 0) parts.add("$excessTables additional table${if (excessTables > 1) "s" else ""} beyond current stock")
            binding.tvEquipmentAccommodation.text =
                "We'll do our best to accommodate ${parts.joinToString(" and ")}. " +
                        "Our team will coordinate with you prior to the event to confirm arrangements."
            binding.tvEquipmentAccommodation.visibility = View.VISIBLE
        } else {
            binding.tvEquipmentAccommodation.visibility = View.GONE
        }
    }
}
