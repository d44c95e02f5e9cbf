/*
 * Gson body holding a position id and an amount string.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRepayBody(
    @SerializedName(value = "position_id")
    val positionId: Long,
    val amount: String,
)
