/*
 * Holds two string amounts that Gson maps to and from the snake_case JSON keys named on each
 * field.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingStopDataPreview(
    @SerializedName("expected_profit_share_amount")
    val expectedProfitShareAmount: String,

    @SerializedName("profit_amount")
    val profitAmount: String,
)
