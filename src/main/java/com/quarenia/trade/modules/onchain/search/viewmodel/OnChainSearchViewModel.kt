/*
 * Backs an on-chain token search screen. A polling loop started by startTimer fetches hot and RWA
 * tokens every 30 seconds, keeps only tokens on supported chains, and caches them in
 * supportedTokens, tokensByChain and rwaTokens. Each refresh, favorites change or search-text
 * change rebuilds the per-chain hot lists, the RWA list and the search results on
 * Dispatchers.Default and publishes them to LiveData on the main thread. Search text is matched
 * locally against the caches, or sent to the server when it is a valid address. The hot-list sort
 * choice is stored in KvStore as JSON.
 */
package com.quarenia.trade.modules.onchain.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.onchain.OnChainToken
import com.quarenia.trade.model.quotation.QuotationCoinSortInfo
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.OnChainFavorites
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.extensions.updateValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnChainSearchViewModel : BaseEventViewModel() {

    /**
     * Read by the polling loop: selectedState becomes 1 only when this id matches the tokenId of a
     * cached RWA token.
     */
    var selectedTokenId: Long? = null
    var lastSearchText: String? = null

    /**
     * Must be assigned before notifyTokenSelected runs, or reading this lateinit property throws
     * UninitializedPropertyAccessException.
     */
    lateinit var selectCallback: (Long) -> Unit

    /**
     * The four per-chain lists are written only by sortByGroups and handed out through
     * getGroupLiveData.
     */
    private val ethGroupLiveData = MutableLiveData<List<OnChainSearchItem>>()
    private val solGroupLiveData = MutableLiveData<List<OnChainSearchItem>>()
    private val bscGroupLiveData = MutableLiveData<List<OnChainSearchItem>>()
    private val baseGroupLiveData = MutableLiveData<List<OnChainSearchItem>>()

    private val rwaItemsMutable = MutableLiveData<List<OnChainSearchRwaItem>>()
    val rwaItems: LiveData<List<OnChainSearchRwaItem>> = rwaItemsMutable

    /**
     * Seeded from KvStore when the view model is built; with nothing stored it falls back to
     * turnover sort with direction 2, which sortTokens treats as descending.
     */
    private val hotSortInfoMutable =
        MutableLiveData(getStoredSortInfo())
    val hotSortInfo: LiveData<QuotationCoinSortInfo> = hotSortInfoMutable

    /**
     * Unlike the hot sort, this choice is not persisted, so each new view model starts from
     * SORT_TYPE_NOTHING.
     */
    private val rwaSortInfoMutable = MutableLiveData(QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_NOTHING, 2))
    val rwaSortInfo: LiveData<QuotationCoinSortInfo> = rwaSortInfoMutable

    /**
     * Starts from UserSession.isDemoTradingEnabled() and is then overwritten by the login and
     * logout events.
     */
    private val loggedInMutable = MutableLiveData(UserSession.isDemoTradingEnabled())
    val loggedIn: LiveData<Boolean> = loggedInMutable

    private val searchTextMutable = MutableLiveData("")
    val searchText: LiveData<String> = searchTextMutable

    private val searchResultsMutable = MutableLiveData<List<OnChainSearchResultItem>>()
    val searchResults: LiveData<List<OnChainSearchResultItem>> = searchResultsMutable

    /**
     * Written with postValue by the polling loop after each successful refresh.
     */
    private val selectedStateMutable = MutableLiveData(0) // 0:未选择 1:已选择

    val selectedState: LiveData<Int> = selectedStateMutable

    private var timerJob: Job? = null
    private var searchJob: Job? = null
    /**
     * Holds only tokens with a non-null rwa on supported chains, which is what lets the
     * project-code sort use rwa!!.
     */
    private var rwaTokens: List<OnChainToken> = emptyList()

    init {
        EventBus.getDefault().register(this)
        // The listener is keyed by this view model and removed in onCleared; any favorites change
        // reruns all three derivations.
        OnChainFavorites.addListener(this) {
            sortByGroups()
            sortRwaItems()
            filterSearchResult()
        }
    }

    fun setSearchText(text: String) {
        searchTextMutable.value = text
        filterSearchResult()
    }

    fun setSortInfo(sortInfo: QuotationCoinSortInfo) {
        // Neither setter re-sorts; the lists change only when sortByGroups or sortRwaItems next
        // reads the stored value.
        hotSortInfoMutable.updateValue(sortInfo)
        saveStoredSortInfo(sortInfo)
    }

    fun setRwaSortInfo(sortInfo: QuotationCoinSortInfo) {
        rwaSortInfoMutable.updateValue(sortInfo)
    }

    /**
     * Both stay null until the first successful poll, so every group resolves to an empty list and
     * local search finds no hot tokens before then.
     */
    private var tokensByChain: Map<String, List<OnChainToken>>? = null
    private var supportedTokens: List<OnChainToken>? = null

    /**
     * An empty tabType rebuilds all four groups; a chain name rebuilds only that group and leaves
     * the others untouched. For example, "SOL" sets only solGroupLiveData, while an unknown name
     * such as "TRON" publishes nothing.
     */
    fun sortByGroups(tabType: String = ""){
        val sortInfo = hotSortInfoMutable.value ?: return
        viewModelScope.launch(Dispatchers.Default) {
            val ethTokens = if (tabType == "ETH" || tabType.isEmpty()) {
                val tokens = tokensByChain?.get("ETH") ?: emptyList()
                OnChainUtils.sortTokens(tokens, sortInfo).map { OnChainSearchItem.fromToken(it) }
            } else null

            val solTokens = if (tabType == "SOL" || tabType.isEmpty()) {
                val tokens = tokensByChain?.get("SOL") ?: emptyList()
                OnChainUtils.sortTokens(tokens, sortInfo).map { OnChainSearchItem.fromToken(it) }
            } else null

            val bscTokens = if (tabType == "BSC" || tabType.isEmpty()) {
                val tokens = tokensByChain?.get("BSC") ?: emptyList()
                OnChainUtils.sortTokens(tokens, sortInfo).map { OnChainSearchItem.fromToken(it) }
            } else null

            val baseTokens = if (tabType == "BASE" || tabType.isEmpty()) {
                val tokens = tokensByChain?.get("BASE") ?: emptyList()
                OnChainUtils.sortTokens(tokens, sortInfo).map { OnChainSearchItem.fromToken(it) }
            } else null

            // LiveData.value may only be set on the main thread; the null checks skip the groups
            // this call did not compute.
            withContext(Dispatchers.Main) {
                ethTokens?.let { ethGroupLiveData.value = it }
                solTokens?.let { solGroupLiveData.value = it }
                bscTokens?.let { bscGroupLiveData.value = it }
                baseTokens?.let { baseGroupLiveData.value = it }
            }
        }
    }


    fun sortRwaItems() {
        // The sort choice and token list are captured before launching, so a poll that replaces
        // rwaTokens mid-sort does not change this run.
        val sortInfo = rwaSortInfoMutable.value
        val tokens = rwaTokens

        viewModelScope.launch(Dispatchers.Default) {
            // Pinned tokens always come first and each part is sorted separately. For example,
            // A(top), B, C(top) gives the sorted [A, C] followed by [B].
            val topTokens = tokens.filter { it.isTop }
            val normalTokens = tokens.filter { !it.isTop }
            val sortedTopTokens = sortTokens(topTokens, sortInfo!!)
            val sortedNormalTokens = sortTokens(normalTokens, sortInfo)
            val allTokens = sortedTopTokens + sortedNormalTokens

            withContext(Dispatchers.Main) {
                rwaItemsMutable.value = allTokens.map { OnChainSearchRwaItem.fromToken(it) }
            }
        }
    }

    /**
     * A sortDirection of 1 is ascending and any other value is descending; missing numeric strings
     * compare as "0". The fallback branch ignores direction and always orders by amount24h,
     * largest first.
     */
    private fun sortTokens(tokens: List<OnChainToken>, sortInfo: QuotationCoinSortInfo): List<OnChainToken> {
        val sortType = sortInfo.sortType
        val isAsc = sortInfo.sortDirection == 1
        return when (sortType) {
            3 -> tokens.sortedWith { t1, t2 ->
                val v1 = t1.change24h ?: "0"
                val v2 = t2.change24h ?: "0"
                if (isAsc) DecimalUtils.compareTo2(v1, v2) else -DecimalUtils.compareTo2(v1, v2)
            }

            1 -> tokens.sortedWith { t1, t2 ->
                val v1 = t1.price ?: "0"
                val v2 = t2.price ?: "0"
                if (isAsc) DecimalUtils.compareTo2(v1, v2) else -DecimalUtils.compareTo2(v1, v2)
            }

            // compareValues puts a null projectCode before any non-null one in ascending order.
            6 -> tokens.sortedWith { t1, t2 ->
                val c1 = t1.rwa!!.projectCode
                val c2 = t2.rwa!!.projectCode
                if (isAsc) {
                    compareValues(c1, c2)
                } else {
                    compareValues(c2, c1)
                }
            }

            else -> tokens.sortedWith { t1, t2 ->
                val v1 = t1.amount24h ?: "0"
                val v2 = t2.amount24h ?: "0"
                -DecimalUtils.compareTo2(v1, v2)
            }
        }
    }

    private fun filterSearchResult() {
        // Cancelling the previous local search keeps a slower, stale filter from overwriting newer
        // results.
        searchJob?.cancel()
        val searchText = searchTextMutable.value.orEmpty()
        if (searchText.isEmpty()) {
            searchResultsMutable.value = emptyList()
            return
        }

        // Text that is a valid address skips local matching and goes to the server search.
        if(OnChainUtils.isValidAddress(searchText)){
            searchTokensFully(searchText)
            return
        }

        // 本地过滤
        searchJob = viewModelScope.launch(Dispatchers.Default) {
            // Contract matching starts only at 6 characters. A query such as "0x12" matches symbol
            // or name but not contracts.
            val hotSearchFiltered = supportedTokens?.filter { token ->
                token.symbol.contains(searchText, true) ||
                        token.name.contains(searchText,true) ||
                        (searchText.length >= 6 && token.contract.contains(searchText, true))
            }.orEmpty()
            val rwaFiltered = rwaTokens.filter { token ->
                token.symbol.contains(searchText, true) ||
                        token.name.contains(searchText,true) ||
                        token.rwa?.projectCode?.contains(searchText, true) == true ||
                        token.rwa?.projectFullName?.contains(searchText, true) == true ||
                        (searchText.length >= 6 && token.contract.contains(searchText, true))
            }

            // A token found in both lists appears once, with the hot entry kept. Sorting by
            // uppercase symbol makes the order ignore case.
            val searchFiltered = (hotSearchFiltered + rwaFiltered).distinctBy { it.tokenId }
                .sortedBy { it.symbol.uppercase() }.map {
                    OnChainSearchResultItem.fromToken(it)
                }
            withContext(Dispatchers.Main) {
                searchResultsMutable.value = searchFiltered
            }
        }
    }

    /**
     * Results on unsupported chains are dropped. On a ResponseException the results are cleared
     * and the error message is emitted.
     */
    private fun searchTokensFully(searchText: String) {
        // Runs on viewModelScope's main dispatcher, so results can be set directly after
        // executeSuspend resumes.
        searchJob = viewModelScope.launch {
            try {
                val searchTokens = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchOnChainSearchTokens(searchText)
                )
                    .map { OnChainSearchResultItem.fromSearchToken(it) }.filter {
                        // 确保只显示支持的链
                        OnChainUtils.isSupportedChain(it.chain)
                    }
                searchResultsMutable.value = searchTokens
            } catch (e: ResponseException) {
                searchResultsMutable.value = emptyList()
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    fun startTimer() {
        // A second call while the loop is running does nothing, so only one loop polls at a time.
        if (timerJob?.isActive == true) {
            return
        }
        timerJob = viewModelScope.launch {
            while (isActive) {
                try {
                    val hotTokens = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchOnChainHotTokens())
                    // The hot caches are replaced before the RWA request. If that request throws
                    // ResponseException, the new hot data is kept, but rwaTokens and the derived
                    // lists are not rebuilt in this round.
                    supportedTokens = hotTokens.filter { OnChainUtils.isSupportedChain(it.chain) }
                    tokensByChain = supportedTokens?.groupBy { it.chain }

                    // 加载RWA数据
                    val rwaTokensResponse = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchOnChainRwaTokens())
                    rwaTokens = rwaTokensResponse.filter { it.rwa != null && OnChainUtils.isSupportedChain(it.chain) }

                    // 更新选中token的状态
                    val isSelectedTokenExists = selectedTokenId?.let { tokenId ->
                        rwaTokens.any { it.tokenId == tokenId }
                    } ?: false
                    // A null selectedTokenId yields 0.
                    selectedStateMutable.postValue(if (isSelectedTokenExists) 1 else 0)
                    sortByGroups()
                    sortRwaItems()
                    filterSearchResult()
                } catch (e: ResponseException) {
                    emitFirstEvent(e.responseError.message)
                }

                // The delay also follows a failed round, so the next attempt waits 30 seconds;
                // stopTimer cancels the loop at this suspension point.
                delay(30000) // 每30秒更新一次
            }
        }
    }

    fun stopTimer() {
        // Clearing the reference lets a later startTimer launch a new loop.
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Any chain name other than ETH, SOL or BASE returns the BSC list.
     */
    fun getGroupLiveData(chain: String): LiveData<List<OnChainSearchItem>> {
        return when (chain) {
            "ETH" -> ethGroupLiveData
            "SOL" -> solGroupLiveData
            "BASE" -> baseGroupLiveData
            else -> bscGroupLiveData
        }
    }

    /**
     * Sets tokenId in place on every result whose chain and contract both match, then reassigns
     * the list so observers are notified. With no results yet the value stays null.
     */
    fun updateItemStatus(targetTokenId: Long, targetChainId: String, targetContract: String) {
        // 更新搜索结果项状态
        val currentItems = searchResultsMutable.value
        val updatedItems = currentItems?.map { item ->
            if (item.chain == targetChainId && item.contract == targetContract) {
                item.tokenId = targetTokenId
            }
            item
        }
        searchResultsMutable.value = updatedItems
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes both registrations made in init so that neither EventBus nor OnChainFavorites
        // calls into a cleared view model.
        EventBus.getDefault().unregister(this)
        OnChainFavorites.removeListener(this)
    }

    /**
     * MAIN delivery is needed because these handlers set LiveData.value directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        loggedInMutable.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        loggedInMutable.value = false
    }

    // 通知回调
    fun notifyTokenSelected(tokenId: Long) {
        selectCallback.invoke(tokenId)
    }

    companion object {
        /**
         * Stores the hot-list QuotationCoinSortInfo serialized as JSON by Gson.
         */
        private const val KEY_HOT_SORT_INFO = "sp_on_chain_hot_sort_info"

        private fun getStoredSortInfo(): QuotationCoinSortInfo {
            val sortJson = KvStore.getString(KEY_HOT_SORT_INFO, null)
            if (sortJson == null) {
                return QuotationCoinSortInfo(QuotationCoinSortInfo.SORT_TYPE_TURNOVER, 2)
            }
            return GsonHolder.gson.fromJson(sortJson, QuotationCoinSortInfo::class.java)
        }

        private fun saveStoredSortInfo(sortInfo: QuotationCoinSortInfo) {
            KvStore.putString(KEY_HOT_SORT_INFO, GsonHolder.gson.toJson(sortInfo))
        }
    }
}
