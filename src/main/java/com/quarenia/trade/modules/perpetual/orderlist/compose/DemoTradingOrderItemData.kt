/*
 * Holds the display strings, colors and visibility flags for one order card: side badge, header,
 * three label/value columns and a take-profit/stop-loss section. Computed aliases expose each
 * positional field under a card name without storing anything extra. Data-class equality and copy
 * therefore cover only the constructor fields.
 */
package com.quarenia.trade.modules.perpetual.orderlist.compose

import androidx.compose.ui.graphics.Color

/**
 * Data model for a demo trading order item.
 */
data class DemoTradingOrderItemData(
    // Badge
    val sideLabelText: String,
    val sideIsPositive: Boolean,

    // Header
    val market: String,
    val tag1: String,
    val tag2: String? = null,
    val time: String,

    // Column 1
    val col1Label: String,
    val col1Value: String,

    // Column 2
    val col2Label: String,
    val col2Value: String,

    // Column 3
    val col3Label: String,
    val col3Value: String,

    // TP/SL
    val tpSlLabel: String,
    val takeProfitText: String?,
    val takeProfitColor: Color? = null,
    val stopLossText: String?,
    val stopLossColor: Color? = null,
    val showTpSl: Boolean = true,
    val showTpSlCard: Boolean = true,
) {
    // The names the order card composables read.
    val isLongOrder: Boolean get() = sideIsPositive
    val sideText: String get() = sideLabelText
    val orderTypeText: String get() = market
    val leverageText: String get() = tag1
    /**
     * Nullable because tag2 defaults to null, so cards must handle a missing margin mode.
     */
    val marginModeText: String? get() = tag2
    val spotLimitOrderText: String get() = time
    val positionAmountTitle: String get() = col1Label
    val positionAmount: String get() = col1Value
    val amountTitle: String get() = col2Label
    val amount: String get() = col2Value
    val contractValueTitle: String get() = col3Label
    val contractValue: String get() = col3Value
    val tpSlTitle: String get() = tpSlLabel
    /**
     * Mirrors only showTpSl; showTpSlCard is a separate flag, so button and card visibility can
     * differ.
     */
    val showTpSlButton: Boolean get() = showTpSl
}
