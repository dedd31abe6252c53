/*
 * Repeats a callback on the main looper every intervalMs between start and stop, and checks the
 * pause predicate on each tick so paused ticks are skipped but the schedule keeps running; tickNow
 * runs one extra check at once.
 */
package com.example.schedulink

import android.os.Handler
import android.os.Looper

/**
 * Periodic refresh on the main thread. Skips ticks when [isPaused] returns true.
 */
class LiveRefreshHelper(
    private val intervalMs: Long = 20_000L,
    private val onTick: () -> Unit,
    private val isPaused: () -> Boolean = { false }
) {
    private val handler = Handler(Looper.getMainLooper())
    private var running = false

    private val tickRunnable = object : Runnable {
        override fun run() {
            if (!running) return
            if (!isPaused()) {
                onTick()
            }
            // This reschedules even when paused, so ticks resume by themselves without another
            // call to start.
            handler.postDelayed(this, intervalMs)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler.postDelayed(tickRunnable, intervalMs)
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tickRunnable)
    }

    /** Run one refresh immediately, unless paused. */
    fun tickNow() {
        if (!isPaused()) onTick()
    }
}
