/*
 * Shows the coin introduction for the current perpetual market's stock, using the base
 * introduction fragment. It observes the activity-scoped marketInfo from bindViews, and each
 * emission passes that market's stock to loadCoin.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment

import androidx.fragment.app.activityViewModels
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.modules.quotation.marketinfo.fragment.MarketInfoIntroductionBaseFragment
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel

class PerpetualStockFragment : MarketInfoIntroductionBaseFragment() {

    private val viewModel by activityViewModels<PerpetualMarketInfoViewModel>()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        super.bindViews()
        // Tied to the view lifecycle, so updates stop when the view is destroyed and resume with
        // the latest value when it is rebuilt.
        viewModel.marketInfo.observe(viewLifecycleOwner) {
            onStockInfoChanged(it)
        }
    }

    private fun onStockInfoChanged(marketInfo: PerpetualMarketInfo) {
        loadCoin(marketInfo.stock)
    }
}
