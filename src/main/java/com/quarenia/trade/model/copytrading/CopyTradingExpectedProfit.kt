/*
 * Carries the expected_profit_share_amount JSON value as a string.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingExpectedProfit(
    @SerializedName("expected_profit_share_amount") val expectedProfitShareAmount: String,
)
