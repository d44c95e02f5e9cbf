/*
 * Holds one Gson-parsed trading report at reportTime and maps it to chart points. Bar and line
 * items always carry reportTime plus string values copied straight from the fields, with no
 * arithmetic or parsing. The taker buy and sell pairs feed the two-value bar item, and the trade
 * totals feed single-value bar or line items.
 */
package com.quarenia.trade.model.quotation

import com.google.gson.annotations.SerializedName

data class PerpetualTradeAmountDataItem(
    @SerializedName("report_time") val reportTime: Long,
    @SerializedName("taker_buy_amount") val takerBuyAmount: String,
    @SerializedName("taker_buy_usd") val takerBuyUsd: String,
    @SerializedName("taker_sell_amount") val takerSellAmount: String,
    @SerializedName("taker_sell_usd") val takerSellUsd: String,
    @SerializedName("trade_amount") val tradeAmount: String,
    @SerializedName("trade_usd") val tradeUsd: String,
) {

    /**
     * 将当前数据项转换为用于绘制买卖量柱状图的数据
     */
    fun convertToBuySellVolumeBarChartData(): PerpetualBarChartDoubleValueDataItem {
        // Left is taker buy and right is taker sell, both in USD; the market-data variant below
        // keeps the same order but uses coin amounts.
        return PerpetualBarChartDoubleValueDataItem(
            time = reportTime,
            leftValue = takerBuyUsd,
            rightValue = takerSellUsd
        )
    }

    /**
     * 将当前数据项转换为用于绘制行情买卖量柱状图的数据
     */
    fun convertToMarketDataBuySellVolumeBarChartData(): PerpetualBarChartDoubleValueDataItem {
        return PerpetualBarChartDoubleValueDataItem(
            time = reportTime,
            leftValue = takerBuyAmount,
            rightValue = takerSellAmount
        )
    }

    /**
     * 将当前数据项转换为用于绘制成交额柱状图的数据
     */
    fun convertToTradeAmountBarChartData(): PerpetualBarChartDataItem {
        return PerpetualBarChartDataItem(
            time = reportTime,
            value = tradeUsd
        )
    }

    /**
     * 将当前数据项转换为用于绘制成交金额折线图的数据
     */
    fun convertToTradeAmountLineChartData(): PerpetualLineChartDataItem {
        // This uses the same tradeUsd as the bar version, so both charts show identical values for
        // a report.
        return PerpetualLineChartDataItem(
            time = reportTime,
            value = tradeUsd
        )
    }

    /**
     * 将当前数据项转换为用于绘制成交币数量柱状图的数据
     */
    fun convertToTradeStockAmountBarChartData(): PerpetualBarChartDataItem {
        return PerpetualBarChartDataItem(
            time = reportTime,
            value = tradeAmount
        )
    }
}
