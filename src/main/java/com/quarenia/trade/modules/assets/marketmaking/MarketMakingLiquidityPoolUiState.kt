/*
 * Collects everything the liquidity pool screen renders: identifying strings, the refresh flag,
 * and one nested state for each section.
 */
package com.quarenia.trade.modules.assets.marketmaking

/**
 * The defaults give an empty, non-refreshing screen, with myLiquidity set to
 * MarketMakingState.Empty.
 */
data class MarketMakingLiquidityPoolUiState(
    val market: String = "",
    val sellAsset: String = "",
    val buyAsset: String = "",
    val title: String = "",
    val currency: String = "",
    val isRefreshing: Boolean = false,
    val myLiquidity: MarketMakingState = MarketMakingState.Empty,
    val pool: LiquidityPoolUiState = LiquidityPoolUiState(),
    val leaderboard: LeaderboardUiState = LeaderboardUiState(),
)
