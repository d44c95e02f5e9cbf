package com.valnetia.mobilewidget.ui.quote

/**
 * Suspends until refreshFlow on the given view model completes.
 */
private suspend fun QuoteRefreshLambda(valnetiaQuote: QuoteViewModel2) {
    valnetiaQuote.refreshFlow()
}
