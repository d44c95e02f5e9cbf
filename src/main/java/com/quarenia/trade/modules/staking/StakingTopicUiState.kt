package com.quarenia.trade.modules.staking

/**
 * Screen state of the staking topic page. markets is the filtered and sorted list built from the
 * introduction assets; myOverview is set only when logged in and the accounts have loaded.
 */
data class StakingTopicUiState(
    val isLogin: Boolean = false,
    val currency: String = "",
    val hideAssetValue: Boolean = false,
    val matchMyAssetsEnabled: Boolean = false,
    val sortType: MarketSortOrder = MarketSortOrder.Default,
    val searchState: InputFieldState = InputFieldState.Inactive,
    val isRefreshing: Boolean = false,
    val accountsLoaded: Boolean = false,
    val myOverview: StakingOverviewUiState? = null,
    val markets: List<StakingMarketRowUiState> = emptyList(),
)

/** The overview figures under the name the topic page uses. */
typealias StakingOverviewUiState = MyStakingOverviewUiState
