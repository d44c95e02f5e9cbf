/*
 * A pair of source and target asset names, mapped by Gson from snake_case keys.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

data class ConvertHotPair(
    @SerializedName("source_asset") val sourceAsset: String,
    @SerializedName("target_asset") val targetAsset: String
)
