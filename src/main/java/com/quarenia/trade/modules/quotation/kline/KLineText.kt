/*
 * Gives the chart a value formatter that prints numbers in plain decimal, subscript form.
 */
package com.quarenia.trade.modules.quotation.kline

import com.quarenia.klinechart.base.ValueFormatter
import com.quarenia.trade.utils.DecimalUtils

object KLineText {

    /**
     * The value goes through its string into BigDecimal so there is no exponent: 1.0E-7 becomes
     * 0.00000010 before subscripting. A NaN or infinite value makes BigDecimal throw
     * NumberFormatException.
     */
    val textFormatter: ValueFormatter = ValueFormatter { d ->
        DecimalUtils.toSubscriptDecimal(java.math.BigDecimal(d.toString()).toPlainString())
    }
}
