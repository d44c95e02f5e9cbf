/*
 * Gson reads two position amounts, kept as text, from snake_case keys.
 */
package com.quarenia.trade.model.perpetual.position

import com.google.gson.annotations.SerializedName

data class PositionSummary(
    @SerializedName("deal_fee") val dealFee: String,
    @SerializedName("funding_amount") val fundingAmount: String,
)
