/*
 * Pairs a trade type and market with a mutable checked flag, unchecked by default.
 */
package com.quarenia.trade.model.floatingwindow

data class AddDisplayMarketItem(
    val addTradeType: String,
    val market: String,
    var isChecked: Boolean = false,
    val sellAssetType: String? = null,
    val buyAssetType: String? = null
)
