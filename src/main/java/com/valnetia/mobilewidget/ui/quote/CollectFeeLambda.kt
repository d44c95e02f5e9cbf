/*
 * Reads the view model's quoteAction channel as a flow and hands each item to a
 * QuoteNotFoundCollector built on the fragment passed in.
 */
package com.valnetia.mobilewidget.ui.quote

import kotlinx.coroutines.flow.receiveAsFlow

/**
 * 匿名 suspend lambda，对应 quoteAction collect
 */
internal class CollectFeeLambda(private val viewModel: com.valnetia.mobilewidget.ui.quote.BaseQuoteFragment) {
    suspend fun invoke() {
        // receiveAsFlow gives each channel element to one collector only, and this call stays
        // suspended while collection runs.
        viewModel.viewModel.quoteAction.receiveAsFlow().collect(com.valnetia.mobilewidget.ui.quote.QuoteNotFoundCollector(viewModel))
    }
}
