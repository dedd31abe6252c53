package com.example.schedulink

import kotlin.jvm.internal.Ref

/**
 * Zero-argument callable that holds a fixed set of values and hands them to
 * BookingActivity.startReview on each call. finalLightsHours is a shared FloatRef, so writes
 * through it are seen by every holder of the same reference.
 */
class BookingActivityInvoker(val activity: BookingActivity, val total: Float, val peopleCount: Int, val chairsCount: Int, val tablesCount: Int, val lightingName: String?, val soundName: String?, val lightingId: String?, val soundId: String?, val lightingPrice: Float, val lightingPriceType: String?, val lightOpt: InventoryItem?, val finalLightsHours: Ref.FloatRef, val soundPrice: Float, val stageName: String?, val stageId: String?, val stagePrice: Float, val stagePriceType: String?, val bleacherItem: InventoryItem?, val fanItem: InventoryItem?, val scoreboardItem: InventoryItem?, val effectiveBookingId: String?) : Function0<Any?> {
    override fun invoke(): Any? {
        // Argument order must match startReview's parameter list exactly.
        return activity.startReview(total, peopleCount, chairsCount, tablesCount, lightingName, soundName, lightingId, soundId, lightingPrice, lightingPriceType, lightOpt, finalLightsHours, soundPrice, stageName, stageId, stagePrice, stagePriceType, bleacherItem, fanItem, scoreboardItem, effectiveBookingId)
    }
}
