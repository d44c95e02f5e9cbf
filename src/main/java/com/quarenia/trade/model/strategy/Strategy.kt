/*
 * Models a trading strategy record read from JSON through Gson names, with spot grid and plan
 * fields in one type and the JSON id mapped to gridId. isGridOver combines the strategy's type and
 * price bounds with the latest state for its market, looked up from TradeDataCache.
 */
package com.quarenia.trade.model.strategy

import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.google.gson.annotations.SerializedName

data class Strategy(
    val type: String,
    val status: String,
    val market: String,
    @SerializedName("created_at") val createdAt: Long,

    // 现货网格相关
    @SerializedName("id") val gridId: Long,
    @SerializedName("lowest_price") val lowestPrice: String,
    @SerializedName("highest_price") val highestPrice: String,
    @SerializedName("base_amount") val gridBaseAmount: String,
    @SerializedName("quote_amount") val gridQuoteAmount: String,
    @SerializedName("total_profit") var gridTotalProfit: String,
    @SerializedName("grid_profit") val gridProfit: String,
    @SerializedName("begin_price") val beginPrice: String,
    @SerializedName("grid_order_avg_price") val gridOrderAvgPrice: String,
    @SerializedName("base_balance_amount") val baseBalanceAmount: String,
    @SerializedName("quote_balance_amount") val quoteBalanceAmount: String,

    // 计划相关
    @SerializedName("plan_id") val planId: Long,
    @SerializedName("total_source_amount") val planTotalSourceAmount: String,
    @SerializedName("profit_amount") val planProfitAmount: String,
) {
    /**
     * Returns true only for a spot grid strategy whose market has cached state and whose last
     * price lies outside its bounds; other types, or a missing market state, give false.
     */
    fun isGridOver(): Boolean {
        if (type != TYPE_SPOT_GRID) {
            return false
        }

        // The grid is over once the last price leaves the [lowestPrice, highestPrice] range
        return TradeDataCache.getInstance().getState(market)?.run {
            last.isLessThan(lowestPrice) || last.isGreaterThan(highestPrice)
        } ?: false
    }
}
