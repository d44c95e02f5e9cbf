package com.valnetia.mobilewidget.ui.quote

/**
 * Payment method not selected.
 */
data class PaymentMethodNotSelectedException(
    override val message: String = "Payment method is not selected"
) : Throwable()
