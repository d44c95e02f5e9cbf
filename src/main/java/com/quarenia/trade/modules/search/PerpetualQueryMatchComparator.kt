/*
 * Ranks market items by how early the query appears, ignoring case, in each item's network value.
 */
package com.quarenia.trade.modules.search

class PerpetualQueryMatchComparator(private val query: String) : Comparator<SearchMarketItem> {

    override fun compare(a: SearchMarketItem, b: SearchMarketItem): Int {
        fun matchIndex(symbol: String): Int {
            return symbol.indexOf(query, ignoreCase = true).let {
                // No match maps to Int.MAX_VALUE, placing it after every match.
                if (it == -1) Int.MAX_VALUE else it
            }
        }
        val aIndex = matchIndex(a.network)
        val bIndex = matchIndex(b.network)
        return compareValues(aIndex, bIndex)
    }
}
