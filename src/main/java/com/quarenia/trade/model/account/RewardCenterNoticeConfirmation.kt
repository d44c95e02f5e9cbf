/*
 * Wraps one read-only Boolean that Gson maps to app_reward_center_notice.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class RewardCenterNoticeConfirmation(
    @SerializedName("app_reward_center_notice")
    val rewardCenterNotice: Boolean,
)
