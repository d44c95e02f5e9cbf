/*
 * Merges the two status pairs into the state, keeping the quote error over the load error.
 */
package com.valnetia.mobilewidget.ui.payments.methods

class StatusCombineLambda {
    suspend operator fun invoke(
        state: PaymentMethodsState,
        loadingPair: Pair<Boolean, Throwable?>,
        quotePair: Pair<Boolean, Throwable?>
    ): PaymentMethodsState {
        val (isLoading, loadErr) = loadingPair
        val (isQuoting, quoteErr) = quotePair
        // Example: (false, E1) and (true, null) give loading true and error E1.
        return state.copy(
            loading = isLoading || isQuoting,
            error = quoteErr ?: loadErr
        )
    }
}
