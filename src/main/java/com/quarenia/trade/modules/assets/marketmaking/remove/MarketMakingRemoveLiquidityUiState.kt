/*
 * Immutable snapshot that the remove-liquidity screen renders. Every field has a default, so an
 * empty instance can be shown before data arrives, with removal disabled.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

data class MarketMakingRemoveLiquidityUiState(
    val market: String = "",
    val stock: String = "",
    val money: String = "",
    val currencyUnit: String = "",
    val myLiquidity: MyLiquidityCardState = MyLiquidityCardState(),
    val stockCard: RemoveAssetCardState = RemoveAssetCardState(),
    val moneyCard: RemoveAssetCardState = RemoveAssetCardState(),
    val removeEnabled: Boolean = false,
)
