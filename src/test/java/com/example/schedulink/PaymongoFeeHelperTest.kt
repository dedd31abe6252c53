/*
 * Checks three outputs of the fee helper for a refund policy: the fee on an amount, the amount
 * plus fee, and the breakdown label. It covers a percentage fee, a fixed fee, and the cases where
 * no fee applies.
 */
package com.example.schedulink

import org.junit.Assert.assertEquals
import org.junit.Test

/** The PayMongo fee line and total the two review screens show for a refund policy. */
class PaymongoFeeHelperTest {

    @Test
    fun percentageFeeIsAShareOfTheBookingTotal() {
        val policy = RefundPolicyData(service_fee = 2.5f, serviceFeeMethod = "percentage")
        // 2.5% of 1234 is 30.85, and adding it gives 1264.85. Only the percentage method puts the
        // rate in the label.
        assertEquals(30.85f, PaymongoFeeHelper.compute(policy, 1234f), 0.001f)
        assertEquals(1264.85f, PaymongoFeeHelper.paymentTotal(policy, 1234f), 0.001f)
        assertEquals("PayMongo Fee (2.5%)", PaymongoFeeHelper.breakdownLabel(policy).toString())
    }

    @Test
    fun fixedFeeIsAddedOncePerPayment() {
        val policy = RefundPolicyData(service_fee = 15f, serviceFeeMethod = "fixed")
        // A fixed fee does not scale with the amount: 1234 plus 15 gives 1249.
        assertEquals(15f, PaymongoFeeHelper.compute(policy, 1234f), 0f)
        assertEquals(1249f, PaymongoFeeHelper.paymentTotal(policy, 1234f), 0f)
        assertEquals("PayMongo Fee", PaymongoFeeHelper.breakdownLabel(policy).toString())
    }

    @Test
    fun noPolicyNoFeeOrNothingToPayMeansNoFeeLine() {
        // A missing policy, a zero fee or a zero amount each give no fee, and the total stays the
        // amount.
        assertEquals(0f, PaymongoFeeHelper.compute(null, 1234f), 0f)
        assertEquals(1234f, PaymongoFeeHelper.paymentTotal(null, 1234f), 0f)
        assertEquals(0f, PaymongoFeeHelper.compute(RefundPolicyData(service_fee = 0f, serviceFeeMethod = "fixed"), 1234f), 0f)
        assertEquals(0f, PaymongoFeeHelper.compute(RefundPolicyData(service_fee = 15f, serviceFeeMethod = "fixed"), 0f), 0f)
    }
}
