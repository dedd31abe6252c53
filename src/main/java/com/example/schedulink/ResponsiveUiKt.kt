/*
 * Edge-to-edge helpers: applyResponsiveInsets adds system-bar insets, and optionally keyboard
 * insets, on top of a view's original padding; dp converts dp values to whole pixels.
 */
@file:JvmName("ResponsiveUiKt")

package com.example.schedulink

import android.content.res.Resources
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

fun View.applyResponsiveInsets(
    top: Boolean = false,
    bottom: Boolean = false,
    ime: Boolean = false
) {
    // Padding is captured once, before the listener, so repeated inset dispatches add to the
    // original values instead of stacking.
    val initialLeft = paddingLeft
    val initialTop = paddingTop
    val initialRight = paddingRight
    val initialBottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val keyboard = if (ime) insets.getInsets(WindowInsetsCompat.Type.ime()) else Insets.NONE
        // The bottom uses the larger of the system-bar and keyboard insets, because the keyboard
        // inset already covers the navigation bar.
        view.setPadding(
            initialLeft + systemBars.left,
            initialTop + if (top) systemBars.top else 0,
            initialRight + systemBars.right,
            initialBottom + if (bottom) maxOf(systemBars.bottom, keyboard.bottom) else 0
        )
        // The insets are returned unconsumed, so child views still receive them.
        insets
    }
    ViewCompat.requestApplyInsets(this)
}

/**
 * Truncates toward zero: 10 dp at density 2.625 gives 26 px.
 */
fun Resources.dp(value: Int): Int =
    (value * displayMetrics.density).toInt()
