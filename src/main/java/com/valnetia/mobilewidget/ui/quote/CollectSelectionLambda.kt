package com.valnetia.mobilewidget.ui.quote

/**
 * Collects the view model's validated quote with [PairResultCollector].
 */
internal class CollectSelectionLambda(
    private val viewModel: BaseQuoteViewModel,
) {
    suspend operator fun invoke() {
        // Suspends for as long as the validated quote flow keeps emitting.
        viewModel.validatedQuote
            .collect(PairResultCollector(viewModel))
    }
}
