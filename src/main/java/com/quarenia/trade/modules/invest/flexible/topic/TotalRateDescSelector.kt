/*
 * Compares summaries by total rate, highest first, for use through Comparator(...).
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.utils.DecimalUtils

class TotalRateDescSelector : (InvestSummary, InvestSummary) -> Int {

    override fun invoke(a: InvestSummary, b: InvestSummary): Int {
        // Negating the result of DecimalUtils.compare reverses the ascending order given by
        // TotalRateSelector.
        return -DecimalUtils.compare(a.getTotalRate(), b.getTotalRate())
    }
}
