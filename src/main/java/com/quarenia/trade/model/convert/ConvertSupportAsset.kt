/*
 * Gson model: an asset with a nullable list of targets, each carrying max_usd.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

data class ConvertSupportAsset(
    val asset: String,
    val targets: List<Target>?
) {

    data class Target(
        val asset: String,
        @SerializedName("max_usd") val maxUSD: String
    )
}
