package com.valnetia.mobilewidget.model.response

import com.valnetia.mobilewidget.core.CoreRegexes

/**
 * Min and max bounds each carry their own currency code.
 */
data class PaymentMethod2(
    val paymentMethod: String,
    val displayName: String,
    val icon: String,
    val iconUrl: String,
    val minAmount: PaymentMethodAmount,
    val maxAmount: PaymentMethodAmount,
    val fees: PaymentMethodFees,
    val labels: ArrayList<String>,
) {
    init {
        // Touches the core constants holder; the credit-card check result is not kept
        CoreRegexes.REGEX
        // The true flag makes this match ignore case.
        paymentMethod.contains("credit-card", true)
    }
}
