package com.example.schedulink

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Loads the navigation profile picture, swapping between the image and the
 * placeholder icon depending on whether the load succeeds.
 */
class NavIconTarget(navPx: Int, private val activity: MainActivity) : CustomTarget<Bitmap>(navPx, navPx) {
    /**
     * Glide delivers the bitmap already sized to navPx by navPx, so the image view is shown and
     * the placeholder icon hidden before the bitmap is set.
     */
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.navProfileIcon.visibility = View.GONE
        activity.navProfileImage.visibility = View.VISIBLE

        activity.navProfileImage.setImageBitmap(resource)
    }
    override fun onLoadCleared(placeholder: Drawable?) {}

    /**
     * On failure the placeholder icon comes back and the image view is hidden, so a stale or empty
     * image never shows.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.navProfileIcon.visibility = View.VISIBLE
        activity.navProfileImage.visibility = View.GONE
    }
}
