/*
 * Symbols ranked first, in this order, when type 0 sorts its list.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

val popularCoins: List<String> = listOf(
    "CET", "USDT", "USDC", "BTC", "ETH",
)
