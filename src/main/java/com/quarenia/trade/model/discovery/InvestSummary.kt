/*
 * Gson maps a JSON "assets" array into per-asset seven-day rates and history rates, all kept as
 * strings.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class InvestSummary(
    @SerializedName("assets")
    val investRateInfoList: List<InvestRateInfo>
) {

    data class InvestRateInfo(
        val asset: String,

        @SerializedName("seven_day_rate")
        val sevenDayRate: String,

        @SerializedName("history_rates")
        val historyRates: List<List<String>>
    )

}
