package com.quarenia.trade.modules.quotation.kline.data

/**
 * Settings flags for current-position lines: the position line itself, its liquidation price and
 * its take-profit/stop-loss lines.
 */
data class DrawingTool(
    val display: Boolean,
    val liqPrice: Boolean,
    val profitLoss: Boolean,
)
