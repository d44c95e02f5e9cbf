/*
 * Holds the screen's data as one immutable value. Every field has a default, so the no-argument
 * constructor gives a valid empty state.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

/**
 * The rates default to "0", while names and amounts default to empty, and limitPriceTip stays null
 * until set.
 */
data class MarketMakingAddLiquidityUiState(
    val market: String = "",
    val stock: String = "",
    val money: String = "",
    val isLoading: Boolean = false,
    val stockCard: LiquidityInputCardState = LiquidityInputCardState(),
    val moneyCard: LiquidityInputCardState = LiquidityInputCardState(),
    val priceRatio: PriceRatioState = PriceRatioState(),
    val limitPriceTip: LimitPriceTipState? = null,
    val warningTipVisible: Boolean = true,
    val addEnabled: Boolean = false,
    val poolStockAmount: String = "",
    val poolMoneyAmount: String = "",
    val stockToMoneyRate: String = "0",
    val moneyToStockRate: String = "0",
    val oneDayApy: String = "",
)
