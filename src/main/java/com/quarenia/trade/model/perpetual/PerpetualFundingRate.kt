/*
 * One market's funding-rate record, usable as a list row and convertible to a chart point.
 */
package com.quarenia.trade.model.perpetual

import com.quarenia.trade.base.component.listview.ListMultiHolderAdapter
import com.quarenia.trade.model.quotation.PerpetualLineChartDataItem
import com.google.gson.annotations.SerializedName

data class PerpetualFundingRate(
    val asset: String,
    @SerializedName("funding_rate")
    val fundingRate: String,
    @SerializedName("funding_rate_real")
    val fundingRateReal: String,
    val market: String,
    val time: Double,
) : ListMultiHolderAdapter.IListItem {
    /**
     * Item type 0, unlike the 2 of PerpetualHistoryOrder.
     */
    override fun getItemType() = 0

    /**
     * Plots fundingRateReal, not fundingRate, and truncates time, so 1700.9 becomes 1700.
     */
    fun convertToLineChartData() = PerpetualLineChartDataItem(
        time.toLong(),
        fundingRateReal
    )
}
