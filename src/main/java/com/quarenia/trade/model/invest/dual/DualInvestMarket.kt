/*
 * One dual-investment market: its direction decides the main and sub asset, and absent yields
 * default.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

/**
 * Only "DOWN" swaps the pair. ETH/BTC with "DOWN" gives main BTC and sub ETH, while "UP" or any
 * other value gives main ETH.
 */
data class DualInvestMarket(
    val base: String,        // "ETH"
    val quote: String,       // "BTC"
    @SerializedName("di_type")
    val diType: String,      // "UP" 或 "DOWN"
    @SerializedName("min_annualized_yield")
    val minAnnualizedYield: String?= null,
    @SerializedName("max_annualized_yield")
    val maxAnnualizedYield: String?= null
) {
    // 主资产
    val mainAsset: String get() = if (diType == DualInvestConstants.DI_TYPE_DOWN_BUY) quote else base
    // 子资产
    val subAsset: String get() = if (diType == DualInvestConstants.DI_TYPE_DOWN_BUY) base else quote

    /**
     * Null yields read as "0".
     */
    val maxAnnualizedYieldOrDefault: String get() = maxAnnualizedYield ?: "0"
    val minAnnualizedYieldOrDefault: String get() = minAnnualizedYield ?: "0"
}
