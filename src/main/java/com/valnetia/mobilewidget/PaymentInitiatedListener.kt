package com.valnetia.mobilewidget

/** Told once a payment has been started, so the host can report it and close the widget. */
fun interface PaymentInitiatedListener {
    fun onPaymentInitiated()
}
