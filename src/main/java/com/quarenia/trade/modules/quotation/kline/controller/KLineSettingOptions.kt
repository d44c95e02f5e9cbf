/*
 * Flags that decide which K-line settings a screen applies and lets the user adjust.
 */
package com.quarenia.trade.modules.quotation.kline.controller

/**
 * adjustableChartHeight has no default, so every caller must pass it; every other flag has a
 * default.
 */
data class KLineSettingOptions(
    val adjustableChartHeight: Boolean,
    val adjustableCoordinate: Boolean = true,
    val adjustableCrossAbstract: Boolean = true,
    val showOrderDisplay: Boolean = true,
    val adjustableCandleType: Boolean = true,
    val adjustableWindowTransparent: Boolean = true,
    val adjustableOrderDisplay: Boolean = true,
    val showCurrentOrder: Boolean = false,
    val showCurrentPosition: Boolean = false
)
