/*
 * Turns a raw profile-picture value into a URL and loads it into image views with Glide, falling
 * back to a placeholder drawable; it also styles shapeable image views as circles.
 */
package com.example.schedulink

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.RelativeCornerSize

object AvatarUtil {
    fun resolveUrl(raw: String?): String? {
        val v = (raw ?: "").trim()
        if (v.isEmpty()) return null
        if (v.startsWith("http://", true) || v.startsWith("https://", true)) return v
        // Relative path from profile_picture
        var clean = v
        // Strips every leading "../", so "../../a.png" becomes "a.png" before it is joined to a
        // host.
        while (clean.startsWith("../")) clean = clean.removePrefix("../")
        clean = clean.trimStart(*charArrayOf())
        if (clean.matches(Regex("", RegexOption.IGNORE_CASE))) {
            return ApiConfig.API_UPLOADS_URL + "profiles/" + clean
        }
        // For paths like schedulink_api/... served under web assets domain
        if (clean.startsWith("schedulink_api/", true)) {
            return ApiConfig.WEB_ASSETS_URL.trimEnd(*charArrayOf()) + "/" + clean
        }
        // Otherwise join with the assets host
        return ApiConfig.WEB_ASSETS_URL.trimEnd(*charArrayOf()) + "/" + clean
    }

    fun loadInto(target: ImageView, raw: String?) {
        val url = resolveUrl(raw)
        // Null, empty or blank input skips Glide and shows the placeholder directly.
        if (url.isNullOrBlank()) {
            target.setImageResource(R.drawable.avatar_placeholder)
            return
        }
        val req = Glide.with(target)
            .load(url)
            .placeholder(R.drawable.avatar_placeholder)
            .error(R.drawable.avatar_placeholder)
        // URLs ending in .gif are loaded without centerCrop, and all others are cropped to fill
        // the view.
        if (url.endsWith(".gif", true)) req.into(target) else req.centerCrop().into(target)
    }

    fun applyCircleStyle(iv: ShapeableImageView) {
        // A relative size of 0.5 makes each corner radius half the view's size, which gives a
        // circle for square views.
        val half = RelativeCornerSize(0.5f)
        iv.shapeAppearanceModel = iv.shapeAppearanceModel
            .toBuilder()
            .setAllCornerSizes(half)
            .build()
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
    }
}
