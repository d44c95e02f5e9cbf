/*
 * Pairs an amount and an asset as strings; with no annotations, the property names serve as the
 * JSON keys.
 */
package com.quarenia.trade.model.demotrading

data class DemoTradingReceiveAssetBody(
    val amount: String,
    val asset: String,
)
