/*
 * Request body pairing an asset with a user equity id.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class RewardInvestIncreaseBody(
    val asset: String,
    @SerializedName("user_equity_id")
    val userEquityId: String
)
