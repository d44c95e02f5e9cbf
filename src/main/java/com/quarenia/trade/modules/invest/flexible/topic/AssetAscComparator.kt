/*
 * Orders InvestSummary items by asset name, from A to Z.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.model.invest.InvestSummary

class AssetAscComparator : Comparator<InvestSummary> {

    override fun compare(a: InvestSummary, b: InvestSummary): Int {
        // compareValues puts a null asset before any non-null one.
        return compareValues(a.asset, b.asset)
    }
}
