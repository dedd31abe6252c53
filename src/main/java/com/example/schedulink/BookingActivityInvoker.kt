package com.example.schedulink

import kotlin.jvm.internal.Ref

/**
 * Zero-argument callable that holds a fixed set of values and hands them to
 * BookingActivity.invokeCapturedLambda on each call. amountRef is a shared FloatRef, so writes
 * through it are seen by every holder of the same reference.
 */
class BookingActivityInvoker(val activity: BookingActivity, val firstAmount: Float, val firstCount: Int, val secondCount: Int, val thirdCount: Int, val firstLabel: String?, val secondLabel: String?, val thirdLabel: String?, val fourthLabel: String?, val secondAmount: Float, val fifthLabel: String?, val firstItem: InventoryItem?, val amountRef: Ref.FloatRef, val thirdAmount: Float, val sixthLabel: String?, val seventhLabel: String?, val fourthAmount: Float, val eighthLabel: String?, val secondItem: InventoryItem?, val thirdItem: InventoryItem?, val fourthItem: InventoryItem?, val ninthLabel: String?) : Function0<Any?> {
    override fun invoke(): Any? {
        // Argument order must match invokeCapturedLambda's parameter list exactly.
        return activity.invokeCapturedLambda(firstAmount, firstCount, secondCount, thirdCount, firstLabel, secondLabel, thirdLabel, fourthLabel, secondAmount, fifthLabel, firstItem, amountRef, thirdAmount, sixthLabel, seventhLabel, fourthAmount, eighthLabel, secondItem, thirdItem, fourthItem, ninthLabel)
    }
}
