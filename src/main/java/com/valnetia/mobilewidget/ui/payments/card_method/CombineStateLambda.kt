/*
 * Merges a processing flag into a PaymentErrorState and keeps the state's locale key unchanged.
 */
package com.valnetia.mobilewidget.ui.payments.card_method

class CombineStateLambda() : suspend (Boolean?, PaymentErrorState) -> PaymentErrorState {
    /**
     * A null flag counts as false: (null, no error) stays error-free, while (true, no error)
     * becomes an error.
     */
    override suspend operator fun invoke(
        processing: Boolean?,
        currentState: PaymentErrorState
    ): PaymentErrorState {
        // ‚ùó Respect previous payment error and processing
        return PaymentErrorState(
            processing == true || currentState.hasPaymentError,
            currentState.localeKey
        )
    }
}
