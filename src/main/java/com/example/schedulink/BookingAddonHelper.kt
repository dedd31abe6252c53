/*
 * Builds the choice lists and priced bill lines for booking add-ons. renderOptions fills a
 * RadioGroup with one styled button per InventoryItem and stores each item in its button's tag,
 * which selectedItem reads back; ensureDefaultSelection can then check the first button. The
 * billing builders turn a unit price, rate type, hours and days into a BillingLineDisplay whose
 * label spells out the arithmetic. setupRadioAddonSection links a header to expand and collapse
 * through toggleSection and reports every selection change through onChanged.
 */
package com.example.schedulink

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.util.Locale

object BookingAddonHelper {

    /**
     * One bill row: the text shown and the peso amount it adds.
     */
    data class BillingLineDisplay(val label: String, val amount: Float)

    fun renderOptions(
        context: Context,
        group: RadioGroup,
        items: List<InventoryItem>?,
        emptyView: TextView,
        includeSize: Boolean = false,
        defaultName: String = "Option",
    ) {
        /**
         * Clears the group first so that repeated calls replace the buttons instead of adding to
         * them; a null list leaves the group empty and shows emptyView.
         */
        group.removeAllViews()
        for (item in items.orEmpty()) {
            group.addView(createStyledRadioButton(context, item, includeSize, defaultName))
        }
        val hasItems = group.childCount > 0
        emptyView.visibility = if (hasItems) View.GONE else View.VISIBLE
        group.visibility = if (hasItems) View.VISIBLE else View.GONE
    }

