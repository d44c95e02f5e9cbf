/*
 * Data class holding an optional no-argument callback, null by default; equality compares the
 * function object.
 */
package com.quarenia.trade.event.perpetualdemotrading

data class DemoTradingShowFunctionGuideEvent(val callback: (() -> Unit)? = null)
