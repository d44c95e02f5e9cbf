/*
 * On each Unit refresh signal, fetches recent assets through the fragment, then bidding countdown
 * assets through its view model.
 */
package com.quarenia.trade.modules.quotation

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshOnEmitCollector constructor(
    private val _this: QuotationNewAssetsFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        _this.fetchRecentAssets()
        _this.newCoinViewModel.fetchBiddingCountDownAssets()
    }
}
