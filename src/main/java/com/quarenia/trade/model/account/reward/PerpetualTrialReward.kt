/*
 * Describes a perpetual trial reward parsed by Gson, with snake_case JSON keys mapped through
 * SerializedName and other fields matched by their property names.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

/**
 * Amounts stay as strings, so numeric parsing is left to the callers.
 */
data class PerpetualTrialReward(
    @SerializedName("reward_id")
    val rewardId: Long,
    val asset: String,
    val amount: String,
    val status: String,
    val positions: RewardCenterRewardItem.PerpetualTrialPosition,
    @SerializedName("allowed_markets")
    val allowedMarkets: List<String>,
    @SerializedName("max_open_position_count")
    val maxOpenPositionCount: Int,
    @SerializedName("current_open_position_count")
    val currentOpenPositionCount: Int
)
