/*
 * Gson-mapped reward center banner reusing the task item's Reward and ReferrerInfo types; referrer
 * info is its only nullable field, and snake_case keys map to camelCase properties.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class RewardCenterBanner(
    val id: Long,
    @SerializedName("referrer_info")
    val referrerInfo: RewardCenterTaskItem.ReferrerInfo?,
    val reward: RewardCenterTaskItem.Reward,
    @SerializedName("scene_type")
    val sceneType: String,
    val sequence: Int,
    val status: String,
    val title: String
)
