/*
 * Gson model for a task reward; value and increaseRate stay unparsed strings, and increaseRate may
 * be null.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class NewbieTaskReward(
    val value: String,
    @SerializedName("value_type")
    val valueType: String,
    @SerializedName("reward_type")
    val rewardType: String,
    @SerializedName("increase_rate")
    val increaseRate: String?,
)
