/*
 * Refines a parent ordering by breaking its ties with each item's position in the view model's
 * favorite coins.
 */
package com.quarenia.trade.modules.search

class QuoteCurrencyOrderComparator(
    private val parent: Comparator<SearchMarketItem>,
    private val viewModel: SearchViewModel,
) : Comparator<SearchMarketItem> {
    override fun compare(a: SearchMarketItem, b: SearchMarketItem): Int {
        return parent.compare(a, b).let {
            if (it != 0) return@let it
            val favoriteCoins = getFavoriteCoinsOf(viewModel)
            // Lookup uses the uppercased symbol, so only uppercase list entries match.
            val aIndex = favoriteCoins.indexOf(a.symbol.uppercase()).let { i ->
                if (i != -1) i else Int.MAX_VALUE
            }
            val bIndex = favoriteCoins.indexOf(b.symbol.uppercase()).let { i ->
                if (i != -1) i else Int.MAX_VALUE
            }
            // Unlisted symbols rank Int.MAX_VALUE, so two unlisted items tie.
            return@let compareValues(aIndex, bIndex)
        }
    }
}
