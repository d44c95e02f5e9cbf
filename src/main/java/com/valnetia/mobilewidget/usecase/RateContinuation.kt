package com.valnetia.mobilewidget.usecase

internal class RateContinuation(
    private val outer: PaymentAvailabilityUseCase,
) {
    var result: Any? = null
    /**
     * Low bits hold the resume point; the sign bit marks re-entry.
     */
    var label: Int = 0

    // Re-enters checkPaymentAllowed with the resumed result; the high bit marks a resumption.
    fun invoke(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return outer.checkPaymentAllowed(null, this)
    }
}
