/*
 * Holds one margin position row as display strings plus identifiers; itemKey joins the sell and
 * buy asset types, so "A" and "B" give "AB".
 */
package com.quarenia.trade.modules.exchange.fragment

internal data class MarginPositionItem(
    val accountId: Int,
    val sellAssetType: String,
    val buyAssetType: String,
    val leverage: Int,
    val accountRightForSellType: String,
    val accountRightForBuyType: String,
    val indexPrice: String,
    val liqPrice: String,
    val riskRate: String) {
    val itemKey: String
        get() = sellAssetType + buyAssetType
}
