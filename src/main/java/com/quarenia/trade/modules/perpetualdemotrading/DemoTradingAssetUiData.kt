package com.quarenia.trade.modules.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualAsset

/** One demo asset row's figures: total PnL, unrealized PnL, equity and the asset snapshot. */
data class DemoTradingAssetUiData(
    val totalPnl: String,
    val unrealizedPnl: String,
    val equity: String,
    val perpetualAsset: PerpetualAsset?,
)
