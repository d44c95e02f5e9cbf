/*
 * Gson request body for adjusting leverage; id is sent as business_ref_id.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialAdjustLeverageBody(
    @SerializedName("business_ref_id")
    val id: Long,
    val market: String,
    val leverage: Int
)
