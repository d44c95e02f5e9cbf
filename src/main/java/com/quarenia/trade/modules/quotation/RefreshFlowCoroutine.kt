/*
 * Suspends collecting the refresh flow, re-fetching recent and countdown assets per signal.
 */
package com.quarenia.trade.modules.quotation

internal suspend fun QuotationNewAssetsFragment.runRefreshFlow() {
    newCoinViewModel.refreshFlow.collect(RefreshOnEmitCollector(this))
}
