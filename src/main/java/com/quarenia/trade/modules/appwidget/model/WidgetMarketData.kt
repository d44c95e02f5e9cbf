/*
 * Gson model for one market quote, shaped like the asset model but identified by market and trade
 * type instead of asset.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetMarketData(
    @SerializedName("market")
    val market: String = "",
    @SerializedName("trade_type")
    val tradeType: String = "",
    @SerializedName("price")
    val price: String = "0",
    @SerializedName("change_rate")
    val changeRate: String = "0",
    @SerializedName("klines")
    val klines: List<List<String>> = emptyList(),
)
