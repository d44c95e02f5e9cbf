/*
 * Gson body pairing a daily custom USD limit string with an operate token.
 */
package com.quarenia.trade.model.payment.body

import com.google.gson.annotations.SerializedName

data class PayLimitBody(
        @SerializedName("daily_custom_limit_usd") val customLimit: String,
        @SerializedName("operate_token") val operateToken: String
)
