/*
 * Holds everything a coin picker screen shows: recent, hot, held and full coin lists, the search
 * keyword with its results, and whether popular coins have loaded. A non-empty keyword switches
 * the checks from the full and held lists over to the search results.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

data class CoinSelectionUiState(
    val title: String = "",
    val historyCoins: List<CoinSelectionItem> = emptyList(),
    val hotCoins: List<CoinSelectionItem> = emptyList(),
    val heldCoins: List<HeldCoinItem> = emptyList(),
    val currencyUnit: String = "",
    val coins: List<CoinSelectionItem> = emptyList(),
    val popularCoinsLoaded: Boolean = false,
    val searchKeyword: String = "",
    val searchHeldResults: List<HeldCoinItem> = emptyList(),
    val searchResults: List<CoinSelectionItem> = emptyList()
) {
    /**
     * Even a keyword of only spaces counts as searching, since only emptiness is tested.
     */
    fun isSearching(): Boolean = searchKeyword.isNotEmpty()

    fun hasVisibleCoins(): Boolean = if (isSearching()) searchResults.isNotEmpty() else coins.isNotEmpty()

    fun hasHistoryCoins(): Boolean = historyCoins.isNotEmpty()

    fun hasHotCoins(): Boolean = hotCoins.isNotEmpty()

    fun hasHeldCoins(): Boolean = heldCoins.isNotEmpty() && !isSearching()

    fun isPopularCoinsNotLoaded(): Boolean = !popularCoinsLoaded

    fun hasCoins(): Boolean = coins.isNotEmpty() && !isSearching()

    fun hasSearchHeldResults(): Boolean = searchHeldResults.isNotEmpty() && isSearching()
}
