/*
 * Carries display-ready profit and loss text for one coin; all fields are Strings, so positional
 * construction depends on parameter order.
 */
package com.quarenia.trade.model.assets.asset

import java.io.Serializable

data class AssetProfitAndLossShareItem(
    val assetProfitLoss: String,
    val assetProfitRate: String,
    val dailyProfitLoss: String,
    val dailyProfitRate: String,
    val lastPrice: String,
    val costPrice: String,
    val assetTotalAmount: String,
    val coin: String
) : Serializable
