/*
 * Screen state for market making: either a loaded snapshot of a two-asset pool, with every field
 * given as ready-made text, or empty.
 */
package com.quarenia.trade.modules.assets.marketmaking

sealed interface MarketMakingState {

    // 加载完成状态
    data class Loaded(
            val sellAssetLabel: String,
            val buyAssetLabel: String,
            val sellAssetLogoUrl: String,
            val buyAssetLogoUrl: String,
            val sellAssetAmount: String,
            val buyAssetAmount: String,
            val myLiquidityLabel: String,
            val myLiquidityValue: String,
            val myProportionValue: String
    ) : MarketMakingState

    /**
     * Holds no fields, so moving to it drops every loaded value.
     */
    data object Empty : MarketMakingState // 空状态

}
