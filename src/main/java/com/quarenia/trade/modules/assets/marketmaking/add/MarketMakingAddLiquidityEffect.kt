package com.quarenia.trade.modules.assets.marketmaking.add

/**
 * One-off effects of the add-liquidity screen, sent by its view model and handled by the route
 * and the activity. stock and money are the pair's two assets.
 */
sealed interface MarketMakingAddLiquidityEffect {
    data class AddSuccess(
        val market: String,
        val stockAmount: String,
        val moneyAmount: String,
        val stock: String,
        val money: String,
    ) : MarketMakingAddLiquidityEffect {
        val stockAsset: String get() = stock
        val moneyAsset: String get() = money
    }

    /** The share pop-up offered after the user's first liquidity; imageUrl is its picture, if any. */
    data class FirstAmmShare(
        val market: String,
        val stock: String,
        val money: String,
        val oneDayApy: String,
        val imageUrl: String? = null,
    ) : MarketMakingAddLiquidityEffect {
        val stockAsset: String get() = stock
        val moneyAsset: String get() = money
    }

    data class ShowToast(val message: String) : MarketMakingAddLiquidityEffect

    data object ShowProgress : MarketMakingAddLiquidityEffect

    data object DismissProgress : MarketMakingAddLiquidityEffect
}
