/*
 * Breaks ties of the parent ordering by comparing network values as plain case-sensitive strings.
 */
package com.quarenia.trade.modules.search

class ThenBySymbolComparator(
    private val parent: Comparator<SearchMarketItem>,
) : Comparator<SearchMarketItem> {
    override fun compare(a: SearchMarketItem, b: SearchMarketItem): Int {
        return parent.compare(a, b).let { if (it != 0) return@let it else compareValues(a.network, b.network) }
    }
}
