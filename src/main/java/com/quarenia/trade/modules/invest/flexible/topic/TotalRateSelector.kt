/*
 * Compares summaries by total rate, lowest first, for use through Comparator(...).
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.utils.DecimalUtils

class TotalRateSelector : (InvestSummary, InvestSummary) -> Int {

    override fun invoke(a: InvestSummary, b: InvestSummary): Int {
        // The order comes from DecimalUtils.compare applied to the getTotalRate values.
        return DecimalUtils.compare(a.getTotalRate(), b.getTotalRate())
    }
}
