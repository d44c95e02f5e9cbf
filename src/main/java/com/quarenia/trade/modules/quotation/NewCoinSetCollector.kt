/*
 * Collector for the online-asset set that ignores the set itself and, only while the fragment is
 * resumed, asks the view model to expose online assets.
 */
package com.quarenia.trade.modules.quotation

import com.quarenia.trade.modules.quotation.viewmodel.NewCoinViewModel
import kotlinx.coroutines.flow.FlowCollector

internal class NewCoinSetCollector constructor(
    private val _this: QuotationNewAssetsFragment,
) : FlowCollector<Set<NewCoinViewModel.OnlineAsset>?> {
    override suspend fun emit(value: Set<NewCoinViewModel.OnlineAsset>?) {
        if (_this.isResumed) {
            _this.newCoinViewModel.exposeOnlineAssets()
        }
    }
}
