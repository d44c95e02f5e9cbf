/*
 * Gson request body for committing an order; id is sent as business_ref_id and amount stays a
 * string.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialCommitOrderBody(
    @SerializedName("business_ref_id")
    val id: Long,
    val market: String,
    val side: String,
    val amount: String
)