    fun createStyledRadioButton(
        context: Context,
        item: InventoryItem,
        includeSize: Boolean = false,
        defaultName: String = "Option",
    ): RadioButton {
        // The size suffix is added only when includeSize is set and the size is not blank.
        val sizeLabel = if (includeSize && !item.size.isNullOrBlank()) " · ${item.size}" else ""
        val name = (item.name ?: defaultName) + sizeLabel
        // Locale.US keeps a dot as the decimal mark on every device, so 150f becomes "₱150.00".
        val priceText = "₱" + String.format(Locale.US, "%.2f", item.price)
        val accent = ContextCompat.getColor(context, R.color.schedulink_accent)
        val textColor = ContextCompat.getColor(context, R.color.schedulink_text)
        // The name range is bold in the text color. The accent range runs from name.length to the
        // end, so it also covers the two separating spaces.
        val spannable = SpannableString("$name  $priceText").apply {
            setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(textColor), 0, name.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(accent), name.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(StyleSpan(android.graphics.Typeface.BOLD), name.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Converts dp to pixels; at density 2.0, pad is 28 px.
        val pad = (14 * context.resources.displayMetrics.density).toInt()
        val margin = (8 * context.resources.displayMetrics.density).toInt()
        return RadioButton(context).apply {
            text = spannable
            // selectedItem depends on this tag to recover the chosen item.
            tag = item
            // Removes the default radio circle. addon_radio_indicator is drawn at the end of the
            // text instead.
            buttonDrawable = null
            setBackgroundResource(R.drawable.bg_booking_addon_option_selector)
            setPadding(pad, pad, pad, pad)
            textSize = 14f
            setTextColor(textColor)
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.addon_radio_indicator, 0)
            compoundDrawablePadding = (10 * context.resources.displayMetrics.density).toInt()
            layoutParams = android.widget.RadioGroup.LayoutParams(
                android.widget.RadioGroup.LayoutParams.MATCH_PARENT,
                android.widget.RadioGroup.LayoutParams.WRAP_CONTENT,
            ).apply { bottomMargin = margin }
        }
    }

    fun selectedItem(group: RadioGroup): InventoryItem? {
        val id = group.checkedRadioButtonId
        if (id == View.NO_ID) return null
        // Gives null when the checked button has no InventoryItem tag.
        return group.findViewById<RadioButton>(id)?.tag as? InventoryItem
    }

    /**
     * A null item (nothing selected) costs 0.
     */
    fun addonLinePrice(item: InventoryItem?, hours: Float, days: Int = 1): Float =
        item?.let { utilityAddonAmount(it.price, it.price_type, hours, days) } ?: 0f

    /**
     * Whole values drop the decimal and others keep one place, so 3f gives "3" and 2.5f gives
     * "2.5".
     */
    fun formatHoursLabel(hours: Float): String =
        if (hours == hours.toLong().toFloat()) hours.toLong().toString() else String.format(Locale.US, "%.1f", hours)

    /** Hourly rates scale by hours and days, daily rates by days; anything else is a flat price. */
    fun utilityAddonAmount(unitPrice: Float, priceType: String?, hours: Float, days: Int = 1): Float {
        // A price of zero or less costs 0 whatever the rate type.
        if (unitPrice <= 0f) return 0f
        val type = (priceType ?: "").lowercase(Locale.US)
        val safeDays = days.coerceAtLeast(1)
        return when {
            // The hour check comes first and matches case-insensitively. 50 "per_hour" for 3 hours
            // over 2 days gives 300. If hours is 0, an hourly type falls through to the day check
            // and then to the flat price.
            type.contains("hour") && hours > 0f -> unitPrice * hours * safeDays
            type.contains("day") -> safeDays * unitPrice
            else -> unitPrice
        }
    }

    fun buildBillingLine(
        prefix: String,
        name: String?,
        unitPrice: Float,
        priceType: String?,
        hours: Float,
        days: Int = 1,
        size: String? = null,
        timeRange: String? = null,
    ): BillingLineDisplay? {
        // Null means the caller shows no line, whether the name is blank or any-case "none" or the
        // price is not positive.
        if (name.isNullOrBlank() || name.equals("none", true) || unitPrice <= 0f) return null
        val type = (priceType ?: "").lowercase(Locale.US)
        val sizePart = if (!size.isNullOrBlank()) " · $size" else ""
        val timePart = timeRange ?: ""
        val safeDays = days.coerceAtLeast(1)
        val label = when {
            type.contains("hour") && hours > 0f -> {
                val hrs = formatHoursLabel(hours)
                // For prefix "Sound", name "Speaker", 2.5 hours, 2 days and 100f, the label is
                // "Sound: Speaker (2.5 hrs/day × 2 days × ₱100.00/hr)". timeRange is appended
                // directly with no separator.
                if (safeDays > 1) {
                    "$prefix: $name$sizePart$timePart ($hrs hr${if (hours == 1f) "" else "s"}/day × $safeDays " +
                        "day${if (safeDays != 1) "s" else ""} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/hr)"
                } else {
                    "$prefix: $name$sizePart$timePart ($hrs hr${if (hours == 1f) "" else "s"} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/hr)"
                }
            }
            // A daily rate for one day gets the plain label, but its amount is still the unit
            // price.
            type.contains("day") && safeDays > 1 ->
                "$prefix: $name$sizePart$timePart ($safeDays day${if (safeDays != 1) "s" else ""} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/day)"
            else -> "$prefix: $name$sizePart$timePart"
        }
        // The amount uses the same type and hours tests as the label, so both take the same
        // branch.
        return BillingLineDisplay(label, utilityAddonAmount(unitPrice, priceType, hours, safeDays))
    }

    fun buildChairsBillingLine(chairs: Int, freeChairs: Int, unitPrice: Float): BillingLineDisplay? {
        if (chairs <= 0) return null
        // With 60 chairs, 50 free and 10f each, 10 chairs are billed for 100. A negative free
        // count counts as 0, but the label shows the raw value.
        val billable = (chairs - freeChairs.coerceAtLeast(0)).coerceAtLeast(0)
        return if (billable > 0) {
            val label = "Chairs ($chairs req · first $freeChairs free · $billable × ₱${String.format(Locale.US, "%.2f", unitPrice)})"
            BillingLineDisplay(label, billable * unitPrice)
        } else {
            // When every chair is free, a zero-amount line is still returned.
            BillingLineDisplay("Chairs ($chairs · included free)", 0f)
        }
    }

    fun buildTablesBillingLine(tables: Int, unitPrice: Float): BillingLineDisplay? {
        if (tables <= 0) return null
        val label = "Tables ($tables × ₱${String.format(Locale.US, "%.2f", unitPrice)})"
        return BillingLineDisplay(label, tables * unitPrice)
    }

    fun buildFacilityBillingLine(
        rateType: String?,
        unitPrice: Float,
        durationHours: Float,
        days: Int = 1,
    ): BillingLineDisplay {
        val safeDays = days.coerceAtLeast(1)
        // A null rate type means hourly. Only the exact string "per_day" bills by day; any other
        // string is billed per hour.
        return when (rateType ?: "per_hour") {
            "per_day" -> BillingLineDisplay(
                "Facility Reservation Fee ($safeDays day${if (safeDays != 1) "s" else ""} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/day)",
                safeDays * unitPrice,
            )
            else -> {
                val hrs = formatHoursLabel(durationHours)
                val label = if (safeDays > 1) {
                    "Facility Fee ($hrs hr${if (durationHours == 1f) "" else "s"}/day × $safeDays " +
                        "day${if (safeDays == 1) "" else "s"} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/hr)"
                } else {
                    "Facility Reservation Fee ($hrs hr${if (durationHours == 1f) "" else "s"} × ₱${String.format(Locale.US, "%.2f", unitPrice)}/hr)"
                }
                // For 500f per hour, 4 hours and 2 days, the fee is 4000.
                BillingLineDisplay(label, unitPrice * durationHours * safeDays)
            }
        }
    }

    fun setupRadioAddonSection(
        header: View,
        details: View,
        arrow: ImageView,
        radioGroup: RadioGroup,
        getExpanded: () -> Boolean,
        setExpanded: (Boolean) -> Unit,
        onChanged: () -> Unit,
    ) {
        // Flips the caller-owned flag and then reads it back, so the views always follow the
        // caller's state.
        header.setOnClickListener {
            setExpanded(!getExpanded())
            toggleSection(details, arrow, getExpanded())
        }
        // Fires on every check change, including one made by ensureDefaultSelection after this
        // listener is set.
        radioGroup.setOnCheckedChangeListener { _, _ -> onChanged() }
    }

    fun toggleSection(details: View, arrow: ImageView, expanded: Boolean) {
        details.visibility = if (expanded) View.VISIBLE else View.GONE
        // The arrow points sideways (90°) when the section is open.
        arrow.rotation = if (expanded) 90f else 0f
    }

    fun ensureDefaultSelection(group: RadioGroup) {
        // Acts only when the group has buttons and none is checked, so an existing choice is kept.
        if (group.childCount > 0 && group.checkedRadioButtonId == View.NO_ID) {
            (group.getChildAt(0) as? RadioButton)?.isChecked = true
        }
    }
}
