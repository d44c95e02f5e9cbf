/*
 * Orders InvestSummary items by asset name, A to Z, for the unpinned tail.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.model.invest.InvestSummary

class RemainingAssetComparator : Comparator<InvestSummary> {

    override fun compare(a: InvestSummary, b: InvestSummary): Int {
        // A null asset sorts before any non-null one.
        return compareValues(a.asset, b.asset)
    }
}
