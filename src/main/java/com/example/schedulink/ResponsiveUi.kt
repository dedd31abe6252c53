/*
 * Sizes and arranges screens by window width. widthClass sorts the current screen width in dp into
 * a bucket, and the span getters read integer resources that depend on configuration. Dialogs and
 * bottom sheets get a capped width inside show listeners that call maxWidthPx once the window
 * exists. constrainWidth defers its work with post until the parent has been measured.
 * adaptVerticalContent caps a vertical LinearLayout's width first, then on wide screens moves its
 * children into two side-by-side columns. Nothing is cached, so every call rereads the current
 * configuration.
 */
package com.example.schedulink

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object ResponsiveUi {
    /**
     * The thresholds are checked from widest down: 700 dp fails the 840 check and lands in MEDIUM,
     * while 599 dp is COMPACT.
     */
    fun widthClass(context: Context): WindowWidthClass = when {
        context.resources.configuration.screenWidthDp >= 840 -> WindowWidthClass.EXPANDED
        context.resources.configuration.screenWidthDp >= 600 -> WindowWidthClass.MEDIUM
        else -> WindowWidthClass.COMPACT
    }

    fun isWide(context: Context): Boolean = widthClass(context) != WindowWidthClass.COMPACT

    fun facilityGridSpan(context: Context): Int =
        context.resources.getInteger(R.integer.facility_grid_span)

    fun categoryGridSpan(context: Context): Int =
        context.resources.getInteger(R.integer.category_grid_span)

    fun facilityListSpan(context: Context): Int =
        context.resources.getInteger(R.integer.facility_list_span)

    /**
     * Returns the smaller of two widths: the screen width less a margin on each side, and the
     * pixel size of the maxWidth dimension. For example, 360 dp at density 2 with a 16 px margin
     * gives 720 - 32 = 688 px, then the dimension caps it. The floor of 1 keeps a large margin
     * from producing a zero or negative width.
     */
    fun maxWidthPx(context: Context, maxWidth: Int, horizontalMargin: Int = 0): Int {
        val availableWidth = context.resources
            .dp(context.resources.configuration.screenWidthDp)
            .minus(horizontalMargin * 2)
            .coerceAtLeast(1)
        return minOf(availableWidth, context.resources.getDimensionPixelSize(maxWidth))
    }

    fun constrainWidth(view: View, maxWidth: Int) {
        // Runs after layout so the parent has a measured width; if the parent is not a View or
        // still has a width of 0, the screen width in px is used instead.
        view.post {
            val parentWidth = (view.parent as? View)
                ?.let { it.width - it.paddingLeft - it.paddingRight }
                ?.takeIf { it > 0 }
            val availableWidth = parentWidth
                ?: view.resources.dp(view.resources.configuration.screenWidthDp)
            val width = minOf(availableWidth, view.resources.getDimensionPixelSize(maxWidth))
            val params = view.layoutParams.apply { this.width = width }
            // Centering applies only to these three layout-param types; under any other parent the
            // width is still capped but alignment is left as it was.
            when (params) {
                is FrameLayout.LayoutParams -> params.gravity = Gravity.CENTER_HORIZONTAL
                is LinearLayout.LayoutParams -> params.gravity = Gravity.CENTER_HORIZONTAL
                is CoordinatorLayout.LayoutParams -> params.gravity = Gravity.CENTER_HORIZONTAL
            }
            view.layoutParams = params
        }
    }

    fun capDialogWidth(
        dialog: Dialog,
        maxWidth: Int = R.dimen.dialog_max_width,
        gravity: Int = Gravity.CENTER
    ) {
        // The window is sized in the show listener, which replaces any show listener set earlier
        // on this dialog; the dialog's horizontal margin is subtracted on both sides before the
        // cap.
        dialog.setOnShowListener {
            dialog.window?.let { window ->
                val margins = dialog.context.resources
                    .getDimensionPixelSize(R.dimen.dialog_horizontal_margin)
                window.setLayout(
                    maxWidthPx(dialog.context, maxWidth, margins),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window.setGravity(gravity)
            }
        }
    }

    fun capBottomSheetWidth(
        dialog: BottomSheetDialog,
        maxWidth: Int = R.dimen.bottom_sheet_max_width,
        lockExpanded: Boolean = false,
        expandOnShow: Boolean = true
    ) {
        dialog.setOnShowListener {
            // If the Material sheet container is not found, the listener returns without changing
            // anything.
            val sheet = dialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener

            val params = sheet.layoutParams
            // No margin is passed here, so on narrow screens the sheet can span the full screen
            // width.
            params.width = maxWidthPx(dialog.context, maxWidth)
            // The root view height is used once it is laid out, falling back to the display height
            // in pixels; maxSheetHeight later caps auto-expanded sheets at 92% of it.
            val screenHeight = sheet.rootView.height.takeIf { it > 0 }
                ?: dialog.context.resources.displayMetrics.heightPixels
            val maxSheetHeight = (screenHeight * 0.92f).toInt()
            val behavior = BottomSheetBehavior.from(sheet)

            if (lockExpanded) {
                // A locked sheet uses a fixed 90% height as both layout height and peek height, so
                // its collapsed and expanded positions coincide; on a 2000 px screen that is 1800
                // px.
                val expandedHeight = (screenHeight * 0.9f).toInt()
                params.height = expandedHeight
                behavior.apply {
                    peekHeight = expandedHeight
                    state = BottomSheetBehavior.STATE_EXPANDED
                    skipCollapsed = true
                    isHideable = false
                    isDraggable = false
                    // Snap back to expanded whenever the sheet settles collapsed or half-expanded.
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                                newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                            ) {
                                // The state change is posted to the sheet instead of being set
                                // inside the callback.
                                bottomSheet.post {
                                    state = BottomSheetBehavior.STATE_EXPANDED
                                }
                            }
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit
                    })
                }
            } else if (expandOnShow) {
                // Wrap-content plus isFitToContents lets the sheet take its content's height
                // before the post below measures it.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                behavior.apply {
                    isFitToContents = true
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Bottom-center gravity keeps a width-capped sheet centered horizontally in its
            // coordinator parent.
            if (params is CoordinatorLayout.LayoutParams) {
                params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            sheet.layoutParams = params
            sheet.requestLayout()

            if (!lockExpanded && expandOnShow) {
                // After layout, the measured height is compared with the 92% cap. Content of 1500
                // px on a 1000 px screen gives min(1500, 920) = 920, so the sheet is shrunk to 920
                // px, while shorter content keeps its own height. Peek height then matches so the
                // sheet opens fully. A height of 0 skips this step.
                sheet.post {
                    val contentHeight = sheet.height.takeIf { it > 0 } ?: return@post
                    val expandedHeight = minOf(contentHeight, maxSheetHeight)
                    if (expandedHeight < contentHeight) {
                        sheet.layoutParams = sheet.layoutParams.apply { height = expandedHeight }
                        sheet.requestLayout()
                    }
                    behavior.peekHeight = expandedHeight
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }

    fun adaptVerticalContent(
        content: LinearLayout,
        splitAfterChild: Int,
        expandedOnly: Boolean = false,
        maxWidth: Int = R.dimen.content_max_width
    ) {
        // The width is capped on every screen size, before the early return, so narrow screens
        // still get it.
        constrainWidth(content, maxWidth)
        val shouldSplit = if (expandedOnly) {
            widthClass(content.context) == WindowWidthClass.EXPANDED
        } else {
            isWide(content.context)
        }
        // If splitAfterChild is at or beyond the child count, the right column would be empty, so
        // the layout stays single-column.
        if (!shouldSplit || content.childCount <= splitAfterChild) return

        val children = List(content.childCount) { content.getChildAt(it) }
        // Children have to be detached from content before they can be added to the new columns.
        content.removeAllViews()
        val gap = content.resources.getDimensionPixelSize(R.dimen.tablet_column_gap)
        val row = LinearLayout(content.context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Baseline alignment is off so the two columns are not shifted vertically to line up
            // text baselines.
            isBaselineAligned = false
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // Both columns have zero width and weight 1, so they share the row equally; each gets half
        // the gap on its inner side, so the total spacing equals tablet_column_gap.
        val left = LinearLayout(content.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                .apply { marginEnd = gap / 2 }
        }
        val right = LinearLayout(content.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                .apply { marginStart = gap / 2 }
        }

        // Each child keeps its height and margins but fills its column's width. With
        // splitAfterChild 2 and five children, 0–1 go left and 2–4 go right.
        children.forEachIndexed { index, child ->
            val oldParams = child.layoutParams as? ViewGroup.MarginLayoutParams
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                oldParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT
            )
            oldParams?.let { params.setMargins(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
            (if (index < splitAfterChild) left else right).addView(child, params)
        }
        row.addView(left)
        row.addView(right)
        content.addView(row)
    }
}
