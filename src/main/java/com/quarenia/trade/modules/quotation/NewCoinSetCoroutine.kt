/*
 * Suspends collecting online assets, exposing them whenever the fragment is resumed.
 */
package com.quarenia.trade.modules.quotation

internal suspend fun QuotationNewAssetsFragment.runNewCoinSet() {
    newCoinViewModel.onlineAssets.collect(NewCoinSetCollector(this))
}
