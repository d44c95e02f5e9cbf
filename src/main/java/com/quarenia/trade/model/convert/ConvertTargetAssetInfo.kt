/*
 * Gson maps the JSON key max_usd onto maxUSD, typed as a string, next to the asset name.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

data class ConvertTargetAssetInfo(
    val asset: String,
    @SerializedName("max_usd")
    val maxUSD: String,
)
