package com.valnetia.mobilewidget.model.local

import com.valnetia.mobilewidget.model.response.PaymentMethod2
import com.valnetia.mobilewidget.model.response.QuotePaymentMethod

/**
 * One row of the payment method list: the method, its quote (when the current quote has one for
 * it), and how the row is shown. isAvailable is false when the quote reports an error for this
 * method; disabled rows sort last.
 */
data class MethodViewItem(
    val method: PaymentMethod2,
    val quote: QuotePaymentMethod?,
    val focused: Boolean,
    val isCard: Boolean,
    val selected: Boolean,
    @JvmField val isDisabled: Boolean,
    val isAvailable: Boolean,
)
