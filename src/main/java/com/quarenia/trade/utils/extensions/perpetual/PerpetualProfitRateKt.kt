/*
 * Gives a closed position's return as a percent string: profitReal ÷ amountMaxMargin, then × 100
 * at scale 2. For example, 5 on 50 gives 0.1, then 10 with two decimals.
 */
package com.quarenia.trade.utils.extensions.perpetual

import com.quarenia.trade.model.perpetual.PerpetualHistoryPosition
import com.quarenia.trade.utils.DecimalUtils

fun getProfitRatePercent(position: PerpetualHistoryPosition): String {
    val profitRate = DecimalUtils.divide2(position.profitReal, position.amountMaxMargin)
        .toPlainString()
    val percent = DecimalUtils.multiplyWithScale(profitRate, "100", 2)
        .toPlainString()
    return percent
}
