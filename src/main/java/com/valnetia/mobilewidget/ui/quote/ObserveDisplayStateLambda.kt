/*
 * Collects the displayState flow from the view model's inputHandler and passes every value to a
 * QuoteEventHandler for the fragment.
 */
package com.valnetia.mobilewidget.ui.quote

/**
 * 匿名 suspend lambda，对应 displayState collect
 */
internal class ObserveDisplayStateLambda(private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment) {
    suspend fun invoke() {
        viewModel.viewModel.inputHandler.displayState.collect(com.valnetia.mobilewidget.ui.quote.QuoteEventHandler(viewModel))
    }
}
