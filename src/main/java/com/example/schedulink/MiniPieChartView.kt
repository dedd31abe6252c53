/*
 * Draws a ring chart inside the largest centred square of the view, with a large center text and a
 * smaller label below it. setData stores the slices and both texts, then invalidates. The next
 * onDraw recomputes all geometry from the current size, so nothing needs recalculating on resize.
 */
package com.example.schedulink

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A small donut chart: one arc per slice in proportion to its value, the center text over its label
 * in the hole.
 */
class MiniPieChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    class Slice(val value: Int, val color: Int)

    private var slices: List<Slice> = emptyList()
    private var centerText = ""
    private var label = ""
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val bounds = RectF()

    fun setData(slices: List<Slice>, centerText: String, label: String) {
        this.slices = slices
        this.centerText = centerText
        this.label = label
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The square's side is the smaller dimension. For a 200x100 view, size is 100, the stroke
        // is 14, and bounds run from 7 to 93 before being shifted right by 50 to centre them.
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size * 0.14f
        arcPaint.strokeWidth = stroke
        bounds.set(stroke / 2, stroke / 2, size - stroke / 2, size - stroke / 2)
        bounds.offset((width - size) / 2, (height - size) / 2)
        // Negative values count as zero. An empty list or all-zero values draws one full
        // light-gray ring instead of slices.
        val total = slices.sumOf { it.value.coerceAtLeast(0) }
        if (total == 0) {
            arcPaint.color = Color.LTGRAY
            canvas.drawArc(bounds, 0f, 360f, false, arcPaint)
        } else {
            // -90 degrees is 12 o'clock, and slices follow clockwise in list order. Values 1 and 3
            // give sweeps of 90 and 270.
            var start = -90f
            for (slice in slices) {
                val sweep = 360f * slice.value.coerceAtLeast(0) / total
                arcPaint.color = slice.color
                canvas.drawArc(bounds, start, sweep, false, arcPaint)
                start += sweep
            }
        }
        textPaint.color = currentTextColor()
        textPaint.textSize = size * 0.24f
        // The y passed to drawText is the baseline, so the center text sits just above the midline
        // and the label's baseline is 0.16 × size below it.
        canvas.drawText(centerText, width / 2f, height / 2f, textPaint)
        textPaint.textSize = size * 0.12f
        canvas.drawText(label, width / 2f, height / 2f + size * 0.16f, textPaint)
    }

    private fun currentTextColor(): Int {
        // Reads the theme's textColorPrimary each draw, falls back to dark gray, and recycles the
        // TypedArray before returning.
        val attrs = context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorPrimary))
        return attrs.getColor(0, Color.DKGRAY).also { attrs.recycle() }
    }
}
