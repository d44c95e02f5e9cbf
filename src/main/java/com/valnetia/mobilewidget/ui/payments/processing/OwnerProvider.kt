/*
 * Returns the same fragment instance it was built with on every call.
 */
package com.valnetia.mobilewidget.ui.payments.processing

class OwnerProvider(
    private val owner: PaymentProcessingFragment
) : () -> PaymentProcessingFragment {
    override fun invoke(): PaymentProcessingFragment {
        return owner
    }
}
