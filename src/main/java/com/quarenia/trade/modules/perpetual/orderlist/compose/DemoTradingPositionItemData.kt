package com.quarenia.trade.modules.perpetual.orderlist.compose

import androidx.compose.ui.graphics.Color

/**
 * Every field is a val, so the generated equals compares all labels, values, colors and flags; two
 * separately built instances with identical content are equal.
 */
data class DemoTradingPositionItemData(
    // Header
    val isBuy: Boolean,
    val market: String,
    val adlSort: Int,
    val marginTypeLabel: String,
    val leverageLabel: String,
    val time: String,

    // Rows - Total PnL
    val totalPnlLabel: String,
    val totalPnl: String,
    val totalPnlColor: Color,

    // Rows - Profit Rate
    val profitRateLabel: String,
    val profitRate: String,
    val profitRateColor: Color,

    // Rows - Position Amount
    val positionAmountLabel: String,
    val positionAmount: String,

    // Rows - Occupied Margin & Margin Rate
    val occupiedMarginLabel: String,
    val occupiedMargin: String,
    val marginRateLabel: String,
    val burstRate: String,

    // Price Section
    val openPriceLabel: String,
    val openPrice: String,
    val markPriceLabel: String,
    val markPrice: String,
    val liqPriceLabel: String,
    val liqPrice: String,

    // TP/SL Card
    val tpSlLabel: String,
    val takeProfit: String,
    val takeProfitColor: Color,
    val stopLoss: String,
    val stopLossColor: Color,

    // Flags
    val showTpSlCard: Boolean,
    val isIsolated: Boolean,
    val showCurrentMark: Boolean,
) {
    // The two three-column rows under the PnL row: amount, occupied margin (adjustable when
    // isolated) and margin rate; then open, mark and liquidation price.
    val row1LeftLabel: String get() = positionAmountLabel
    val row1LeftValue: String get() = positionAmount
    val row1CenterLabel: String get() = occupiedMarginLabel
    val row1CenterValue: String get() = occupiedMargin
    val row1RightLabel: String get() = marginRateLabel
    val row1RightValue: String get() = burstRate
    val row2LeftLabel: String get() = openPriceLabel
    val row2LeftValue: String get() = openPrice
    val row2CenterLabel: String get() = markPriceLabel
    val row2CenterValue: String get() = markPrice
    val row2RightLabel: String get() = liqPriceLabel
    val row2RightValue: String get() = liqPrice
    val canAdjustMargin: Boolean get() = isIsolated
}
