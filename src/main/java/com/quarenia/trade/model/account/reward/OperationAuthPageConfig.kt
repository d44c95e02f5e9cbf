/*
 * Gson model for an auth page's operation content, pairing a content type with reward center text
 * and referrer details.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class OperationAuthPageConfig(
    @SerializedName("content_type")
    val contentType: String,
    val data: RewardCenterOperation,
) {

    /**
     * Exact, case-sensitive match; data is typed as RewardCenterOperation whatever contentType
     * holds.
     */
    fun isRewardCenterOperation(): Boolean {
        return contentType == "REWARD_CENTER"
    }

    data class RewardCenterOperation(
        val content: String,
        val referrerInfo: ReferrerInfo,
    )

    data class ReferrerInfo(
        val nickname: String,
        val avatar: String,
    )
}
