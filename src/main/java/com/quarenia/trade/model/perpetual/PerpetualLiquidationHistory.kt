/*
 * Holds the liquidation totals for one report date, mapped by Gson from snake_case JSON keys, with
 * amounts kept as strings.
 */
package com.quarenia.trade.model.perpetual

import com.quarenia.trade.model.quotation.PerpetualBarChartDoubleValueDataItem
import com.google.gson.annotations.SerializedName

data class PerpetualLiquidationHistory(
    @SerializedName("report_date")
    val reportDate: Long,

    // 爆仓金额
    @SerializedName("burst_amount")
    val burstAmount: String,

    // 空单爆仓金额
    @SerializedName("short_burst_amount")
    val shortBurstAmount: String,

    // 多单爆仓金额
    @SerializedName("long_burst_amount")
    val longBurstAmount: String,
) {
    /**
     * The total burstAmount is not passed on; only the date, then the short amount, then the long
     * amount go into the chart item, in that order.
     */
    fun convertToLiquidationBarChartData() =
        PerpetualBarChartDoubleValueDataItem(reportDate, shortBurstAmount, longBurstAmount)
}
