/*
 * Groups all markets of one base asset. The minimum and maximum annualized yields across those
 * markets are kept as strings.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

data class DualInvestBase(
    val base: String,  // "ETH"
    @SerializedName("min_annualized_yield")
    val minAnnualizedYield: String, // 该币种所有市场里年化利率的最小值
    @SerializedName("max_annualized_yield")
    val maxAnnualizedYield: String, // 该币种所有市场里年化利率的最大值
    val markets: List<DualInvestMarket>,
)
