/*
 * Lists fiats and maps each fiat to its decimal precision.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave these non-null fields null when keys are missing.
 */
data class P2pAssetFiatConfig(
    @SerializedName("fiats")
    val fiats: List<String>,
    @SerializedName("fiat_precision")
    val fiatPrecision: Map<String, Int>
)
