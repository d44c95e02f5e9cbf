/*
 * Gson body pairing a position id with an asset and an amount string.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeReduceCollateralAssetsBody(
    @SerializedName(value = "position_id")
    val positionId: Long,
    val asset: String,
    val amount: String,
)
