/*
 * Data for the my-liquidity section. Missing icons are null, and liquidityValue starts at "0".
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

data class MyLiquidityCardState(
    val stockIconUrl: String? = null,
    val moneyIconUrl: String? = null,
    val stock: String = "",
    val money: String = "",
    val liquidityValue: String = "0",
)
