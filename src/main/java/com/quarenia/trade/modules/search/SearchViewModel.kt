/*
 * Drives a search screen. At start it loads hot coins, hot and RWA on-chain tokens, a limited-time
 * activity and a list of app functions. It then watches the trimmed search text, and for each new
 * non-empty query it starts parallel searches over spot and perpetual markets, on-chain tokens,
 * investments, content and functions. Each query gets a round number from latestSearchId, and a
 * search writes its Compose state only if its round is still the latest, so results of older
 * queries are dropped. EventBus price and collection events refresh the titles and favourite flags
 * of items already shown, and search keywords are kept in KvStore as a JSON string list, newest
 * first.
 */
package com.quarenia.trade.modules.search

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.quotation.UpdateCoinCollectionListEvent
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.CoinCollectionBody
import com.quarenia.trade.model.search.SearchContentResult
import com.quarenia.trade.model.search.SearchFunctionItem
import com.quarenia.trade.model.search.SearchInvestment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchViewModel : BaseEventViewModel() {
    val searchStatus = SearchInputState()
    val searchHistory = SearchState()
    /**
     * Emits true before and false after each add or remove request for a coin collection; the flow
     * has no replay, so a value emitted while nothing collects is lost.
     */
    private var _loading = MutableSharedFlow<Boolean>()
    val loading: SharedFlow<Boolean> = _loading

    /**
     * Counted by isEmptyState and hasAnyResults; clearAllResults resets it to null.
     */
    var selectedPair by mutableStateOf<Pair<String, String>?>(null)

    /**
     * Compose recomputes this whenever any snapshot state it reads changes, so it turns false as
     * soon as the field expands, a pair is selected or any one result list becomes non-empty.
     */
    val isEmptyState by derivedStateOf {
        !searchStatus.isExpanded
                && selectedPair == null
                && spotItems.isEmpty()
                && perpetualItems.isEmpty()
                && onChainItems.isEmpty()
                && investments.isEmpty()
                && contentResults.isEmpty()
                && functionItems.isEmpty()
    }

    var onChainItems by mutableStateOf<List<OnChainSearchResultItem>>(emptyList())
    /**
     * Null until fetchHotOnChainTokens finishes; searchOnChainLocal treats null as no tokens, so a
     * query typed before then finds no hot tokens locally.
     */
    private var onChainTokens: List<OnChainToken>? = null
    var spotItems by mutableStateOf<List<SearchMarketItemDetail>>(emptyList())
    var perpetualItems by mutableStateOf<List<SearchMarketItem>>(emptyList())
    /**
     * Holds only tokens that carry RWA data and sit on supported chains; these are also matched by
     * project code and full name.
     */
    private var onChainRwaTokens = emptyList<OnChainToken>()
    var investments by mutableStateOf<List<SearchInvestment>>(emptyList())
    var contentResults by mutableStateOf<Map<String, SearchContentResult>>(emptyMap())
    /**
     * Full function list, fetched once; functionItems is the filtered view for the current query
     * and stays empty if the fetch failed.
     */
    private var allFunctions = emptyList<SearchFunctionItem>()
    var functionItems by mutableStateOf<List<SearchFunctionItem>>(emptyList())

    /**
     * Round counter for searches: it rises by one for each non-empty query, and every search
     * compares against it before writing, so only the newest round's results reach the state.
     */
    var latestSearchId = 0L

    private val _jumpPage = MutableSharedFlow<String>()
    val jumpPage: SharedFlow<String> = _jumpPage
    /**
     * The order matters: market results are ranked by quote, USDT first, then USDC, then BTC.
     */
    val quoteCurrencies = listOf("USDT", "USDC", "BTC")
    /**
     * Gives the first sort key for perpetual results in searchPerpetual.
     */
    internal val favoriteCoins = PerpetualMarketUtils.forwardContractTradingArea()

    init {
        // Registration lets the @Subscribe handlers below receive price and collection events;
        // onCleared unregisters it.
        EventBus.getDefault().register(this)
        searchHistory.keywords = loadSearchHistory()
        viewModelScope.launch {
            // The three fetches run in order inside one try, so a ResponseException from one skips
            // those after it; for example, a hot coin failure leaves the on-chain tokens and the
            // activity unloaded.
            try {
                fetchHotCoins()
                fetchHotOnChainTokens()
                fetchLimitedTimeActivity()
            } catch (e: ResponseException) {
                emitErrorMessage(e.responseError.message)
            }
        }
        // Kept in its own coroutine so that a failure in the startup fetches above does not stop
        // the function list from loading.
        viewModelScope.launch {
            fetchSearchFunctions()
        }
        viewModelScope.launch {
            // snapshotFlow emits only when the trimmed text changes, so going from "btc" to "btc "
            // starts no new round.
            snapshotFlow { searchStatus.textFieldValue.text.trim() }
                .collectLatest { query ->
                    if (query.isEmpty()) {
                        // An empty query resets every result and flag without raising
                        // latestSearchId.
                        clearAllResults()
                        return@collectLatest
                    }
                    // The round number is taken before launching, which ties all four searches to
                    // this query.
                    latestSearchId += 1
                    val searchId = latestSearchId
                    // These flags are reset at the start of a round and set back to true in the
                    // finally blocks of searchInvestment (isEditing), searchContent (isSelected)
                    // and searchOnChainRemote (isClearVisible), so each one marks that its search
                    // has finished for the latest round.
                    searchStatus.isEditing = false
                    searchStatus.isSelected = false
                    searchStatus.isClearVisible = false
                    searchStatus.query = query
                    // These launches belong to the outer collector coroutine, not to the
                    // collectLatest block, so a newer query does not cancel them; the searchId
                    // check inside each search is what discards their late results.
                    launch { searchAsset(query, searchId) }
                    launch { searchInvestment(query, searchId) }
                    launch { searchContent(query, searchId) }
                    launch { searchFunction(query, searchId) }
                }
        }
    }

    /**
     * True when a pair is selected or any market, on-chain or content result exists; unlike
     * isEmptyState, it does not count investments or function items.
     */
    internal fun hasAnyResults(): Boolean =
        selectedPair != null
                || spotItems.isNotEmpty()
                || perpetualItems.isNotEmpty()
                || onChainItems.isNotEmpty()
                || contentResults.isNotEmpty()

    /**
     * Resets the search field flags and every result list in one step; it is called when the query
     * is empty.
     */
    internal fun clearAllResults() {
        searchStatus.isExpanded = false
        searchStatus.isFocused = false
        searchStatus.isClearVisible = false
        searchStatus.isEditing = false
        searchStatus.isSelected = false
        searchStatus.query = ""
        selectedPair = null
        spotItems = emptyList()
        perpetualItems = emptyList()
        onChainItems = emptyList()
        investments = emptyList()
        contentResults = emptyMap()
        functionItems = emptyList()
    }

    private suspend fun fetchHotCoins() {
        val hotSearchCoins =
            HttpRequestUtils.getApiService().fetchHotSearchCoin().executeSuspend().take(12)
        // Collections are fetched only when demo trading is enabled; otherwise no hot coin is
        // marked selected.
        val coinCollections = if (UserSession.isDemoTradingEnabled()) {
            HttpRequestUtils.getApiService().fetchCoinCollection().executeSuspend().assets
                .map { it.asset }
        } else {
            emptyList()
        }

        // Each hot coin's USD price is converted to the user's currency unit and formatted, and
        // its change rate becomes a percent rounded down to two places.
        searchHistory.items = hotSearchCoins.map {
            SearchState.SearchItem(
                name = it.asset,
                rankNumber = it.rank.toInt(),
                priceText = DecimalUtils.formatAssetDisplay(
                    ExchangeRateUtils.calcFiatAmount(
                        it.priceUsd,
                        UserSession.getCurrencyUnit()
                    )
                ).stripSpaces(),
                rateText = it.changeRate.toPercent().roundDown(2),
                isSelected = coinCollections.contains(it.asset)
            )
        }
    }

    private suspend fun fetchHotOnChainTokens() {
        val token = HttpRequestUtils.getApiService().fetchOnChainHotTokens().executeSuspend()
        // Only tokens on chains that OnChainUtils supports are kept, both here and in the RWA list
        // below.
        onChainTokens = token.filter {
            OnChainUtils.isSupportedChain(it.chain)
        }
        val rwaTokens = HttpRequestUtils.getApiService().fetchOnChainRwaTokens().executeSuspend()
        onChainRwaTokens = rwaTokens.filter {
            it.rwa != null && OnChainUtils.isSupportedChain(it.chain)
        }
    }

    private suspend fun fetchLimitedTimeActivity() {
        searchHistory.limitedTimeActivity =
            HttpRequestUtils.getApiService().fetchSearchLimitedTimeActivity().executeSuspend()
    }

    private suspend fun fetchSearchFunctions() {
        // A failure leaves allFunctions empty, so searchFunction then finds nothing, and the error
        // is not shown.
        try {
            allFunctions = HttpRequestUtils.getApiService().fetchSearchFunctions().executeSuspend()
        } catch (_: ResponseException) {}
    }

    private fun loadSearchHistory(): MutableList<String> {
        // Falls back to an empty JSON array when nothing is stored under the key that
        // addSearchRecord and clearSearchHistory write.
        val json = KvStore.getString("quotation_search_record", "[]")
        return GsonHolder.gson.fromJson(json, object : TypeToken<MutableList<String>>() {}.type)
    }

    private suspend fun searchFunction(
        searchText: String,
        searchId: Long,
    ) {
        // Filtering runs off the main thread, and the code switches back to Main to compare the
        // round and write state.
        withContext(Dispatchers.Default) {
            // A function matches when its name contains the query, ignoring case. Matches are
            // ranked by where the match starts, then by name, and three are kept; for "er",
            // "Convert" (match at 4) comes before "Transfer" (match at 6).
            val filtered = allFunctions
                .filter { it.name.contains(searchText, ignoreCase = true) }
                .map { func ->
                    Pair(
                        first = func,
                        second = func.name.indexOf(searchText, 0, ignoreCase = true)
                    )
                }
                .sortedWith(compareBy({ it.second }, { it.first.name }))
                .take(3)
                .map { it.first }
            withContext(Dispatchers.Main) {
                if (searchId == latestSearchId) {
                    functionItems = filtered
                }
            }
        }
    }

    private suspend fun searchInvestment(
        query: String,
        searchId: Long,
    ) {
        // Runs in viewModelScope on the main dispatcher, so the round check and the state write
        // happen there.
        try {
            val results =
                HttpRequestUtils.getApiService().fetchSearchInvestment(query).executeSuspend().results
            if (searchId == latestSearchId) {
                investments = results
            }
        } catch (e: ResponseException) {
            // Errors are shown only for the latest round, so a failing stale request stays silent.
            if (searchId == latestSearchId) {
                emitErrorMessage(e.responseError.message)
            }
        } finally {
            if (searchId == latestSearchId) {
                searchStatus.isEditing = true
            }
        }
    }

    private suspend fun searchContent(
        query: String,
        searchId: Long,
    ) {
        try {
            val results = HttpRequestUtils.getApiService()
                .fetchSearchContentResultList(query, null, null, 30)
                .executeSuspend().results
                .filter { it.totalCount > 0 }
            if (searchId == latestSearchId) {
                contentResults = results.associateBy { it.code }
            }
        } catch (e: ResponseException) {
            if (searchId == latestSearchId) {
                emitErrorMessage(e.responseError.message)
            }
        } finally {
            if (searchId == latestSearchId) {
                searchStatus.isSelected = true
            }
        }
    }

    private suspend fun searchAsset(
        query: String,
        searchId: Long,
    ) {
        // withContext returns only after all four child searches finish, so searchAsset completes
        // when the slowest of them does.
        withContext(Dispatchers.Default) {
            launch { searchPerpetual(query, searchId) }
            launch { searchSpotItems(query, this@SearchViewModel, searchId) }
            // The local and remote on-chain searches both assign onChainItems, so for the latest
            // round the list shown comes from whichever finishes last.
            launch { searchOnChainLocal(query, searchId) }
            launch { searchOnChainRemote(query, searchId) }
        }
    }

    private suspend fun searchSpot(
        query: String,
        searchId: Long,
    ) {
        withContext(Dispatchers.Default) {
            val matched = runCatching {
                MarketConfigUtils.getMarketNameList()
                    .filter { market: String ->
                        quoteCurrencies
                            .any { quote -> market.endsWith(quote, ignoreCase = true) }
                                && market.contains(query, ignoreCase = true)
                    }
                    .sorted()
            }.getOrElse { emptyList() }
            val mapped = matched
                .sortedBy { market: String ->
                    quoteCurrencies.indexOfFirst {
                        market.endsWith(it, ignoreCase = true)
                    }
                }
                .mapIndexed { index, market ->
                    SearchMarketItemDetail(
                        symbol = market,
                        id = index,
                        name = market,
                        network = market,
                        precision = MarketConfigUtils.getMarketInfo(market)?.buyAssetTypePlaces,
                        title = "--",
                        subtitle = "--"
                    )
                }
            withContext(Dispatchers.Main) {
                if (searchId == latestSearchId) {
                    spotItems = mapped
                }
            }
        }
    }

    private suspend fun searchPerpetual(
        query: String,
        searchId: Long,
    ) {
        withContext(Dispatchers.Default) {
            // A failure while reading the market names yields no perpetual matches instead of an
            // exception.
            val matched = runCatching {
                PerpetualMarketUtils.onlineMarketNames()
                    .filter { it.contains(query, ignoreCase = true) }
            }.getOrElse { emptyList() }

            withContext(Dispatchers.Main) {
                if (searchId == latestSearchId) {
                    // Sorting and mapping run on Main and only for the latest round. Tickers are
                    // ordered by their position in favoriteCoins, then by quote order in
                    // quoteCurrencies, then alphabetically, and sortOrder records the resulting
                    // position.
                    val sorted = matched
                        .sortedWith(
                            comparator = compareBy<String>(
                                { ticker -> favoriteCoins.indexOf(ticker) },
                                { ticker ->
                                    quoteCurrencies.indexOfFirst {
                                        ticker.endsWith(it, ignoreCase = true)
                                    }
                                },
                                { it }
                            )
                        )
                        .mapIndexed { index, it ->
                            SearchMarketItem(
                                symbol = it,
                                // id is the price precision that onPerpetualStateUpdate rounds to.
                                id = PerpetualMarketUtils.moneyPrecision(PerpetualMarketUtils.onlineMarketByName(it)),
                                name = it,
                                sortOrder = index,
                                network = it,
                                title = "--",
                                subtitle = "--"
                            )
                        }
                    perpetualItems = sorted
                }
            }
        }
    }

    private suspend fun searchOnChainLocal(
        searchText: String,
        searchId: Long,
    ) {
        withContext(Dispatchers.Default) {
            // A token matches on symbol or name, or on contract address only when the query has at
            // least six characters, because && binds tighter than ||; "0x12ab" can match a
            // contract, "0x12" cannot.
            val normalMatches = onChainTokens
                ?.filter { token ->
                    token.symbol.contains(searchText, ignoreCase = true)
                            || token.name.contains(searchText, ignoreCase = true)
                            || searchText.length >= 6
                            && token.contract.contains(searchText, ignoreCase = true)
                }
                ?: emptyList()

            val rwaMatches = onChainRwaTokens.filter { token ->
                token.symbol.contains(searchText, ignoreCase = true)
                        || token.name.contains(searchText, ignoreCase = true)
                        || token.rwa?.projectCode?.contains(searchText, ignoreCase = true) == true
                        || token.rwa?.projectFullName?.contains(searchText, ignoreCase = true) == true
                        || searchText.length >= 6
                        && token.contract.contains(searchText, ignoreCase = true)
            }

            // A token found in both lists keeps its hot-token entry, because distinctBy keeps the
            // first occurrence; results are then sorted by symbol.
            val mapped = (normalMatches + rwaMatches)
                .distinctBy { it.tokenId }
                .sortedBy { it.symbol }
                .map {
                    OnChainSearchResultItem.OnChainSearchResultItemFactory.fromToken(it)
                }

            withContext(Dispatchers.Main) {
                if (searchId == latestSearchId) {
                    onChainItems = mapped
                }
            }
        }
    }

    private suspend fun searchOnChainRemote(
        query: String,
        searchId: Long,
    ) {
        // The request runs on Main, and the result is mapped and then filtered by supported chain.
        // A ResponseException leaves the list as it was.
        withContext(Dispatchers.Main) {
            try {
                val tokens = HttpRequestUtils.getApiService()
                    .fetchOnChainSearchTokens(query)
                    .executeSuspend()
                if (searchId == latestSearchId) {
                    onChainItems = tokens
                        .map {
                            OnChainSearchResultItem.OnChainSearchResultItemFactory
                                .fromSearchToken(it)
                        }
                        .filter {
                            OnChainUtils.isSupportedChain(it.chain)
                        }
                }
            } catch (_: ResponseException) {
            } finally {
                if (searchId == latestSearchId) {
                    searchStatus.isClearVisible = true
                }
            }
        }
    }

    /**
     * Keeps at most ten keywords, newest first, with no duplicates.
     */
    fun addSearchRecord(name: String) {
        if (searchHistory.keywords.contains(name)) {
            // If the name is already first, nothing changes and nothing is written.
            if (searchHistory.keywords.firstOrNull() == name) return
            searchHistory.keywords = searchHistory.keywords.toMutableList().also {
                it.remove(name)
                it.add(0, name)
            }
        } else if (searchHistory.keywords.size >= 10) {
            searchHistory.keywords = searchHistory.keywords.take(9).toMutableList().also {
                it.add(0, name)
            }
        } else {
            searchHistory.keywords = searchHistory.keywords.toMutableList().also {
                it.add(0, name)
            }
        }
        // Saved under the key that loadSearchHistory reads.
        KvStore.putString(
            "quotation_search_record",
            GsonHolder.gson.toJson(searchHistory.keywords),
        )
    }

    /**
     * Emits from a coroutine because emit suspends; if no collector is active, the code is
     * dropped.
     */
    fun jumpToPage(code: String) {
        viewModelScope.launch {
            _jumpPage.emit(code)
        }
    }

    /**
     * Chooses remove or add from the item's current flag; the flag flips only after the server
     * call succeeds.
     */
    fun toggleCoinCollection(item: SearchState.SearchItem) {
        if (item.isSelected) {
            removeCoinCollection(item)
        } else {
            addCoinCollection(item)
        }
    }

    private fun removeCoinCollection(hotCoin: SearchState.SearchItem) {
        viewModelScope.launch {
            _loading.emit(true)
            try {
                HttpRequestUtils.getApiService().deleteCoinCollection(hotCoin.name).executeSuspend()
                showMessage(StringResources.getString(R.string.remove_collection_success))
                hotCoin.isSelected = false
                // Notifies other subscribers; onCoinCollectionListUpdate skips events that have
                // isFromSearch set.
                EventBus.getDefault().post(UpdateCoinCollectionListEvent(true))
            }
            catch (e: ResponseException) {
                emitErrorMessage(e.responseError.message)
            }
            finally {
                _loading.emit(false)
            }
        }
    }

    private fun addCoinCollection(hotCoin: SearchState.SearchItem) {
        viewModelScope.launch {
            _loading.emit(true)
            try {
                val body = CoinCollectionBody(listOf(hotCoin.name))
                HttpRequestUtils.getApiService().addCoinCollection(body).executeSuspend()
                showMessage(StringResources.getString(R.string.add_collection_success))
                hotCoin.isSelected = true
                EventBus.getDefault().post(UpdateCoinCollectionListEvent(true))
            }
            catch (e: ResponseException) {
                emitErrorMessage(e.responseError.message)
            }
            finally {
                _loading.emit(false)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualStateUpdate(event: PerpetualStateUpdateEvent) {
        // Each perpetual item's title becomes the cached last price, rounded down to item.id
        // places with trailing zeros stripped, and its subtitle becomes the change; with no cached
        // state, both become null. The lookup uses network, which searchPerpetual set to the
        // ticker.
        perpetualItems.forEach { item ->
            val state = TradeDataCache.getInstance().getPerpetualState(item.network)
            item.title = state?.last
                ?.roundDown(item.id)
                ?.stripTrailingZeros()
            item.subtitle = state?.change
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoinCollectionListUpdate(event: UpdateCoinCollectionListEvent) {
        // Refetches only when the change came from elsewhere, demo trading is on (the only case
        // where fetchHotCoins sets collection flags) and the hot list is loaded.
        if (!event.isFromSearch && UserSession.isDemoTradingEnabled()
            && searchHistory.items.isNotEmpty()
        ) {
            viewModelScope.launch {
                try {
                    val collections =
                        HttpRequestUtils.getApiService()
                            .fetchCoinCollection()
                            .executeSuspend()
                            .assets
                            .map { it.asset }
                    // Every hot coin's flag is reset from the server list, so removals made
                    // elsewhere also clear it.
                    searchHistory.items.forEach { item ->
                        item.isSelected = item.name in collections
                    }
                } catch (e: ResponseException) {
                    emitErrorMessage(e.responseError.message)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        // Works like onPerpetualStateUpdate but reads spot state through getState, keyed by
        // item.network, and rounds to item.id places.
        spotItems.forEach { item ->
            val state = TradeDataCache.getInstance().getState(item.network)
            item.title = state?.last
                ?.roundDown(item.id)
                ?.stripTrailingZeros()
            item.subtitle = state?.change
        }
    }

    // Entry points for the search round tasks (SearchSpotTask and its siblings): each runs the
    // matching search of this view model for one round id.
    internal suspend fun searchAssetOf(query: String, searchId: Long) = searchAsset(query, searchId)

    /**
     * Passes the view model itself, as the launch in searchAsset does.
     */
    internal suspend fun searchSpotOf(query: String, searchId: Long) = searchSpotItems(query, this, searchId)

    internal suspend fun searchPerpetualOf(query: String, searchId: Long) = searchPerpetual(query, searchId)

    internal suspend fun searchFunctionOf(query: String, searchId: Long) = searchFunction(query, searchId)

    internal suspend fun searchInvestmentOf(query: String, searchId: Long) = searchInvestment(query, searchId)

    internal suspend fun searchContentOf(query: String, searchId: Long) = searchContent(query, searchId)

    internal suspend fun searchOnChainLocalOf(query: String, searchId: Long) = searchOnChainLocal(query, searchId)

    internal suspend fun searchOnChainRemoteOf(query: String, searchId: Long) = searchOnChainRemote(query, searchId)

    fun clearSearchHistory() {
        // Writes the same empty JSON array that loadSearchHistory falls back to.
        searchHistory.keywords = emptyList()
        KvStore.putString("quotation_search_record", "[]")
    }

    companion object
}
