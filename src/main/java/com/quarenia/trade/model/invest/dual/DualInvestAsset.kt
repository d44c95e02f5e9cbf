/*
 * Gson-mapped dual-investment asset summary. Every amount, including total and expected profit,
 * arrives as a USD-valued string.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

data class DualInvestAsset(
    @SerializedName("balance_usd")
    val balanceUsd: String,  // DI资产总额（usd估值）

    @SerializedName("total_profit_usd")
    val totalProfitUsd: String,  // 累计收益
    @SerializedName("expected_profit_usd")
    val expectedProfitUsd: String, // 预期收益
)
