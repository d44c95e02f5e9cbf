/*
 * Gson request body carrying a spot grid's take-profit and stop-loss prices as strings.
 */
package com.quarenia.trade.model.strategy.spotgrid

import com.google.gson.annotations.SerializedName

data class SpotGridEditBody(
    @SerializedName("take_profit_price") val takeProfitPrice: String,
    @SerializedName("stop_loss_price") val stopLossPrice: String,
)
