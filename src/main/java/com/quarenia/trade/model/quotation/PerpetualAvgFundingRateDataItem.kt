/*
 * Gson model of a funding rate string at a Long time.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualAvgFundingRateDataItem(
    @SerializedName("funding_rate")
    val fundingRate: String,
    @SerializedName("time")
    val time: Long
) {
    /**
     * Builds a line chart item from time and fundingRate, both passed unchanged.
     */
    fun convertToLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(time, fundingRate)
    }
}
