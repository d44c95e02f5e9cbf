package com.quarenia.trade.modules.invest.flexible.topic

/**
 * apy may be empty, and increaseStatus is compared as raw text.
 */
data class InvestProduct(
    val asset: String,
    val apy: String,
    val myAssets: String,
    val increaseStatus: String,
) {
    /** The list key: one product per asset. */
    val id: String
        get() = asset
}
