/*
 * Gson model for one asset's quote; price and change rate stay strings, and absent JSON keys fall
 * back to the defaults.
 */
package com.quarenia.trade.modules.appwidget.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WidgetAssetData(
    @SerializedName("asset")
    val asset: String = "",
    @SerializedName("price_usd")
    val priceUsd: String = "0",
    @SerializedName("change_rate")
    val changeRate: String = "0",
    @SerializedName("klines")
    val klines: List<List<String>> = emptyList(),
)
