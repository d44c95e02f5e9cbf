package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.response.Transaction

internal class PaymentMethodContinuation(
    private val outer: PaymentAvailabilityUseCase,
) {
    var paymentMethod: Transaction? = null
    var result: Any? = null
    /**
     * Low bits hold the resume point; the sign bit is set only on re-entry.
     */
    var label: Int = 0

    // Re-enters fetchBankSession with the resumed result; the high bit marks a resumption.
    fun invoke(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.fetchBankSession(null, this)
    }
}
