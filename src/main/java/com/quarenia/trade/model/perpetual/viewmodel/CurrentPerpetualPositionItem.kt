/*
 * Holds one perpetual position's values, with most amounts, prices and rates kept as strings, and
 * markPrice, occupiedMargin and burstRiskCoefficient defaulting to empty strings when omitted.
 */
package com.quarenia.trade.model.perpetual.viewmodel

/**
 * As a data class, equality, hashing and copy cover every constructor property, including type and
 * leverage, the only two that can be reassigned after construction.
 */
data class CurrentPerpetualPositionItem(
    val positionId: String,
    val market: String,
    var type: Int,
    val side: Int,
    val adlSort: Int,
    val amount: String,
    val amountUnit: String,
    val unrealizedPnl: String,
    val realizedPnl: String,
    val totalPnl: String,
    var leverage: String,
    val asset: String,
    val assetPrec: Int,
    val money: String,
    val profitRate: String,
    val openPrice: String,
    val liqPrice: String,
    val positionMargin: String,
    val marginRate: String,
    val takeProfitPrice: String,
    val stopLossPrice: String,
    val isSignPricingBasis: Boolean,
    val perpetualTransactionType: Int,
    val profitLossSize: Int,
    val takeFeeRate: String,
    val createTime: Double,
    val settlePrice: String,
    val breakEvenPrice: String,
    val markPrice: String = "",
    val occupiedMargin: String = "",
    val burstRiskCoefficient: String = "")
