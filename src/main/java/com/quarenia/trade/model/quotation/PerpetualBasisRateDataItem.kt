/*
 * Holds one Gson-parsed basis-rate sample and turns it into a generic line-chart point, keeping
 * the rate as its raw string.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualBasisRateDataItem(
    @SerializedName("basis_rate")
    val basisRate: String,
    @SerializedName("time")
    val time: Long
) {
    fun convertToLineChartData(): PerpetualLineChartDataItem {
        return PerpetualLineChartDataItem(time, basisRate)
    }
}
