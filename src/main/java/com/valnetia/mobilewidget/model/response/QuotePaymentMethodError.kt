/*
 * Links a payment method name to the QuoteError reported for it.
 */
package com.valnetia.mobilewidget.model.response

data class QuotePaymentMethodError(
    val paymentMethod: String,
    val error: QuoteError
)
