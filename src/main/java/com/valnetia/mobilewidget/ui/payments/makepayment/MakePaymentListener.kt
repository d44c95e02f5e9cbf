package com.valnetia.mobilewidget.ui.payments.makepayment

import com.valnetia.mobilewidget.model.local.PaymentProcessing

/**
 * The host of [MakePaymentFragment]: once the payment is created it shows the processing step
 * for the new invoice.
 */
interface MakePaymentListener {
    fun onTransactionCreated(step: PaymentProcessing)
}
