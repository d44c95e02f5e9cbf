/*
 * Finds the spot markets whose name contains the search text, ignoring case, and maps each to a
 * SearchMarketItemDetail with its leverage, cached last price and change. The items are sorted by
 * match position, then by network, then by quote-currency order. On the main thread the list is
 * stored in the view model, but only if this search is still the latest one.
 */
package com.quarenia.trade.modules.search

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.utils.MarginUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun searchSpotItems(searchText: String, model: SearchViewModel, searchId: Long) {
    val results = MarketConfigUtils.getAllMarketInfoList()
        .filter { it.market.contains(searchText, true) }
        .map { marketInfo ->
            val leverage = MarginUtils.findMarketByType(marketInfo.market)?.leverage
            val state = TradeDataCache.getInstance().getState(marketInfo.market)
            SearchMarketItemDetail(
                marketInfo.buyAssetType,
                marketInfo.buyAssetTypePlaces,
                marketInfo.sellAssetType,
                marketInfo.market,
                leverage?.takeIf { it > 0 },
                state?.last?.roundDown(marketInfo.buyAssetTypePlaces)?.stripTrailingZeros(),
                state?.change
            )
        }
        .sortedWith(
            AssetOrderComparator(
                FallbackComparator(
                    MatchPositionComparator(
                        searchText
                    )
                ),
                model
            )
        )
    withContext(Dispatchers.Main) {
        // Results from an older search are dropped, so a slow query cannot overwrite newer ones.
        // For example, search 3 finishing after search 4 has started is ignored.
        if (searchId == model.latestSearchId) {
            model.spotItems = results
        }
    }
}
