/*
 * Shows a list of facilities as cards in a RecyclerView, each with an image, a name and a
 * location. The host supplies the list and a click callback, and updateData swaps the whole list.
 * Rows whose id is "-1" are placeholders: they get a fixed local image and a visible tag, and taps
 * on them do nothing. Real rows load a remote image through Glide and pass the facility and its
 * image view to the callback.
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

/**
 * Declared var because updateData replaces the list.
 */
class FeaturedAdapter(
    private var facilities: List<Facility>,
    private val onItemClick: (Facility, View) -> Unit
) : RecyclerView.Adapter<FeaturedAdapter.FeaturedViewHolder>() {

    class FeaturedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.ivFeaturedImage)
        val name: TextView = view.findViewById(R.id.tvFeaturedName)
        val location: TextView = view.findViewById(R.id.tvFeaturedLocation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeaturedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_featured_facility, parent, false)
        return FeaturedViewHolder(view)
    }

    override fun onBindViewHolder(holder: FeaturedViewHolder, position: Int) {
        val facility = facilities[position]
        val isPlaceholder = facility.id == "-1"

        // Null name or location falls back to fixed text, so a row never shows an empty field.
        holder.name.text = facility.name ?: "Unknown Facility"
        holder.location.text = facility.location ?: "N/A"

        // Both branches set the image and the tag visibility because holders are reused across
        // positions. Leaving either one unset would let a row show the previous row's state.
        if (isPlaceholder) {
            // Placeholder entries (id "-1") show the generic image and a visible tag
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.facility_placeholder)
            holder.itemView.findViewById<android.widget.TextView>(R.id.tvFeaturedTag)?.apply {
                text = "PROFESSIONAL"
                visibility = View.VISIBLE
            }
        } else {
            val imageUrl = facility.imageUrl ?: ""
            // A leading slash is dropped, so "/img/a.jpg" becomes "img/a.jpg" before it is turned
            // into a full address.
            val cleanPath = if (imageUrl.startsWith("/")) imageUrl.substring(1) else imageUrl
            // If assetUrl yields null, the stripped path itself is loaded.
            val fullUrl = ApiConfig.assetUrl(cleanPath) ?: cleanPath

            Glide.with(holder.itemView.context)
                .load(fullUrl)
                .placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image)
            
            // Hide tag for normal facilities if it exists
            holder.itemView.findViewById<android.widget.TextView>(R.id.tvFeaturedTag)?.visibility = View.GONE
        }

        // The listener is set again on every bind, so it captures this position's facility.
        holder.itemView.setOnClickListener {
            if (!isPlaceholder) {
                onItemClick(facility, holder.image)
            }
        }
    }

    override fun getItemCount(): Int = facilities.size

    fun updateData(newFacilities: List<Facility>) {
        this.facilities = newFacilities
        // This rebinds every visible row at once, with no per-item change animations.
        notifyDataSetChanged()
    }
}
