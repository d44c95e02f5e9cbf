package com.quarenia.trade.modules.invest.amm.topic

/**
 * Fiat values shown in the My Liquidity overview.
 */
data class MyLiquidityUiState(
    val liquidityFiat: String,
    val yesterdayFeeFiat: String,
    val cumulativeFeeFiat: String,
)
