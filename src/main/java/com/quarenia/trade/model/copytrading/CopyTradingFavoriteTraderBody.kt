/*
 * Maps traderId to the trader_id JSON key; being var, it can be reassigned.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingFavoriteTraderBody(
    @SerializedName("trader_id") var traderId: String,
)
