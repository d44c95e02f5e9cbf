/*
 * Gson maps one follower row from snake_case keys, keeping the money amounts as strings.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Only nextProfitSharedTime is nullable, so a null or absent next_profit_shared_at value leaves it
 * null.
 */
data class CopyTradingFollowerItem(
    @SerializedName("follower_name")
    val followerName: String,
    @SerializedName("fund_amount")
    val fundAmount: String,
    @SerializedName("total_copy_earn_amount")
    val totalEarnAmount: String,
    @SerializedName("expected_profit_share_amount")
    val expectedProfitShareAmount: String,
    @SerializedName("next_profit_shared_at")
    val nextProfitSharedTime: Long?,
)
