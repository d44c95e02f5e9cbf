/*
 * Exposes 20 through pxFromDpInt, computed once, as the shared scrollThreshold.
 */
package com.quarenia.trade.modules.exchange.onchain

import com.quarenia.uicommon.extension.pxFromDpInt

private val scrollThresholdPx = 20.pxFromDpInt

val scrollThreshold: Int
    get() = scrollThresholdPx
