/*
 * Holds a dual-investment product's terms; when diType is exactly "DOWN" settlement uses quote and
 * delivery uses base, otherwise the reverse.
 */
package com.quarenia.trade.modules.invest.dual.product.subscription

data class DualInvestProductInfo(
    val base: String,
    val quote: String,
    val linkPrice: String,
    val expiryDateMs: Long,
    val diType: String,
    val stepAmount: String,
) {
    val settlementCoin: String
        get() = if (diType == "DOWN") quote else base

    val deliveryCoin: String
        get() = if (diType == "DOWN") base else quote
}
