/*
 * Handles a market pick by leaving search mode in the filter state, then opening the product list
 * for that market's base, quote and diType.
 */
package com.quarenia.trade.modules.invest.dual.topic

import android.content.Context
import com.quarenia.trade.model.invest.dual.DualInvestMarket
import com.quarenia.trade.modules.invest.dual.product.list.DualInvestProductListActivity

internal class MarketClickHandler(
    private val viewModel: DualInvestTopicViewModel,
    private val context: Context
) : (DualInvestMarket) -> Unit {
    override fun invoke(market: DualInvestMarket) {
        // Search mode is dismissed before navigating.
        viewModel.filterState.dismissSearchMode()
        DualInvestProductListActivity.start(
            context = context,
            base = market.base,
            quote = market.quote,
            diType = market.diType
        )
    }
}
