/*
 * Holds the display-ready strings for the liquidity pool section, with every field defaulting to
 * an empty string.
 */
package com.quarenia.trade.modules.assets.marketmaking

/**
 * Amounts, rates and labels are already-formatted text, so the UI shows them as they are and does
 * not compute them.
 */
data class LiquidityPoolUiState(
    val sellAssetLabel: String = "",
    val buyAssetLabel: String = "",
    val sellAssetLogoUrl: String = "",
    val buyAssetLogoUrl: String = "",
    val sellAssetAmount: String = "",
    val buyAssetAmount: String = "",
    val totalLiquidityLabel: String = "",
    val totalLiquidityValue: String = "",
    val apyValue: String = "",
    val sevenDayDealLabel: String = "",
    val sevenDayDealValue: String = "",
    val sevenDayFeeLabel: String = "",
    val sevenDayFeeValue: String = "",
    val feeRefundRate: String = "",
)
