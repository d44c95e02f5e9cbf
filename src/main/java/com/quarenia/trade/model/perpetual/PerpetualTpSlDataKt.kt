/*
 * A price counts as set only when it is non-empty and DecimalUtils.signum reports it nonzero. The
 * empty check runs first, so signum only sees non-empty text.
 */
@file:JvmName("PerpetualTpSlDataKt")

package com.quarenia.trade.model.perpetual

import com.quarenia.trade.utils.DecimalUtils

fun PerpetualTpSlData.hasSetStopLoss(): Boolean {
    return stopLossPrice.isNotEmpty() && DecimalUtils.signum(stopLossPrice) != 0
}

fun PerpetualTpSlData.hasSetTakeProfit(): Boolean {
    return takeProfitPrice.isNotEmpty() && DecimalUtils.signum(takeProfitPrice) != 0
}
