package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

/**
 * 奖励数量
 */
data class RewardTotal(
    @SerializedName("reward_asset")
    //奖励数币种
    val rewardAsset: String,
    @SerializedName("reward_amount")
    //奖励数量
    val rewardAmount: String
)
