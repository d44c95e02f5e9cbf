/*
 * Sorts search market items with a wrapped comparator and breaks its ties by each item's
 * uppercased symbol position in the view model's quoteCurrencies list.
 */
package com.quarenia.trade.modules.search

internal class AssetOrderComparator(
    private val comparator: Comparator<SearchMarketItemDetail>,
    private val model: SearchViewModel
) : Comparator<SearchMarketItemDetail> {
    override fun compare(o1: SearchMarketItemDetail, o2: SearchMarketItemDetail): Int {
        // A symbol missing from quoteCurrencies counts as Int.MAX_VALUE, so listed symbols sort
        // before unlisted ones.
        return comparator.compare(o1, o2).takeIf { it != 0 }
            ?: (model.quoteCurrencies.indexOf(o1.symbol.uppercase())
                .takeIf { it != -1 }
                ?: Int.MAX_VALUE).compareTo(
                model.quoteCurrencies.indexOf(o2.symbol.uppercase())
                    .takeIf { it != -1 } ?: Int.MAX_VALUE)
    }

}
