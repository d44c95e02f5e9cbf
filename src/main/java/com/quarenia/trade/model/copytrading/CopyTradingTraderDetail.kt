/*
 * Holds one trader's detail record as parsed by Gson: @SerializedName maps snake_case JSON keys
 * onto camelCase properties, while unannotated properties such as nickname, status, aum and mdd
 * match their JSON key by exact name.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Amounts, rates and mdd are kept as String, so any numeric parsing or formatting happens in the
 * caller. Gson fills fields reflectively, so a key absent from the JSON can leave a non-null
 * property null or zero.
 */
data class CopyTradingTraderDetail(

    @SerializedName("trader_id")
    val traderId: String,

    val nickname: String,

    @SerializedName("account_name")
    val accountName: String,

    val status: String,

    @SerializedName("avatar_url")
    val avatarUrl: String,

    val avatar: String,

    val introduction: String,

    @SerializedName("cur_follower_num")
    val curFollowerNum: Int,

    @SerializedName("max_follower_num")
    val maxFollowerNum: Int,

    @SerializedName("min_copy_amount")
    val minCopyAmount: String,

    @SerializedName("max_copy_amount")
    val maxCopyAmount: String,

    @SerializedName("profit_share_rate")
    val profitShareRate: String,

    @SerializedName("is_favorite")
    val isFavorite: Boolean,

    @SerializedName("is_follow")
    val isFollow: Boolean,

    @SerializedName("trade_days")
    val tradeDays: Int,

    val aum: String,

    @SerializedName("last_trade_at")
    val lastTradeAt: Long,

    val mdd: String,

    @SerializedName("profit_rate")
    val profitRate: String,

    @SerializedName("profit_amount")
    val profitAmount: String,

    @SerializedName("profit_rate_series")
    val profitRateSeries: List<List<String>>
)
