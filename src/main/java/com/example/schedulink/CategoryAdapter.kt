/*
 * Shows a list of FacilityType entries as RecyclerView rows, each with a name and a Glide-loaded
 * icon, and passes row taps to the callback given by the caller. onCreateViewHolder inflates the
 * row layout, onBindViewHolder fills the row for one position, and updateData replaces the whole
 * list and redraws every row.
 */
package com.example.schedulink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class CategoryAdapter(
    private var categories: List<FacilityType>,
    private val onItemClick: (FacilityType) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_category_icon)
        val tvName: TextView = view.findViewById(R.id.tv_category_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_category_large, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = categories[position]
        holder.tvName.text = category.type_name

        // Rows are recycled, so the else branch clears any pending Glide load on this view before
        // it sets the fallback icon; without the clear, a late load for an earlier category could
        // overwrite it.
        if (!category.icon.isNullOrEmpty()) {
            val iconUrl = ApiConfig.API_UPLOADS_URL + "icons/" + category.icon
            Glide.with(holder.itemView.context)
                .load(iconUrl)
                .placeholder(R.drawable.ic_star)
                .into(holder.ivIcon)
        } else {
            Glide.with(holder.itemView.context).clear(holder.ivIcon)
            holder.ivIcon.setImageResource(R.drawable.ic_star)
        }

        holder.itemView.setOnClickListener { onItemClick(category) }
    }

    override fun getItemCount() = categories.size

    fun updateData(newCategories: List<FacilityType>) {
        this.categories = newCategories
        notifyDataSetChanged()
    }
}
