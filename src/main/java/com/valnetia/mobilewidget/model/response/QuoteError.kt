/*
 * Pairs an error message with its code, as attached to each QuotePaymentMethodError.
 */
package com.valnetia.mobilewidget.model.response

data class QuoteError(
    val message: String,
    val code: String
)
