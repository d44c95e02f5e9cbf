/*
 * Orders InvestSummary items by asset name in reverse, from Z to A.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.model.invest.InvestSummary

class AssetDescComparator : Comparator<InvestSummary> {

    override fun compare(a: InvestSummary, b: InvestSummary): Int {
        // The swapped arguments reverse the order that compareValues gives.
        return compareValues(b.asset, a.asset)
    }
}
