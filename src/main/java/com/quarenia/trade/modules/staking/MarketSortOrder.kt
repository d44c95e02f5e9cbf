/*
 * Lists five sort orders: Default, then asset and Apy keys, each ascending or descending.
 */
package com.quarenia.trade.modules.staking

sealed interface MarketSortOrder {
    data object Default : MarketSortOrder
    data object AssetAsc : MarketSortOrder
    data object AssetDesc : MarketSortOrder
    data object ApyAsc : MarketSortOrder
    data object ApyDesc : MarketSortOrder
}
