/*
 * Holds a reward asset with its daily and increase interest amounts, mapped from JSON by Gson.
 */
package com.quarenia.trade.model.assets.invest

import com.google.gson.annotations.SerializedName

data class InvestInterestPreview(
    @SerializedName("reward_asset")
    val rewardAsset: String,
    @SerializedName("daily_interest")
    val dailyInterest: String,
    @SerializedName("inc_eq_interest")
    val incEqInterest: String
)
