/*
 * Carries a single URL string for a PayPal payment.
 */
package com.valnetia.mobilewidget.model.response

data class PaypalPayment(
    val url: String
)
