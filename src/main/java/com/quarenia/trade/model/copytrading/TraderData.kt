/*
 * Gson model of a trader's performance summary. Amounts, rates, trade counts, trade days, mdd and
 * equity arrive as strings, while profit, loss and follower tallies are Ints and profitShareAmount
 * is a Float, so callers must parse the string fields before doing arithmetic.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * mdd and equity have no SerializedName, so Gson reads them from JSON keys spelled exactly like
 * the property names.
 */
data class TraderData(
    @SerializedName("last_trade_at")
    val lastTradeTime: Long,

    @SerializedName("trade_count")
    val tradeCount: String,

    @SerializedName("trade_days")
    val tradeDays: String,

    @SerializedName("margin_amount")
    val marginAmount: String,

    @SerializedName("profit_amount")
    val profitAmount: String,

    @SerializedName("profit_rate")
    val profitRate: String,

    @SerializedName("follower_profit_amount")
    val followerProfitAmount: String,

    @SerializedName("total_profit_amount")
    val totalProfitAmount: String,

    val mdd: String,

    @SerializedName("profit_count")
    val profitCount: Int,

    @SerializedName("loss_count")
    val lossCount: Int,

    @SerializedName("total_follower_count")
    val totalFollowerCount: Int,

    @SerializedName("favorite_count")
    val favoriteCount: Int,

    @SerializedName("max_follower_num")
    val maxFollowerNum: Int,

    @SerializedName("cur_follower_num")
    val curFollowerNum: Int,

    @SerializedName("profit_share_amount")
    val profitShareAmount: Float,

    val equity: String,
)
