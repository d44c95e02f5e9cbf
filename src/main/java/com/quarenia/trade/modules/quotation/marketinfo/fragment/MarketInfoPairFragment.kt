/*
 * Loads coin details for the selected market item's sell asset type, and loads them again each
 * time the shared, activity-scoped selection changes.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel

class MarketInfoPairFragment : MarketInfoIntroductionBaseFragment() {

    private val marketInfoViewModel: MarketInfoViewModel by activityViewModels()

    override fun bindViews() {
        super.bindViews()
        marketInfoViewModel.selectedItemData.observe(viewLifecycleOwner) { marketInfoItem ->
            loadCoin(marketInfoItem.sellAssetType)
        }
    }
}
