/*
 * Describes one amount input card: its coin, the entered amount and available balance as strings,
 * decimal precision, input toggles and an optional error.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

data class LiquidityInputCardState(
    val symbol: String = "",
    val coinIconUrl: String? = null,
    val amount: String = "",
    val available: String = "0",
    val precision: Int = 8,
    val showAllButton: Boolean = true,
    val inputEnabled: Boolean = true,
    val error: InputError? = null,
)
