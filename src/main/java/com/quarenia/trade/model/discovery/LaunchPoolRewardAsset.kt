/*
 * Pairs a reward asset id with its logo for Gson parsing.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class LaunchPoolRewardAsset(
    @SerializedName("reward_asset") val rewardAsset: String,// 资产id
    val logo: String, // logo地址
)
