/*
 * Wraps a comparator and, only when it reports a tie, orders items by their network strings in
 * case-sensitive natural order.
 */
package com.quarenia.trade.modules.search

internal class FallbackComparator(private val comparator: Comparator<SearchMarketItemDetail>) :
    Comparator<SearchMarketItemDetail> {
    override fun compare(o1: SearchMarketItemDetail, o2: SearchMarketItemDetail): Int {
        return comparator.compare(o1, o2).takeIf { it != 0 } ?: o1.network.compareTo(o2.network)
    }

}
