/*
 * Binds Facility items into recommended-facility cards. Entries whose id is "-1" get a fixed
 * placeholder card. Other entries show price, rating, a Glide-loaded image and a heart button.
 * Tapping the heart flips Facility.isFavorite at once and sends toggleFavorite through
 * RetrofitClient; the flip is undone if the call fails or the reply status is not "success". Card
 * taps go to onItemClick with the facility and its image view.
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

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RecommendedAdapter(
    private var facilities: List<Facility>,
    private val userId: String?,
    private val onItemClick: (Facility, View) -> Unit
) : RecyclerView.Adapter<RecommendedAdapter.RecommendedViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendedViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_recommended_facility, parent, false)
        return RecommendedViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecommendedViewHolder, position: Int) {
        val facility = facilities[position]
        // An id of "-1" marks a placeholder entry: it shows fixed price and rating text, hides the
        // heart and ignores card taps.
        val isPlaceholder = facility.id == "-1"

        holder.name.text = facility.name ?: "Unknown Facility"
        holder.location.text = facility.location ?: "N/A"
        
        if (isPlaceholder) {
            holder.price.text = "PROFESSIONAL"
            holder.rating.text = "5.0"
            holder.favorite.visibility = View.GONE
            // Clearing first cancels any Glide load still pending for this recycled ImageView,
            // which could otherwise finish later and replace the placeholder drawable.
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.facility_placeholder)
        } else {
            // A null price shows as "₱0", and a rating of 3.66 shows as "3.7"; the decimal
            // separator follows the device locale.
            holder.price.text = "₱${facility.price ?: 0}"
            holder.rating.text = String.format(Locale.getDefault(), "%.1f", facility.rating ?: 0.0)
            holder.favorite.visibility = View.VISIBLE
            updateFavoriteIcon(holder.favorite, facility.isFavorite)
            // The tag records which facility this holder currently shows, so late network
            // callbacks can tell whether the view was rebound to another item.
            holder.favorite.tag = facility
            holder.favorite.setOnClickListener {
                if (userId != null && facility.id != null) {
                    // The flip happens before the request so the icon responds at once; the
                    // callbacks below undo it on a bad outcome.
                    facility.isFavorite = !facility.isFavorite
                    updateFavoriteIcon(holder.favorite, facility.isFavorite)
                    val apiService = RetrofitClient.instance
                    apiService.toggleFavorite(userId, facility.id)
                        .enqueue(object : Callback<ApiResponse> {
                            override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                                // An HTTP error, an empty body or any status other than "success"
                                // counts as a failure and reverts the flip.
                                if (!response.isSuccessful || response.body()?.status != "success") {
                                    facility.isFavorite = !facility.isFavorite
                                    // The Facility object is reverted in every case, but the icon
                                    // is repainted only while the holder still shows this same
                                    // facility instance.
                                    if (holder.favorite.tag === facility) updateFavoriteIcon(holder.favorite, facility.isFavorite)
                                }
                            }
                            override fun onFailure(call: Call<ApiResponse>, t: Throwable) {
                                facility.isFavorite = !facility.isFavorite
                                if (holder.favorite.tag === facility) updateFavoriteIcon(holder.favorite, facility.isFavorite)
                            }
                        })
                }
            }

            var imgUrl = facility.imageUrl ?: ""
            // A leading slash is dropped, so "/img/a.png" becomes "img/a.png" before
            // ApiConfig.assetUrl; if that returns null, the bare path itself is loaded.
            val pathPart = if (imgUrl.startsWith("/")) imgUrl.substring(1) else imgUrl
            val fullUrl = ApiConfig.assetUrl(pathPart) ?: pathPart

            Glide.with(holder.itemView.context)
                .load(fullUrl)
                .placeholder(R.drawable.facility_placeholder)
                .error(R.drawable.facility_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .into(holder.image)
        }

        // Reset the view's look so a recycled view doesn't keep
        // the alpha or image tint of a previously bound item.
        holder.itemView.scaleX = 0.85f
        holder.itemView.scaleY = 0.85f
        holder.itemView.alpha = 1.0f 
        holder.image.colorFilter = null

        // Set on every bind so the lambda captures the current facility; placeholder cards swallow
        // the tap.
        holder.itemView.setOnClickListener { 
            if (!isPlaceholder) {
                onItemClick(facility, holder.image) 
            }
        }
    }

    /**
     * Favorites get a red filled heart, others an outlined heart in the app text color; both set a
     * tint, so neither keeps the other's color filter.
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

    override fun getItemCount(): Int {
        return facilities.size
    }

    /**
     * Replaces the list reference and redraws every row, with no per-item diff.
     */
    fun updateData(newFacilities: List<Facility>) {
        facilities = newFacilities
        notifyDataSetChanged()
    }

    class RecommendedViewHolder(view: View) : RecyclerView.ViewHolder(view) { 
        val image: ImageView = view.findViewById(R.id.ivRecommendedImage)
        val name: TextView = view.findViewById(R.id.tvRecommendedName) 
        val location: TextView = view.findViewById(R.id.tvRecommendedLocation) 
        val price: TextView = view.findViewById(R.id.tvRecommendedPrice)
        val rating: TextView = view.findViewById(R.id.tvRecommendedRating)
        val favorite: ImageButton = view.findViewById(R.id.btn_favorite)
    }
}
