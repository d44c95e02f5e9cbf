/*
 * Orders items by where the query first appears in their network string, ignoring case. Items with
 * no match get Int.MAX_VALUE and sort last.
 */
package com.quarenia.trade.modules.search

internal class MatchPositionComparator(private val query: String) :
    Comparator<SearchMarketItemDetail> {
    override fun compare(o1: SearchMarketItemDetail, o2: SearchMarketItemDetail): Int {
        val index1 = o1.network.indexOf(query, 0, true).takeIf { it != -1 } ?: Int.MAX_VALUE
        val index2 = o2.network.indexOf(query, 0, true).takeIf { it != -1 } ?: Int.MAX_VALUE
        return index1.compareTo(index2)
    }
}
