/*
 * Describes one payment method offered in a quote, with its amounts, optional equivalents, regular
 * and optional crypto fees, an expiration time and a total-fee formatter.
 */
package com.valnetia.mobilewidget.model.response

import org.threeten.bp.ZonedDateTime as t

data class QuotePaymentMethod(
    val paymentMethod: String,
    val amountTo: PaymentMethodAmount,
    val amountFrom: PaymentMethodAmount,
    val amountReceive: PaymentMethodAmount?,
    val amountToEquivalent: PaymentMethodAmount?,
    val amountFromEquivalent: PaymentMethodAmount?,
    val fees: QuoteFees,
    val feesInCrypto: QuoteFees?,
    val expiration: t
) {
    fun formatTotalFee(): String {
        // Crypto fees win whenever they are present. For example, a crypto total of 0.001 BTC
        // yields "0.001 BTC"; otherwise the regular total fee is used.
        val fee = feesInCrypto ?: fees
        return buildString {
            append(fee.totalFee.amount)
            append(" ")
            append(fee.totalFee.currencyCode)
        }
    }
}
