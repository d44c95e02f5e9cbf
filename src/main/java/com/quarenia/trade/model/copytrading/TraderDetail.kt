/*
 * Holds one trader's profile and trading statistics, filled from JSON by Gson, which maps each
 * snake_case key named in @SerializedName onto its camelCase property.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Only nickname, accountName and avatarUrl are var and can be changed after parsing. Copy amounts,
 * rates, mdd and profit amount stay as strings, while aum is a Float. Introduction, lastTradeTime
 * and profitRate are the only nullable fields.
 */
data class TraderDetail(
    @SerializedName("trader_id")
    val traderId: String,
    var nickname: String,
    @SerializedName("account_name")
    var accountName: String,
    val avatar: String,
    @SerializedName("avatar_url")
    var avatarUrl: String,
    val introduction: String?,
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
    val aum: Float,
    @SerializedName("last_trade_at")
    val lastTradeTime: Long?,
    val mdd: String,
    @SerializedName("profit_rate")
    val profitRate: String?,
    @SerializedName("profit_amount")
    val profitAmount: String,
    val status: String,
    @SerializedName("last_finished_at")
    val lastFinishedTime: Long
)
