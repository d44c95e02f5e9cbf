/*
 * Gson model holding one amount string read from remaining_subscription_amount.
 */
package com.quarenia.trade.model.invest.fixed

import com.google.gson.annotations.SerializedName

data class FixedInvestRemainingSubscriptionAmount(
    @SerializedName("remaining_subscription_amount")
    val remainingSubscriptionAmount: String
)
