/*
 * Flow collector that ignores each emitted bidding countdown list, even a null one, and only asks
 * the fragment to refresh its list.
 */
package com.quarenia.trade.modules.quotation

import com.quarenia.trade.model.coin.asset.BiddingCountDownAssetBean
import kotlinx.coroutines.flow.FlowCollector

internal class BiddingCountDownCollector constructor(
    private val _this: QuotationNewAssetsFragment,
) : FlowCollector<List<BiddingCountDownAssetBean>?> {
    override suspend fun emit(value: List<BiddingCountDownAssetBean>?) {
        _this.refreshList()
    }
}
