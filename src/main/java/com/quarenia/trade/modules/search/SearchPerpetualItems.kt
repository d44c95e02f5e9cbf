/*
 * Finds the online perpetual markets whose name contains the search text, ignoring case, and
 * builds an item for each from its cached last price and change. It then sorts the items and
 * passes them, with the search id, to publishPerpetualResults on the main thread.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.uicommon.extension.roundDown
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchPerpetualItems(
    searchText: String,
    model: SearchViewModel,
    searchId: Long
) {
    // The last price is rounded down to the market's money precision. A market with no cached
    // state gets a null price and a null change.
    val results = PerpetualMarketUtils.getOnlineMarkets()
        .filter { it.name.contains(searchText, true) }
        .map { info ->
            val state = TradeDataCache.getInstance().getPerpetualState(info.name)
            SearchMarketItem(
                info.money,
                info.moneyPrec,
                info.stock,
                info.stockPrec,
                info.name,
                state?.last?.roundDown(info.moneyPrec),
                state?.change
            )
        }.sortedWith(
            QuoteCurrencyOrderComparator(
                ThenBySymbolComparator(PerpetualQueryMatchComparator(searchText)),
                model
            )
        )
    // Only the publish step switches to Dispatchers.Main. Filtering, mapping and sorting run on
    // the caller's dispatcher.
    withContext(Dispatchers.Main) {
        publishPerpetualResults(searchId, model, results)
    }
}
