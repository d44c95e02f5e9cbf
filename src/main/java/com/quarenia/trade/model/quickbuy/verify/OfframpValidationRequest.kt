/*
 * Gson model that wraps an optional payment account under the JSON key business_data.
 */
package com.quarenia.trade.model.quickbuy.verify

import com.google.gson.annotations.SerializedName

data class OfframpValidationRequest(
    @SerializedName("business_data")
    val businessData: PaymentAccount? = null
)
