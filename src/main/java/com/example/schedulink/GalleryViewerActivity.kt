/*
 * Full-screen viewer that pages through the image addresses passed in the starting Intent and
 * opens at a requested index. Previous and next buttons move the ViewPager2 one page with
 * animation, and the close button finishes the activity. After each page change, syncButtons hides
 * whichever button has no page to move to.
 */
package com.example.schedulink

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.schedulink.databinding.ActivityGalleryViewerBinding

class GalleryViewerActivity : AppCompatActivity() {

    /**
     * Intent keys: callers put an ArrayList of image strings under EXTRA_IMAGES and an Int under
     * EXTRA_INDEX.
     */
    companion object {
        const val EXTRA_IMAGES = "EXTRA_IMAGES"
        const val EXTRA_INDEX = "EXTRA_INDEX"
    }

    private lateinit var binding: ActivityGalleryViewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGalleryViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.applyResponsiveInsets(true, true)

        val images = intent.getStringArrayListExtra(EXTRA_IMAGES) ?: arrayListOf()
        // The index is clamped to the list. With 5 images, a requested 9 becomes 4; with none, the
        // range is 0 to 0.
        val startIndex = intent.getIntExtra(EXTRA_INDEX, 0).coerceIn(0, maxOf(0, images.size - 1))

        binding.vpGallery.adapter = GalleryPagerAdapter(images)
        binding.vpGallery.setCurrentItem(startIndex, false)
        // Called directly as well, because the page-change callback is registered only after the
        // first page is set.
        syncButtons(images, startIndex)

        binding.vpGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                syncButtons(images, position)
            }
        })

        binding.btnClose.setOnClickListener { finish() }
        binding.btnPrev.setOnClickListener {
            val pos = binding.vpGallery.currentItem
            if (pos > 0) binding.vpGallery.setCurrentItem(pos - 1, true)
        }
        binding.btnNext.setOnClickListener {
            val pos = binding.vpGallery.currentItem
            if (pos < images.size - 1) binding.vpGallery.setCurrentItem(pos + 1, true)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the buttons' space, so the layout does not shift at the
     * first or last page.
     */
    private fun syncButtons(images: ArrayList<String>, pos: Int) {
        binding.btnPrev.visibility = if (pos <= 0) View.INVISIBLE else View.VISIBLE
        binding.btnNext.visibility = if (pos >= images.size - 1) View.INVISIBLE else View.VISIBLE
    }
}
