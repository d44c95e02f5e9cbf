/*
 * Parses a timestamped pair of long and short liquidation USD amounts and passes them unchanged
 * into a two-value bar-chart point.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualLiquidationDataItem(
    @SerializedName("long_burst_usd")
    val longBurstUsd: String,
    @SerializedName("short_burst_usd")
    val shortBurstUsd: String,
    @SerializedName("time")
    val time: Long
) {
    /**
     * Keeps the argument order: long amount first, short amount second.
     */
    fun convertToLiquidationBarChartData(): PerpetualBarChartDoubleValueDataItem {
        return PerpetualBarChartDoubleValueDataItem(time, longBurstUsd, shortBurstUsd)
    }
}
