/*
 * Holds one auto-invest plan decoded from JSON by Gson, with @SerializedName mapping each
 * snake_case key onto a camelCase property.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.google.gson.annotations.SerializedName

data class AutoInvestPlan(
    val id: Long,
    @SerializedName("source_asset") val sourceAsset: String,
    @SerializedName("target_asset") val targetAsset: String,
    val market: String,
    @SerializedName("source_amount") val sourceAmount: String,
    val status: String,
    @SerializedName("next_effected_at") val nextEffectedAt: Long,
    @SerializedName("ended_at") val endedAt: Long,

    @SerializedName("cycle_type") val cycleType: String,
    @SerializedName("invest_day") val investDay: String,
    @SerializedName("invest_time") val investTime: String,
    @SerializedName("hour_interval") val hourInterval: String,
    @SerializedName("total_source_amount") val totalSourceAmount: String,
    @SerializedName("source_stop_amount") val sourceStopAmount: String,
    @SerializedName("target_avg_price") val targetAvgPrice: String,
    @SerializedName("target_end_price") val targetEndPrice: String,
    @SerializedName("last_price") val lastPrice: String,
    @SerializedName("order_count") val orderCount: String,
    @SerializedName("notice_type") val noticeType: String,
    @SerializedName("notice_value") val noticeValue: String,
    @SerializedName("profit_amount") val profitAmount: String,
    @SerializedName("profit_rate") val profitRate: String,

    @SerializedName("created_at") val createdAt: Long,
)
