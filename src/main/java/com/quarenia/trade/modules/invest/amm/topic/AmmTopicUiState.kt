/*
 * The defaults describe a logged-out, not-yet-loaded screen: a null liquidity overview, no markets
 * with `accountsLoaded` false, APY-descending sort and collapsed search.
 */
package com.quarenia.trade.modules.invest.amm.topic

data class AmmTopicUiState(
    val isLogin: Boolean = false,
    val isRefreshing: Boolean = false,
    val currency: String = "",
    val hideAssetValue: Boolean = false,
    val myLiquidity: MyLiquidityUiState? = null,
    val matchMyAssetsEnabled: Boolean = false,
    val sortType: SortType = SortType.ApyDesc,
    val markets: List<AccountRow> = emptyList(),
    val accountsLoaded: Boolean = false,
    val searchState: SearchState = SearchState.Inactive,
)
