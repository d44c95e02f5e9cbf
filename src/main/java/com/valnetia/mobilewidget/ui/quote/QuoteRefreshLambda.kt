/*
 * Delegates to the view model's refreshFlow and suspends until it returns.
 */
package com.valnetia.mobilewidget.ui.quote

private suspend fun QuoteRefreshLambda(valnetiaQuote: BaseQuoteViewModel) {
    valnetiaQuote.refreshFlow()
}
