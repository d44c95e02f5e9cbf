/*
 * Gson model that pairs an optional message with an optional spot_asset value.
 */
package com.quarenia.trade.model.onchain

import com.google.gson.annotations.SerializedName

data class Prompt(
    val message: String?,
    @SerializedName("spot_asset")
    val spotAsset: String?
)
