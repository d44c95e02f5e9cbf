/*
 * Immutable row for one dual-investment product, with its price and yield kept as strings.
 */
package com.quarenia.trade.modules.invest.dual.product.list

data class DualInvestProductItem(
    val productId: Long,
    val linkPrice: String,
    val expiryDateMs: Long,
    val annualizedYield: String
)
