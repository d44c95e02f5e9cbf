/*
 * Builds and holds the state for a coin-picker screen that lists assets, held balances, popular
 * coins and recent searches, and filters them by a search keyword. initialize runs the whole load
 * once: refreshCoinList fills allCoins and sortedCoins first, and the balance, history and
 * popular-coin steps all read sortedCoins, so that order has to stay. Every change goes into a
 * single state flow through copy. Recent searches are kept as a JSON string array in KvStore under
 * a key built from the transfer type and user id. Transfer type 1 also loads held balances and
 * asks for the withdrawal popular list, while any other type asks for the deposit list.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.WhitelistCache
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CoinSelectionViewModel : ViewModel() {

    /**
     * Single source of screen state; every method changes it through update and copy, so fields it
     * does not name keep their values.
     */
    private val uiState = MutableStateFlow(CoinSelectionUiState())

    val uiStateFlow = uiState.asStateFlow()

    /**
     * Value 1 turns on held-balance loading and the withdrawal popular list; value 0 puts popular
     * rank first in the sort.
     */
    private var transferType: Int = 0
    private var searchRecordKey: String = ""
    private var initialized = false

    private var allCoins: List<CoinSelectionItem> = emptyList()
    private var sortedCoins: List<CoinSelectionItem> = emptyList()

    /**
     * Later calls are ignored even with a different type, so the type is fixed by the first call.
     */
    fun initialize(transferType: Int) {
        if (initialized) {
            return
        }
        initialized = true
        this.transferType = transferType
        // The type and user id are joined so each flow and each user keeps separate history.
        searchRecordKey = "coin_search_record$transferType${UserSession.getUserId()}"

        refreshCoinList()

        if (transferType == 1) {
            loadBalanceCoins()
        }

        updateRecentCoins()
        fetchPopularCoins()
    }

    /**
     * Before initialize the record key is still empty, so this does nothing until then.
     */
    fun refreshRecentSearches() {
        if (initialized) updateRecentCoins()
    }

    /**
     * Moves the symbol to the front and caps the list at five, e.g. [BTC, ETH] plus ETH gives
     * [ETH, BTC]; it stores only, and refreshRecentSearches puts it into the state.
     */
    fun addRecentSearch(symbol: String) {
        val list = loadRecentSearches().toMutableList()
        list.remove(symbol)
        list.add(0, symbol)
        if (list.size > 5) list.subList(5, list.size).clear()
        KvStore.putString2(searchRecordKey, GsonHolder.gson.toJson(list))
    }

    fun clearRecentSearches() {
        // An empty JSON array, which loadRecentSearches reads back as an empty list.
        KvStore.putString2(searchRecordKey, "[]")
        uiState.update { it.copy(historyCoins = emptyList()) }
    }

    fun filterCoins(query: String) {
        val keyword = query.uppercase()
        if (keyword.isEmpty()) {
            uiState.update { it.copy(searchKeyword = "", searchHeldResults = emptyList(), searchResults = emptyList()) }
            return
        }

        // Held coins match on asset or name, and their assets are then skipped in the general list
        // so no coin shows twice.
        val currentHeld = uiState.value.heldCoins
        val heldAssetSet = currentHeld.map { it.asset }.toSet()
        val heldResults = currentHeld.filter {
            it.asset.uppercase().contains(keyword) || it.name.uppercase().contains(keyword)
        }

        val startsWith = mutableListOf<CoinSelectionItem>()
        val symbolContains = mutableListOf<CoinSelectionItem>()
        val nameContains = mutableListOf<CoinSelectionItem>()

        // Each coin goes into the first tier it matches: symbol prefix, then symbol substring,
        // then name substring. For "US", USDT is a prefix match and a symbol like BUSD a substring
        // match; inside a tier, coins keep allCoins order, not sortedCoins order.
        for (coin in allCoins) {
            if (coin.symbol in heldAssetSet) continue
            val upperSymbol = coin.symbol.uppercase()
            when {
                upperSymbol.startsWith(keyword) -> startsWith.add(coin)
                upperSymbol.contains(keyword) -> symbolContains.add(coin)
                coin.name.uppercase().contains(keyword) -> nameContains.add(coin)
            }
        }

        val searchResults = startsWith + symbolContains + nameContains

        uiState.update { it.copy(searchKeyword = keyword, searchHeldResults = heldResults, searchResults = searchResults) }
    }

    private fun refreshCoinList() {
        AssetMaintenanceCache.getMaintainList()
        val whitelist = WhitelistCache.getWhitelist() ?: emptySet()
        val assets = WalletConfigManager.getAssets() ?: emptyList()
        // Whitelisted codes are dropped, then empty symbols, then later duplicates, keeping the
        // first entry for each symbol.
        allCoins = assets.asSequence()
            .filterNot { it.code in whitelist }
            .map { bean ->
                // Only maintenance entries carrying a tag are shown
                val maintenance = AssetMaintenanceCache.getMaintenanceItem(bean.code, "DEPOSIT_WITHDRAWAL")
                    ?.takeIf { it.tag.isNotEmpty() }
                // Null fields become empty strings, and an empty code is removed by the next
                // filter.
                CoinSelectionItem(bean.code ?: "", bean.name ?: "", bean.thumbnailLogo ?: "", maintenance)
            }
            .filter { it.symbol.isNotEmpty() }
            .distinctBy { it.symbol }
            .toList()

        // Keys are popular rank, then sort group, then uppercased symbol, e.g. BTC (rank 3) comes
        // before DOGE (unlisted, rank 5) whatever their groups.
        sortedCoins = if (transferType == 0) {
            allCoins.sortedWith(
                compareBy<CoinSelectionItem> { popularRank(it.symbol) }
                    .thenBy { it.getSortGroupForCoin() }
                    .thenBy { it.symbol.uppercase() }
            )
        } else {
            allCoins.sortedWith(
                compareBy<CoinSelectionItem> { it.getSortGroupForCoin() }
                    .thenBy { it.symbol.uppercase() }
            )
        }

        // The full list goes in here; loadBalanceCoins then removes held assets from it.
        uiState.update { it.copy(coins = sortedCoins) }
    }

    private fun loadBalanceCoins() {
        // Without an asset map for "0" the method returns and the state keeps every coin in the
        // main list.
        val assets = TradeDataCache.getInstance().getAssets("0") ?: return
        val whitelist = WhitelistCache.getWhitelist() ?: emptySet()
        val currencyUnit = UserSession.getCurrencyUnit()
        val coinMap = sortedCoins.associateBy { it.symbol }
        // Total is available plus frozen, with null read as "0"; zero or negative totals,
        // whitelisted assets and assets missing from the coin list are skipped.
        val heldCoins = assets.entries.asSequence().mapNotNull { (asset, balance) ->
            val available = balance.available ?: "0"
            val frozen = balance.frozen ?: "0"
            val totalBalance = add2(available, frozen)
            if (DecimalUtils.signum(totalBalance) <= 0 || asset in whitelist) return@mapNotNull null
            val coin = coinMap[asset] ?: return@mapNotNull null

            val exchangeRate = ExchangeRateUtils.getExchangeRate(asset, currencyUnit)
            // The valuation drives the sort and the fiat text.
            val valuation = multiply3(totalBalance, exchangeRate)

            HeldCoinItem(
                asset = asset,
                name = coin.name,
                thumbnailLogo = coin.iconUrl,
                maintenance = coin.maintenance,
                balanceAmount = (roundDown(totalBalance, 8)).stripTrailingZeros(),
                fiatAmount = DecimalUtils.formatAsset(valuation)
            ) to valuation
        }.sortedWith { first, second -> DecimalUtils.compare(second.second, first.second) }
            .map { it.first }.toList()

        val heldAssetSet = heldCoins.map { it.asset }.toSet()

        // Held assets leave the main list so they appear only in the held section.
        uiState.update { it.copy(heldCoins = heldCoins, currencyUnit = currencyUnit, coins = sortedCoins.filter { it.symbol !in heldAssetSet }) }
    }

    private fun popularRank(symbol: String): Int {
        // Unlisted symbols get the list size, placing them after every listed one, e.g. CET 0, BTC
        // 3, DOGE 5.
        val idx = popularCoins.indexOf(symbol)
        return if (idx >= 0) idx else popularCoins.size
    }

    private fun fetchPopularCoins() {
        val popularType = if (transferType == 1) "withdrawal" else "deposit"
        viewModelScope.launch {
            // A failed request becomes an empty list, so popularCoinsLoaded is still set to true.
            val symbols = runCatching {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchDepositWithdrawPopularCoin(popularType))
                    ?: emptyList()
            }.getOrDefault(emptyList())
            val whitelist = WhitelistCache.getWhitelist() ?: emptySet()
            val hotCoinSymbols = symbols
                .filter { it !in whitelist }
                .take(5)
                .map { symbol -> sortedCoins.find { it.symbol == symbol } ?: CoinSelectionItem(symbol, symbol) }
            uiState.update { it.copy(hotCoins = hotCoinSymbols, popularCoinsLoaded = true) }
        }
    }

    private fun updateRecentCoins() {
        // Stored symbols no longer in sortedCoins are dropped, so fewer than five may show.
        val coins = loadRecentSearches().take(5).mapNotNull { symbol -> sortedCoins.find { it.symbol == symbol } }
        uiState.update { it.copy(historyCoins = coins) }
    }

    private fun loadRecentSearches(): List<String> {
        val json = KvStore.getString2(searchRecordKey, "[]")
        // Malformed stored JSON gives an empty history instead of an exception.
        return runCatching {
            GsonHolder.gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        }.getOrDefault(emptyList())
    }
}
