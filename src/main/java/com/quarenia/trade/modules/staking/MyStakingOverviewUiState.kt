/*
 * Holds the three preformatted display strings for the staking overview.
 */
package com.quarenia.trade.modules.staking

data class MyStakingOverviewUiState(
    val totalAssetDisplay: String,
    val yesterdayIncomeDisplay: String,
    val totalIncomeDisplay: String,
)
