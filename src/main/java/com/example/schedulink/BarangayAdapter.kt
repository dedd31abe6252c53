/*
 * Shows barangays as filter chips in a RecyclerView, with a synthetic "All" entry of id "-1" that
 * means no filter. The adapter keeps the selected id itself. A click changes it, rebinds every row
 * to recolor the chips, then reports the chosen barangay to the callback, or null for "All". The
 * "All" entry exists only after updateData, since the constructor list is shown as given.
 */
package com.example.schedulink

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class BarangayAdapter(
    private var barangays: List<Barangay>,
    private var selectedId: String? = null,
    private val onBarangayClick: (Barangay?) -> Unit
) : RecyclerView.Adapter<BarangayAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_chip_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chip_category, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val barangay = barangays[position]
        holder.text.text = barangay.barangay_name

        // Show as selected if this is the selected id, or if nothing is selected and this is "All" ("-1")
        val isSelected = (selectedId == null && barangay.id == "-1") || (selectedId == barangay.id)
        if (isSelected) {
            holder.text.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.itemView.context, R.color.schedulink_chip_selected_bg)
            )
            holder.text.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.schedulink_chip_selected_text)
            )
        } else {
            holder.text.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(holder.itemView.context, R.color.schedulink_chip_unselected_bg)
            )
            holder.text.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.schedulink_chip_unselected_text)
            )
        }

        holder.itemView.setOnClickListener {
            // If "All" is selected, treat as no filter (null)
            val newSelectedId = if (barangay.id == "-1") null else barangay.id
            // Tapping the chip that is already selected, including "All" while nothing is
            // selected, changes nothing and skips the callback.
            if (selectedId != newSelectedId) {
                selectedId = newSelectedId
                // A full rebind is needed because both the old and the new chip change color.
                notifyDataSetChanged()
                onBarangayClick(if (barangay.id == "-1") null else barangay)
            }
        }
    }

    override fun getItemCount(): Int = barangays.size

    fun updateData(newBarangays: List<Barangay>) {
        // "All" is prepended on each call, and any incoming row with id "-1" would also act as
        // "All" in binding and clicks.
        barangays = listOf(Barangay("-1", "All")) + newBarangays
        notifyDataSetChanged()
    }
}
