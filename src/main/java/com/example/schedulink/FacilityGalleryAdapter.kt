/*
 * Shows a list of image URLs as gallery thumbnails in a RecyclerView, loading each with Glide and
 * using one placeholder for both loading and failure. Tapping a thumbnail passes its position to
 * onClick, and updateData swaps the list and rebinds every thumbnail.
 */
package com.example.schedulink

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide

class FacilityGalleryAdapter(
    private var images: List<String>,
    private val onClick: (Int) -> Unit) : RecyclerView.Adapter<FacilityGalleryAdapter.GalleryVH>() {

    class GalleryVH(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_gallery_thumb)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_gallery_image, parent, false)
        return GalleryVH(view)
    }

    override fun onBindViewHolder(holder: GalleryVH, position: Int) {
        val imageUrl = images[position]
        Glide.with(holder.itemView.context)
            .load(imageUrl)
            .placeholder(R.drawable.facility_placeholder)
            .error(R.drawable.facility_placeholder)
            .into(holder.image)
        
        // The position is captured at bind time; it stays in step with the list because updateData
        // rebinds every row.
        holder.itemView.setOnClickListener { onClick(position) }
    }

    override fun getItemCount(): Int = images.size

    fun updateData(newImages: List<String>) {
        this.images = newImages
        notifyDataSetChanged()
    }
}
