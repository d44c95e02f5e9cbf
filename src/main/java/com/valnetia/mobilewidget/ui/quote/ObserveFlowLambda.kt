/*
 * Collects the view model's quoteDisplayState flow and draws each value through a
 * QuoteStateRenderer that holds the quote creation binding and the fragment.
 */
package com.valnetia.mobilewidget.ui.quote

/**
 * 匿名 suspend lambda，对应 quoteDisplayState collect
 */
internal class ObserveFlowLambda(
    private val binding: com.valnetia.mobilewidget.databinding.QuoteCreationBinding,
    private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment
) {
    suspend fun invoke() {
        viewModel.viewModel.quoteDisplayState.collect(com.valnetia.mobilewidget.ui.quote.QuoteStateRenderer(binding, viewModel))
    }
}
