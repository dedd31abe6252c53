/*
 * Shows a list of Facility objects as item_facility rows in a RecyclerView, filling name,
 * location, price with unit, rating, a maintenance badge, a favorite heart and an image for each.
 * A facility with id "-1" is drawn as a fixed placeholder row with no heart, no badge and no tap
 * action. Tapping the heart flips facility.isFavorite and the icon at once, then calls
 * toggleFavorite and flips both back if the call fails or does not answer "success".
 */
package com.example.schedulink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * facilities changes only through updateData; a null userId leaves the heart visible but makes
 * taps on it do nothing.
 */
class FacilityAdapter(
    private var facilities: List<Facility>,
    private val userId: String?,
    private val onItemClick: (Facility, View) -> Unit) : RecyclerView.Adapter<FacilityAdapter.FacilityViewHolder>() {

    class FacilityViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.facility_name)
        val location: TextView = view.findViewById(R.id.facility_location)
        val price: TextView = view.findViewById(R.id.facility_price)
        val image: ImageView = view.findViewById(R.id.facility_image)
        val rating: TextView = view.findViewById(R.id.facility_rating)
        val favorite: ImageButton = view.findViewById(R.id.btn_favorite)
        val maintenanceBadge: TextView = view.findViewById(R.id.tv_maintenance_badge)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacilityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_facility, parent, false)
        return FacilityViewHolder(view)
    }

    override fun onBindViewHolder(holder: FacilityViewHolder, position: Int) {
        val facility = facilities[position]
        // The literal is on the left, so a null id compares as false and the row is treated as a
        // real facility.
        val isPlaceholder = "-1" == facility.id

        holder.name.text = facility.name ?: "Unknown Facility"
        holder.location.text = facility.location?.takeIf { it.isNotEmpty() } ?: "Location N/A"

        // Each branch sets every view the other one touches, since holders are recycled; clearing
        // Glide stops a pending load for a previous facility from replacing the placeholder image.
        if (isPlaceholder) {
            holder.price.text = "PROFESSIONAL"
            holder.rating.text = "5.0"
            holder.favorite.visibility = View.GONE
            holder.maintenanceBadge.visibility = View.GONE
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.facility_placeholder)
        } else {
            // Display Rate & Unit
            val rawPrice = facility.price
            // Keeps only digits and dots, e.g. "₱1,500.50" becomes "1500.50"; a null price becomes
            // empty.
            val cleanPrice = rawPrice?.replace(Regex("[^\\d.]"), "") ?: ""
            val type = facility.rateType
            val unitLabel = when {
                type == "per_day" -> "/ day"
                type == "per_hour" -> "/ hr"
                else -> "/ session"
            }

            // Example: price "1,200" with rateType "per_hour" shows "₱1200 / hr"; an empty cleaned
            // price or exactly "0" shows "Free".
            holder.price.text = if (cleanPrice.isNotEmpty() && cleanPrice != "0") "₱$cleanPrice $unitLabel" else "Free"
            // A null rating shows "0.0"; 4.26 shows "4.3".
            holder.rating.text = String.format("%.1f", facility.rating ?: 0.0)
            
            // Made visible again because the holder may last have been a placeholder row that hid
            // it.
            holder.favorite.visibility = View.VISIBLE
            
            // Show maintenance badge if status is "maintenance"
            val status = facility.status
            // Matches "maintenance" in any letter case; any other or null status hides the badge.
            if (status != null && status.equals("maintenance", ignoreCase = true)) {
                holder.maintenanceBadge.visibility = View.VISIBLE
            } else {
                holder.maintenanceBadge.visibility = View.GONE
            }
            
            updateFavoriteIcon(holder.favorite, facility.isFavorite)
            // The tag records which facility the holder shows now, so the network callbacks can
            // tell by identity whether to repaint the icon.
            holder.favorite.tag = facility
            holder.favorite.setOnClickListener {
                val userIdValue = userId
                val facilityId = facility.id
                // Without a user id or a facility id the tap changes nothing and sends no request.
                if (userIdValue != null && facilityId != null) {
                    // Toggle immediately for UI responsiveness (Optimistic UI)
                    facility.isFavorite = !facility.isFavorite
                    updateFavoriteIcon(holder.favorite, facility.isFavorite)

                    val api = RetrofitClient.instance
                    api.toggleFavorite(userIdValue, facilityId).enqueue(object : Callback<ApiResponse> {
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                            // A non-2xx reply, an empty body or any status other than "success"
                            // all count as failure; the model is flipped back even when the row
                            // now shows another facility.
                            if (!response.isSuccessful || response.body()?.status != "success") {
                                // Revert on failure
                                facility.isFavorite = !facility.isFavorite
                                // The holder may have been rebound to another facility by the time
                                // this runs, so the icon is repainted only while it still shows this one.
                                if (holder.favorite.tag === facility) updateFavoriteIcon(holder.favorite, facility.isFavorite)
                            }
                        }
                        override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                            // Revert on error
                            facility.isFavorite = !facility.isFavorite
                            if (holder.favorite.tag === facility) updateFavoriteIcon(holder.favorite, facility.isFavorite)
                        }
                    })
                }
            }

            // Load Image using Glide
            val rawUrl = facility.imageUrl ?: ""
            if (rawUrl.isNotEmpty()) {
                // Only one leading slash is removed, e.g. "/uploads/a.jpg" becomes
                // "uploads/a.jpg".
                val cleanPath = if (rawUrl.startsWith("/")) rawUrl.substring(1) else rawUrl
                // When assetUrl gives null, the relative path itself goes to Glide.
                val fullUrl = ApiConfig.assetUrl(cleanPath) ?: cleanPath
                
                Glide.with(holder.itemView.context)
                    .load(fullUrl)
                    .placeholder(R.drawable.facility_placeholder)
                    .error(R.drawable.facility_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.image)
            } else {
                // Recycled holders keep their last image, so an empty URL must reset it
                // explicitly, and a load still pending for the last facility is cleared.
                Glide.with(holder.itemView.context).clear(holder.image)
                holder.image.setImageResource(R.drawable.facility_placeholder)
            }
        }

        // Set on every bind so it replaces the listener left by the previous facility; placeholder
        // rows get a listener that does nothing.
        holder.itemView.setOnClickListener { if (!isPlaceholder) onItemClick(facility, holder.image) }
    }

    override fun getItemCount(): Int = facilities.size

    /**
     * Both branches set the image and the tint, because the same button is reused across rows and
     * keeps whatever was set last.
     */
    private fun updateFavoriteIcon(view: ImageButton, isFavorite: Boolean) {
        if (isFavorite) {
            view.setImageResource(R.drawable.ic_heart)
            view.setColorFilter(view.context.getColor(android.R.color.holo_red_dark))
        } else {
            view.setImageResource(R.drawable.ic_heart_outline)
            view.setColorFilter(view.context.getColor(R.color.schedulink_text))
        }
    }

    /**
     * Every row is rebound, and the new list is kept by reference rather than copied.
     */
    fun updateData(newFacilities: List<Facility>) {
        this.facilities = newFacilities
        notifyDataSetChanged()
    }
}
