package com.example.schedulink

import java.util.Locale

/**
 * The PayMongo convenience fee the refund policy sets: service_fee pesos per payment, or
 * service_fee percent of the booking total when service_fee_method is "percentage". No policy, a
 * zero fee or a zero total means no fee line.
 */
object PaymongoFeeHelper {

    private fun isPercentage(policy: RefundPolicyData?): Boolean =
        policy?.serviceFeeMethod?.trim()?.lowercase(Locale.US)?.startsWith("percent") == true

    /** Rounded to the centavo, so 2.5% of 1234.00 gives 30.85. */
    fun compute(policy: RefundPolicyData?, bookingTotal: Float): Float {
        val fee = policy?.service_fee ?: 0f
        if (fee <= 0f || bookingTotal <= 0f) return 0f
        val amount = if (isPercentage(policy)) bookingTotal * fee / 100f else fee
        return Math.round(amount * 100f) / 100f
    }

    fun paymentTotal(policy: RefundPolicyData?, bookingTotal: Float): Float =
        bookingTotal + compute(policy, bookingTotal)

    /** "PayMongo Fee (2.5%)" for a percentage, "PayMongo Fee" for a fixed amount. */
    fun breakdownLabel(policy: RefundPolicyData?): CharSequence {
        val fee = policy?.service_fee ?: 0f
        return if (isPercentage(policy)) {
            "PayMongo Fee (${String.format(Locale.US, "%.2f", fee).trimEnd('0').trimEnd('.')}%)"
        } else {
            "PayMongo Fee"
        }
    }
}
