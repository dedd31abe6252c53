/*
 * Backs a ViewPager2 with one full-size page per image address. Each page loads through Glide, and
 * the local placeholder drawable shows while loading and on failure.
 */
package com.example.schedulink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * The list is fixed at construction, and the adapter offers no way to change it.
 */
class GalleryPagerAdapter(
    private val images: List<String>
) : RecyclerView.Adapter<GalleryPagerAdapter.PageVH>() {

    class PageVH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_gallery_full)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_gallery_page, parent, false)
        return PageVH(view)
    }

    /**
     * Each bind starts a new Glide request on the reused view, and that request replaces any
     * earlier one the view held.
     */
    override fun onBindViewHolder(holder: PageVH, position: Int) {
        Glide.with(holder.itemView.context)
            .load(images[position])
            .placeholder(R.drawable.facility_placeholder)
            .error(R.drawable.facility_placeholder)
            .into(holder.image)
    }

    override fun getItemCount(): Int = images.size
}
