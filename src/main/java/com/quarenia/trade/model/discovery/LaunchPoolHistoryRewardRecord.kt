/*
 * Holds one past launch pool reward entry, which Gson fills from snake_case JSON keys through
 * SerializedName.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

/**
 * Reward amount stays an unparsed string.
 */
data class LaunchPoolHistoryRewardRecord(
    @SerializedName("reward_asset") val rewardAsset: String, // 奖励币种
    @SerializedName("project_name") val projectName: String,
    @SerializedName("reward_amount") val rewardAmount: String, // 奖励数量
    @SerializedName("stake_asset") val stakeAsset: String, // 质押的币种
    @SerializedName("end_time") val endTime: Long, // 质押结束时间
)
