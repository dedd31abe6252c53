/*
 * Binds Facility items to cards that show a name, a location, a rating badge and an image, and
 * passes the tapped facility to onItemClick. Image paths are turned into full URLs through
 * ApiConfig.assetUrl and loaded by Glide with a placeholder. updateData replaces the list and
 * redraws all cards.
 */
package com.example.schedulink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class TopFacilityAdapter(
    private var facilities: List<Facility>,
    private val onItemClick: (Facility) -> Unit
) : RecyclerView.Adapter<TopFacilityAdapter.TopViewHolder>() {

    class TopViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_top_facility)
        val name: TextView = view.findViewById(R.id.tv_top_name)
        val location: TextView = view.findViewById(R.id.tv_top_location)
        val badge: TextView = view.findViewById(R.id.tv_top_badge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_top_facility, parent, false)
        return TopViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopViewHolder, position: Int) {
        val facility = facilities[position]
        holder.name.text = facility.name
        holder.location.text = facility.location
        // A rating of 4.25 shows as "4.3 Top Rated", and a null rating shows as "0.0 Top Rated".
        // The default locale is used, so the decimal separator follows the device.
        holder.badge.text = "%.1f Top Rated".format(facility.rating ?: 0.0)

        val rawUrl = facility.imageUrl ?: ""
        // "/img/a.png" is passed as "img/a.png". If assetUrl returns null, the raw path is loaded
        // instead, and a null imageUrl becomes an empty string.
        val fullUrl = ApiConfig.assetUrl(rawUrl.removePrefix("/")) ?: rawUrl

        // The placeholder is shown while the image loads and stays if loading fails.
        Glide.with(holder.itemView.context)
            .load(fullUrl)
            .placeholder(R.drawable.facility_placeholder)
            .error(R.drawable.facility_placeholder)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerCrop()
            .into(holder.image)

        // The listener is set again on every bind, so a recycled card reports the facility now
        // bound to it.
        holder.itemView.setOnClickListener { onItemClick(facility) }
    }

    override fun getItemCount() = facilities.size

    fun updateData(newFacilities: List<Facility>) {
        facilities = newFacilities
        notifyDataSetChanged()
    }
}
