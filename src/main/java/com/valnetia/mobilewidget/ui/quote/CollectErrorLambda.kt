package com.valnetia.mobilewidget.ui.quote

/**
 * Collects the quote source, passing only non-empty lists to [SelectionCollector].
 */
internal class CollectErrorLambda(
    private val viewModel: BaseQuoteViewModel,
) {
    suspend operator fun invoke() {
        // The filter wraps the selection collector, so empty quote source lists are discarded.
        viewModel.quoteSource
            .collect(ListFilterCollector(SelectionCollector(viewModel)))
    }
}
