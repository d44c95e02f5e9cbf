/*
 * Holds an ad's trading limits as Gson reads them from snake_case JSON keys: a rate, the asset and
 * fiat precisions, and two nested pairs of minimum and maximum amounts. All the amounts are kept
 * as strings, not numbers.
 */
package com.quarenia.trade.model.p2p.ad

import com.google.gson.annotations.SerializedName

/**
 * Only rate has a default, an empty string, so Kotlin callers must pass both precisions and both
 * nested objects.
 */
data class P2pAdLimit(
    val rate: String = "",
    @SerializedName("asset_precision")
    val assetPrecision: Int,
    @SerializedName("fiat_precision")
    val fiatPrecision: Int,
    @SerializedName("stock_limit")
    val stockLimit: StockLimit,
    @SerializedName("limit_settings")
    val limitSettings: LimitSettings
) {
    data class LimitSettings(
        @SerializedName("limit_unit")
        val limitUnit: String,

        // 下限
        @SerializedName("min_limit")
        val minLimit: String,
        // 上限
        @SerializedName("max_limit")
        val maxLimit: String
    )

    data class StockLimit(
        // 最小交易额
        @SerializedName("min_limit")
        val minLimit: String,
        // 最大交易额
        @SerializedName("max_limit")
        val maxLimit: String
    )
}
