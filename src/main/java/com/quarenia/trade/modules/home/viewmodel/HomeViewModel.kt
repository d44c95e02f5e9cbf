/*
 * Collects home-screen data and publishes it as LiveData and StateFlows for the view. Rx requests
 * bound to a fragment's view lifecycle fill the publicity, invest summary, animation and
 * top-market state, and refreshHomeData starts most of them together with a 1.5-second ready
 * timer. Newbie tasks are fetched in coroutines, sorted by status, and then drive a pending-index
 * event, a refresh at the next task expiry and a 15-second poll. onResume and onPause toggle
 * isForeground, which gates those two timers, and reset stops all newbie-task work. Quick
 * entrances are built from QuickEntranceCache using the quick-entry flag that refreshUserTagState
 * sets.
 */
package com.quarenia.trade.modules.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.account.reward.NewbieHubTasks
import com.quarenia.trade.model.activity.AppActivatePublicity
import com.quarenia.trade.model.assets.invest.InvestSummaryData
import com.quarenia.trade.model.common.HomeAnimation
import com.quarenia.trade.model.common.QuickEntranceItem
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketinfo.HomePageMarket
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FastClickAdvice
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.QuickEntranceCache
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.UserAccountUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.updateValue
import com.quarenia.uicommon.extension.hasText
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class HomeViewModel : ViewModel() {

    companion object {
        /**
         * Fallback top markets, used in this order whenever the server list is short, has blank
         * names or names a market the config does not know.
         */
        private val DEFAULT_TOP_MARKETS = listOf("BTCUSDT", "ETHUSDT", "CETUSDT")

        val defaultTopMarkets: List<String>
            get() = DEFAULT_TOP_MARKETS
    }

    // ---- LiveData ----

    private val isReadyState = MutableLiveData(false)
    val readyLiveData: LiveData<Boolean> get() = isReadyState

    private val homeAnimationState = MutableLiveData<HomeAnimation>()
    val homeAnimationLiveData: LiveData<HomeAnimation> get() = homeAnimationState
    /**
     * Public signal streams whose value is always null; each emit call sets it again, which
     * LiveData dispatches to active observers even though the value is unchanged.
     */
    val investDetailEvents = MutableLiveData<Void?>()
    val assetsDetailEvents = MutableLiveData<Void?>()
    private val selectedTabState = MutableLiveData<Int>()
    val selectedTabLiveData: LiveData<Int> get() = selectedTabState

    // ---- StateFlow ----

    private val publicityState = MutableStateFlow<List<AppActivatePublicity>>(emptyList())
    val publicityFlow: StateFlow<List<AppActivatePublicity>> = publicityState.asStateFlow()

    private val investSummaryState = MutableStateFlow<InvestSummaryData?>(null)
    val investSummaryFlow: StateFlow<InvestSummaryData?> = investSummaryState.asStateFlow()

    private val quickEntranceState = MutableStateFlow<List<QuickEntranceItem>>(emptyList())
    val quickEntranceFlow: StateFlow<List<QuickEntranceItem>> = quickEntranceState.asStateFlow()

    private val mainMarketState = MutableStateFlow<MarketInfoItem?>(null)
    val mainMarketFlow: StateFlow<MarketInfoItem?> = mainMarketState.asStateFlow()

    private val secondMarketState = MutableStateFlow<MarketInfoItem?>(null)
    val secondMarketFlow: StateFlow<MarketInfoItem?> = secondMarketState.asStateFlow()

    private val thirdMarketState = MutableStateFlow<MarketInfoItem?>(null)
    val thirdMarketFlow: StateFlow<MarketInfoItem?> = thirdMarketState.asStateFlow()

    /**
     * Snapshot of the current three market slots in order, skipping empty ones, so it holds zero
     * to three items.
     */
    val topMarketItems: List<MarketInfoItem> get() = buildList {
        mainMarketState.value?.let { add(it) }
        secondMarketState.value?.let { add(it) }
        thirdMarketState.value?.let { add(it) }
    }

    private val quickEntryEnabledState = MutableStateFlow(false)
    val quickEntryEnabledFlow: StateFlow<Boolean> = quickEntryEnabledState.asStateFlow()

    private val hasAnyActivityState = MutableStateFlow(false)
    val hasAnyActivityFlow: StateFlow<Boolean> = hasAnyActivityState.asStateFlow()

    private val hasTradedState = MutableStateFlow(false)
    val hasTradedFlow: StateFlow<Boolean> = hasTradedState.asStateFlow()

    private val hasDepositState = MutableStateFlow(false)
    val hasDepositFlow: StateFlow<Boolean> = hasDepositState.asStateFlow()

    private val newbieTasksState = MutableStateFlow<NewbieHubTasks?>(null)
    val newbieTasksFlow: StateFlow<NewbieHubTasks?> = newbieTasksState.asStateFlow()

    /**
     * A replay of one with the oldest value dropped means tryEmit never fails for lack of buffer,
     * and a collector that subscribes late still receives the latest index.
     */
    private val pendingTaskIndexEvents = MutableSharedFlow<Int>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val pendingTaskIndexFlow: SharedFlow<Int> = pendingTaskIndexEvents.asSharedFlow()

    private val bannerVisibleState = MutableStateFlow(false)
    val bannerVisibleFlow: StateFlow<Boolean> = bannerVisibleState.asStateFlow()

    // ---- Private state ----

    private var readyTimerDisposable: Disposable? = null
    private var newbieTaskFetchJob: Job? = null
    private var expiryRefreshJob: Job? = null
    private var pollingJob: Job? = null
    /**
     * Set by onResume and cleared by onPause; polling and the expiry refresh start only while it
     * is true.
     */
    private var isForeground = false

    // ---- Top market logic ----

    private fun buildTopMarketItems(rawMarkets: List<String>): Triple<MarketInfoItem?, MarketInfoItem?, MarketInfoItem?> {
        // Defaults already present in the first three server markets are dropped, so no market
        // appears twice. For example, raw ["BTCUSDT", "XYZ"] with XYZ unknown gives BTCUSDT,
        // ETHUSDT, CETUSDT.
        val consideredMarkets = rawMarkets.take(3)
        // Unused defaults, consumed from the front both as replacements for unknown markets and to
        // fill empty slots.
        val defaultMarkets = DEFAULT_TOP_MARKETS.filter { it !in consideredMarkets }.toMutableList()
        val marketItems = mutableListOf<MarketInfoItem?>()

        // Blank names are skipped without taking a slot, while a fallback the config has no entry
        // for still takes a slot as null.
        for (market in rawMarkets.take(3)) {
            if (market.hasText()) {
                var info = MarketConfigUtils.getMarketInfo(market)
                if (info != null) {
                    info.stateData = TradeDataCache.getInstance().getState(market)
                } else {
                    // Unknown market: fall back to the next unused default market
                    val fallback = defaultMarkets.first()
                    defaultMarkets.remove(fallback)
                    info = MarketConfigUtils.getMarketInfo(fallback)
                    if (info != null) {
                        info.stateData = TradeDataCache.getInstance().getState(fallback)
                    }
                }
                marketItems.add(info)
            }
        }

        // Fills any remaining slots from the unused defaults, e.g. an empty raw list gives
        // BTCUSDT, ETHUSDT, CETUSDT.
        while (marketItems.size < 3 && defaultMarkets.isNotEmpty()) {
            val item = defaultMarkets.first()
            defaultMarkets.remove(item)
            val info = MarketConfigUtils.getMarketInfo(item)
            if (info != null) {
                info.stateData = TradeDataCache.getInstance().getState(info.market)
            }
            marketItems.add(info)
        }

        // Missing positions come back as null, which fetchHomePageMarket2 treats as leaving that
        // slot unchanged.
        return Triple(marketItems.getOrNull(0), marketItems.getOrNull(1), marketItems.getOrNull(2))
    }

    // ---- Newbie task helpers ----

    private fun hasActiveNewbieTask(): Boolean {
        val now = TimeUtils.getServerTimeSeconds()
        // True when at least one task is neither FINISHED, EXPIRED nor past expiry; a task whose
        // expiredAt equals the server time already counts as expired, and no task list gives
        // false.
        return newbieTasksState.value?.items?.any { item ->
            !(item.status == "FINISHED" || item.status == "EXPIRED" ||
                item.expiredAt.let { it != null && it <= now })
        } == true
    }

    fun startNewbieTaskPolling() {
        // Cancelling the old job keeps a single loop; each fetch that stores a result calls back
        // here and restarts the 15-second wait.
        if (!isForeground || !hasActiveNewbieTask()) return
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                delay(15_000)
                // The loop ends by itself once no task is active, and each fetch it makes uses the
                // five-attempt mode.
                if (!hasActiveNewbieTask()) break
                fetchNewbieHubTasks(true)
            }
        }
    }

    private fun scheduleNewbieTaskExpiryRefresh() {
        expiryRefreshJob?.cancel()
        // The old timer is cancelled even when in the background, so pausing never leaves one
        // pending.
        if (!isForeground) return

        // Server time is in seconds, so both it and the expiries are converted to milliseconds
        // before comparing.
        val now = TimeUtils.getServerTimeSeconds() * 1000L
        // Picks the soonest future expiry among tasks not FINISHED; with none left the method
        // returns and nothing is scheduled.
        val nextExpiry = newbieTasksState.value?.items?.asSequence()
            ?.filter { it.status != "FINISHED" }
            ?.mapNotNull { it.expiredAt }
            ?.map { it * 1000L }
            ?.filter { it > now }
            ?.minOrNull() ?: return

        expiryRefreshJob = viewModelScope.launch {
            // Waits one extra second past expiry, e.g. now 1,000 s and expiry 1,030 s give a delay
            // of 31,000 ms.
            delay(nextExpiry - now + 1_000)
            fetchNewbieHubTasks(false)
        }
    }

    // ---- Quick entrance logic ----

    private fun refreshQuickEntrances() {
        val defaultEntrances = QuickEntranceCache.getItemList()
        val defaultTopIds = QuickEntranceCache.getSortList()
        val resultList = mutableListOf<QuickEntranceItem>()

        var topId = -1L
        // The entrance marked both first and default always leads, and its id is skipped below so
        // it appears once.
        val topEntrance = defaultEntrances.firstOrNull { it.isFirst && it.isDefault }
        if (topEntrance != null) {
            resultList.add(topEntrance)
            topId = topEntrance.id
        }

        // The quick-entry flag picks the source: cached sort ids in their own order, otherwise
        // default entrances in cache order. The flag is read only here, so changing it later takes
        // another refresh to show.
        if (quickEntryEnabledState.value && defaultTopIds.isNotEmpty()) {
            for (sortId in defaultTopIds) {
                for (entrance in defaultEntrances) {
                    if (sortId.toLong() == entrance.id && entrance.id != topId) {
                        resultList.add(entrance)
                    }
                }
            }
        } else {
            for (entrance in defaultEntrances) {
                if (entrance.isDefault && entrance.id != topId) {
                    resultList.add(entrance)
                }
            }
        }

        // Only three entrances are kept, e.g. top id 7 with sort ids [3, 7, 5, 9] gives 7, 3, 5.
        val trimmed = if (resultList.size > 3) resultList.subList(0, 3) else resultList
        quickEntranceState.value = trimmed
    }

    fun loadQuickEntrances() {
        // An empty cache is fetched first and the list is built in the callback; otherwise it is
        // built at once.
        if (QuickEntranceCache.getItemList().isEmpty()) {
            QuickEntranceCache.fetchEntrances { refreshQuickEntrances() }
        } else {
            refreshQuickEntrances()
        }
    }

    // ---- Fetch helpers ----

    private fun fetchPublicityList(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchAppActivatePublicity(),
            object : com.quarenia.trade.base.server.http.CommonObserver<HttpResult<List<AppActivatePublicity>>>() {
                override fun onSuccess(result: HttpResult<List<AppActivatePublicity>>) {
                    // Null data keeps the previous list, while a failure clears it.
                    if (result.data != null) {
                        val filtered = mutableListOf<AppActivatePublicity>()
                        for (item in result.data) {
                            for (platform in item.platforms) {
                                // Keeps items whose platforms include the current platform,
                                // ignoring case.
                                if (platform.equals(FastClickAdvice.getPlatform(), true)) {
                                    filtered.add(item)
                                }
                            }
                        }
                        publicityState.value = filtered
                    }
                }

                override fun onFailure(e: ResponseError) {
                    publicityState.value = emptyList()
                }
            }
        )
    }

    private fun fetchInvestSummaryData(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchInvestSummary(),
            object : com.quarenia.trade.base.server.http.CommonObserver<HttpResult<InvestSummaryData>>() {
                override fun onSuccess(result: HttpResult<InvestSummaryData>) {
                    // Null data keeps the last summary; only a failure resets it to null.
                    if (result.data != null) {
                        investSummaryState.value = result.data
                    }
                }

                override fun onFailure(e: ResponseError) {
                    investSummaryState.value = null
                }
            }
        )
    }

    private fun startReadyTimer() {
        // Disposing the previous timer makes repeated refreshes restart the 1.5-second countdown
        // rather than turning ready true early.
        readyTimerDisposable?.dispose()
        readyTimerDisposable = Observable.timer(1500L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isReadyState.value = true }
    }

    fun fetchNewbieHubTasks(withPolling: Boolean = false) {
        val deviceId = DeviceUtils.getDeviceId(AppContext.getContext())
        // Only one fetch runs at a time; a new call cancels the earlier one along with its
        // remaining retries.
        newbieTaskFetchJob?.cancel()

        newbieTaskFetchJob = viewModelScope.launch {
            // With polling, retry until the task list is non-empty
            val attempts = if (withPolling) 5 else 1
            var attempt = 0
            while (attempt < attempts) {
                if (attempt > 0) delay(2_000)
                // Only ResponseException is caught; a failure on the final attempt leaves the
                // stored tasks and timers untouched.
                try {
                    val response = QuareNiaApiKt.executeSuspend(
                        HttpRequestUtils.getApiService().fetchNewbieHubTasks(null, null, null, deviceId)
                    )
                    // sortedWith is stable, so tasks of equal status rank keep the server's order.
                    val sorted = response?.copy(
                        items = response.items.sortedWith(NewbieTaskStatusComparator())
                    )
                    val hasItems = sorted != null && sorted.items.isNotEmpty()
                    // Empty results from earlier attempts are discarded, while the final attempt
                    // stores whatever came back, even empty or null; five empty attempts store the
                    // fifth result.
                    if (hasItems || attempt == attempts - 1) {
                        // Comparing item lists means the pending index is re-emitted only when the
                        // tasks actually differ.
                        val changed = newbieTasksState.value?.items != sorted?.items
                        newbieTasksState.value = sorted
                        if (changed) updatePendingTaskIndex()
                        scheduleNewbieTaskExpiryRefresh()
                        startNewbieTaskPolling()
                        if (hasItems) return@launch
                    }
                } catch (ignored: ResponseException) {
                    // Failed attempt; try again if attempts remain
                }
                attempt++
            }
        }
    }

    fun updatePendingTaskIndex() {
        val items = newbieTasksState.value?.items ?: return
        // No PENDING task gives -1, which is raised to 0 so the first task is used.
        val pendingIndex = items.indexOfFirst { it.status == "PENDING" }
        pendingTaskIndexEvents.tryEmit(maxOf(pendingIndex, 0))
    }

    // ---- Public API ----

    fun refreshHomeData(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>) {
        // Cleared first so ready turns true 1.5 s after this call, whether or not the fetches have
        // finished.
        isReadyState.value = false
        fetchPublicityList(lifecycle)
        fetchInvestSummaryData(lifecycle)
        // Called without polling, so only a single attempt is made.
        fetchNewbieHubTasks()
        loadQuickEntrances()
        startReadyTimer()
    }

    fun onResume() {
        // Set before the calls below because both check it.
        isForeground = true
        startNewbieTaskPolling()
        scheduleNewbieTaskExpiryRefresh()
    }

    fun onPause() {
        isForeground = false
        // An in-flight fetch is not cancelled, but when it completes it cannot restart either
        // timer because the foreground flag is now false.
        pollingJob?.cancel()
        expiryRefreshJob?.cancel()
    }

    fun reset() {
        // Stops every newbie-task job and clears the tasks; the ready timer and the last emitted
        // pending index are left as they are.
        newbieTaskFetchJob?.cancel()
        expiryRefreshJob?.cancel()
        pollingJob?.cancel()
        newbieTasksState.value = null
    }

    fun refreshUserTagState() {
        val isLoggedIn = UserSession.isLogin()
        if (isLoggedIn) {
            setQuickEntryEnabled(true)
            val user = UserSession.getUserProfile()
            // With no cached profile, only the quick-entry flag changes and the deposit, trade and
            // activity flags keep their old values.
            if (user != null) {
                // The P2P buy flag is nullable and counts only when true.
                val hasDeposit = user.tags.isHadDeposited || user.tags.isHadP2pBuy == true
                val hasTraded = user.tags.isHadSpotTrade || user.tags.isHadPerpetualTrade
                setHasDeposit(hasDeposit)
                setHasTraded(hasTraded)
                setHasAnyActivity(hasDeposit || hasTraded)
            }
        } else {
            setQuickEntryEnabled(false)
            // When logged out, activity reflects whether any saved login account exists, and the
            // deposit and trade flags are not touched.
            setHasAnyActivity(UserAccountUtils.getLoginAccountList().isNotEmpty())
        }
    }

    fun setSelectedTab(index: Int) {
        selectedTabState.updateValue(index)
    }

    fun setHasDeposit(value: Boolean) { hasDepositState.value = value }
    fun setHasTraded(value: Boolean) { hasTradedState.value = value }
    fun setBannerVisible(value: Boolean) { bannerVisibleState.value = value }
    fun setQuickEntryEnabled(value: Boolean) { quickEntryEnabledState.value = value }
    fun setHasAnyActivity(value: Boolean) { hasAnyActivityState.value = value }

    fun setMainMarket(item: MarketInfoItem) { mainMarketState.value = item }
    fun setSecondMarket(item: MarketInfoItem) { secondMarketState.value = item }
    fun setThirdMarket(item: MarketInfoItem) { thirdMarketState.value = item }

    fun emitInvestDetailEvent() { investDetailEvents.value = null }
    fun emitAssetsDetailEvent() { assetsDetailEvents.value = null }

    fun fetchHomeAnimation2(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchHomeAnimation(),
            object : com.quarenia.trade.base.server.http.CommonObserver<HttpResult<HomeAnimation>>() {
                override fun onSuccess(result: HttpResult<HomeAnimation>) {
                    // Stores the data even when it is null; a failure keeps the last animation.
                    homeAnimationState.value = result.data
                }

                override fun onFailure(e: ResponseError) {}
            }
        )
    }

    fun fetchHomePageMarket2(lifecycle: LifecycleProvider<com.trello.rxlifecycle2.android.FragmentEvent>) {
        HttpRequestUtils.subscribeUntilDestroyView(
            lifecycle,
            HttpRequestUtils.getApiService().fetchHomePageMarket(),
            object : com.quarenia.trade.base.server.http.CommonObserver<HttpResult<HomePageMarket>>() {
                override fun onSuccess(result: HttpResult<HomePageMarket>) {
                    if (result.data != null) {
                        // A missing list becomes empty, which yields the three default markets.
                        val topMarkets = result.data.clientTopMarkets ?: emptyList()
                        val (main, second, third) = buildTopMarketItems(topMarkets)
                        // A slot is replaced only when its market changes, so a same-market item
                        // with fresher stateData is not pushed, and a null slot keeps the old
                        // value.
                        main?.let { if (it.market != mainMarketState.value?.market) mainMarketState.value = it }
                        second?.let { if (it.market != secondMarketState.value?.market) secondMarketState.value = it }
                        third?.let { if (it.market != thirdMarketState.value?.market) thirdMarketState.value = it }
                    }
                }

                override fun onFailure(e: ResponseError) {}
            }
        )
    }
}
