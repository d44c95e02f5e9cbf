/*
 * Holds preformatted PnL and equity strings, plus an optional perpetual asset, for display.
 */
package com.quarenia.trade.modules.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualAsset

data class DemoTradingAssetUIData(
    val totalPnl: String,
    val unrealizedPnl: String,
    val equity: String,
    val perpetualAsset: PerpetualAsset?
)
