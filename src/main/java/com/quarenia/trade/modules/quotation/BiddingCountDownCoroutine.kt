/*
 * Suspends collecting the bidding countdown flow, refreshing the fragment's list per emission.
 */
package com.quarenia.trade.modules.quotation

internal suspend fun QuotationNewAssetsFragment.runBiddingCountDown() {
    newCoinViewModel.biddingCountDownAssets.collect(BiddingCountDownCollector(this))
}
