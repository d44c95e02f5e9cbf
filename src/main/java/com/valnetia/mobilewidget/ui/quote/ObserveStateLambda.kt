package com.valnetia.mobilewidget.ui.quote

/**
 * Collects the view model's currency choices with [EventForwarder].
 */
internal class ObserveStateLambda(
    private val viewModel: BaseQuoteViewModel,
) {
    suspend operator fun invoke() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        viewModel.currencyChoices
            .collect(EventForwarder(viewModel))
    }
}
