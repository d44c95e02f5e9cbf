/*
 * Serializable market row; last price and change are nullable vars that can be replaced in place.
 */
package com.quarenia.trade.model.floatingwindow

import java.io.Serializable

data class FloatingWindowDisplayMarketInfoItem(
    val tradeType: String,
    val market: String,
    var lastPrice: String?,
    var change: String?,
    val sellAssetType: String? = null,
    val buyAssetType: String? = null
) : Serializable
