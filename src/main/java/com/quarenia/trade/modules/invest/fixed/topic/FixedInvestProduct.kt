package com.quarenia.trade.modules.invest.fixed.topic

data class FixedInvestProduct(
    val asset: String,
    val minApy: String,
    val maxApy: String?,
    val myAssets: String
) {
    /** The list key: one product per asset. */
    val id: String
        get() = asset
}
