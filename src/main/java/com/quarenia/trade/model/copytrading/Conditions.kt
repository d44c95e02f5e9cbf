/*
 * Gson maps these status values from snake_case JSON keys: a KYC flag, a USD balance, a perpetual
 * trade count, a perpetual profit and a follower flag.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * The balance and profit amounts stay as strings, so callers must parse them before doing any
 * numeric comparison.
 */
data class Conditions(
    @SerializedName("has_kyc")
    val hasKyc: Boolean,
    @SerializedName("balance_usd")
    val balanceUsd: String,
    @SerializedName("perpetual_trade_count")
    val perpetualTradeCount: Int, // 合约成交次数
    @SerializedName("perpetual_profit_usd")
    val perpetualProfitUsd: String, //合约收益
    @SerializedName("is_active_follower")
    val isActiveFollower: Boolean,
)
