/*
 * Binds a list of facilities into large cards for a RecyclerView, with price, rate label,
 * reservation fee, maintenance badge, star rating, review count and an image loaded through Glide.
 * A facility whose id is "-1" is drawn as a fixed promotional card with no favorite button, and
 * taps on it do nothing. Tapping the heart flips the facility's isFavorite at once and then calls
 * toggleFavorite through RetrofitClient. A failed call, or a reply whose status is not "success",
 * flips the flag back. updateData swaps in a new list and asks for a full rebind.
 */
package com.example.schedulink

import android.content.res.ColorStateList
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

/**
 * When userId is null the heart still shows, but tapping it changes nothing and sends no request.
 * onItemClick receives the facility together with its image view.
 */
class ExploreAdapter(
    private var facilities: List<Facility>,
    private val userId: String?,
    private val onItemClick: (Facility, View) -> Unit
) : RecyclerView.Adapter<ExploreAdapter.ExploreViewHolder>() {

    class ExploreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_facility_name)
        val location: TextView = view.findViewById(R.id.tv_location)
        val price: TextView = view.findViewById(R.id.tv_price)
        val image: ImageView = view.findViewById(R.id.iv_facility_image)
        val reviewCount: TextView = view.findViewById(R.id.tv_review_count)
        val rateLabel: TextView = view.findViewById(R.id.tv_rate_label)
        val reservationFee: TextView = view.findViewById(R.id.tv_reservation_fee)
        val favorite: ImageButton = view.findViewById(R.id.btn_favorite)
        val maintenanceBadge: TextView = view.findViewById(R.id.tv_maintenance_badge)
        val ivStar1: ImageView = view.findViewById(R.id.iv_star1)
        val ivStar2: ImageView = view.findViewById(R.id.iv_star2)
        val ivStar3: ImageView = view.findViewById(R.id.iv_star3)
        val ivStar4: ImageView = view.findViewById(R.id.iv_star4)
        val ivStar5: ImageView = view.findViewById(R.id.iv_star5)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExploreViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_facility_large, parent, false)
        return ExploreViewHolder(view)
    }

    override fun onBindViewHolder(holder: ExploreViewHolder, position: Int) {
        val facility = facilities[position]
        // Every branch below resets each view it touches, because recycled holders keep whatever
        // the previous binding left in them.
        val isPlaceholder = facility.id == "-1"

        holder.name.text = facility.name ?: "Unknown Facility"
        holder.location.text = facility.location.takeIf { !it.isNullOrEmpty() } ?: "Location N/A"

        if (isPlaceholder) {
            holder.price.text = "PROFESSIONAL"
            holder.reviewCount.text = "Premium Partner"
            holder.reservationFee.visibility = View.GONE
            holder.favorite.visibility = View.GONE
            holder.maintenanceBadge.visibility = View.GONE
            holder.rateLabel.text = ""
            // Clearing Glide first stops a pending load from an earlier binding from replacing the
            // placeholder drawable later.
            Glide.with(holder.itemView.context).clear(holder.image)
            holder.image.setImageResource(R.drawable.facility_placeholder)
            updateRatingStars(holder, 5.0)
        } else {
            // Drops every character except digits and dots, so "₱1,200.50" becomes "1200.50" and a
            // null price becomes empty.
            val cleanPrice = facility.price?.replace(Regex("[^\\d.]"), "") ?: ""
            // A null or unrecognised rateType falls back to the session label.
            val label = when (facility.rateType) {
                "per_hour" -> "/ hour"
                "per_day" -> "/ day"
                "per_session" -> "/ session"
                else -> "/ session"
            }

            // Only an empty result or the exact string "0" shows "Free". For example, "0.00" still
            // displays as "₱0.00".
            holder.price.text = if (cleanPrice.isNotEmpty() && cleanPrice != "0") "₱$cleanPrice" else "Free"
            holder.rateLabel.text = label
            bindReservationFee(holder.reservationFee, facility)
            holder.favorite.visibility = View.VISIBLE

            holder.maintenanceBadge.visibility = if (facility.status?.equals("maintenance", ignoreCase = true) == true) View.VISIBLE else View.GONE

            val rating = facility.rating ?: 0.0
            val reviews = facility.reviewCount ?: 0
            // 1 gives "1 Review" and 3 gives "3 Reviews". Zero or a negative count gives "0
            // Reviews".
            holder.reviewCount.text = if (reviews > 0) "$reviews Review${if (reviews != 1) "s" else ""}" else "0 Reviews"

            updateRatingStars(holder, rating)
            updateFavoriteIcon(holder.favorite, facility.isFavorite)
            // The callbacks compare this tag by identity to decide whether the holder still shows
            // the same facility.
            holder.favorite.tag = facility

            // The listener is replaced on every bind, so a recycled holder never toggles the
            // facility it showed before.
            holder.favorite.setOnClickListener {
                if (userId != null && facility.id != null) {
                    facility.isFavorite = !facility.isFavorite
                    updateFavoriteIcon(holder.favorite, facility.isFavorite)
                    RetrofitClient.instance.toggleFavorite(userId, facility.id).enqueue(object : Callback<ApiResponse> {
                        override fun onResponse(call: Call<ApiResponse>, response: Response<ApiResponse>) {
                            if (!response.isSuccessful || response.body()?.status != "success") {
                                // The callback captures this holder, which may have been rebound
                                // to another facility by the time the reply arrives; the heart
                                // is repainted only if the holder still shows this facility.
                                facility.isFavorite = !facility.isFavorite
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

            val imageUrl = facility.imageUrl ?: ""
            if (imageUrl.isNotEmpty()) {
                // A leading slash is removed before the path goes to ApiConfig.assetUrl. If that
                // returns null, the relative path is loaded as it is.
                val cleanPath = if (imageUrl.startsWith("/")) imageUrl.substring(1) else imageUrl
                val fullUrl = ApiConfig.assetUrl(cleanPath) ?: cleanPath

                Glide.with(holder.itemView.context)
                    .load(fullUrl) // Pass the String URL directly
                    .placeholder(R.drawable.facility_placeholder)
                    .error(R.drawable.facility_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .into(holder.image)
            } else {
                Glide.with(holder.itemView.context).clear(holder.image)
                holder.image.setImageResource(R.drawable.facility_placeholder)
            }
        }

        // The listener is set in both branches so that a recycled placeholder row cannot keep a
        // click handler from a real facility.
        holder.itemView.setOnClickListener {
            if (!isPlaceholder) onItemClick(facility, holder.image)
        }
    }

    override fun getItemCount() = facilities.size

    private fun bindReservationFee(view: TextView, facility: Facility) {
        // A null or non-numeric fee parses to 0, and a fee of zero or less hides the view
        // entirely.
        val amount = facility.reservationFeeUpon?.toFloatOrNull() ?: 0f
        if (amount <= 0f) {
            view.visibility = View.GONE
            return
        }

        // A null type counts as "manual", and only "percentage" produces a percent label. For
        // example, 150 as a percentage is clamped to "100% res. fee", while 50 as manual shows
        // "₱50.00 res. fee".
        val feeType = (facility.reservationFeeUponType ?: "manual").lowercase(Locale.US).trim()
        val label = if (feeType == "percentage") {
            val pct = amount.coerceIn(0f, 100f)
            String.format(Locale.US, "%.0f", pct) + "% res. fee"
        } else {
            "₱" + String.format(Locale.US, "%.2f", amount) + " res. fee"
        }

        view.text = label
        view.visibility = View.VISIBLE
    }

    /**
     * toInt truncates the rating, so 3.9 fills three stars and leaves two grey. A rating of 5.0 or
     * more fills all five, and a negative rating fills none.
     */
    private fun updateRatingStars(holder: ExploreViewHolder, rating: Double) {
        val starColor = ColorStateList.valueOf(android.graphics.Color.parseColor("#51D3C0"))
        val emptyColor = ColorStateList.valueOf(android.graphics.Color.parseColor("#E0E0E0"))
        val stars = listOf(holder.ivStar1, holder.ivStar2, holder.ivStar3, holder.ivStar4, holder.ivStar5)
        stars.forEachIndexed { index, star ->
            if (index < rating.toInt()) star.imageTintList = starColor
            else star.imageTintList = emptyColor
        }
    }

    /**
     * Sets both the drawable and a color filter on each call, so a recycled button never keeps the
     * tint from its other state.
     */
    internal fun updateFavoriteIcon(view: ImageButton, isFavorite: Boolean) {
        if (isFavorite) {
            view.setImageResource(R.drawable.ic_heart)
            view.setColorFilter(view.context.getColor(android.R.color.holo_red_dark))
        } else {
            view.setImageResource(R.drawable.ic_heart_outline)
            view.setColorFilter(view.context.getColor(R.color.schedulink_text))
        }
    }

    /**
     * The whole list reference is replaced rather than merged, so the adapter holds whatever list
     * the caller passes in.
     */
    fun updateData(newFacilities: List<Facility>) {
        this.facilities = newFacilities
        notifyDataSetChanged()
    }
}
