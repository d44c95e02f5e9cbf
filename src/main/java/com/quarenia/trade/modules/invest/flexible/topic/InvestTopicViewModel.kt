/*
 * Backs the flexible-invest topic screen with three things: the user's asset totals, a filtered
 * and sorted product list, and a few display flags. At start it loads the invest summaries and,
 * when logged in, the account list over HTTP. It registers with EventBus so that login, logout,
 * asset, currency and privacy events can recompute the derived state. Four snapshotFlow collectors
 * watch fields of productListState and rebuild the product list whenever they change.
 * updateSummaryList turns the cached summaries into products, and updateTotals turns cached spot
 * assets plus accountList into assetTotals.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.uicommon.extension.isNotEmpty
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.model.assets.invest.InvestAccountData
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.InvestSummary
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.FunctionComparator
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InvestTopicViewModel : BaseEventViewModel() {

    /**
     * Compose state, so readers recompose when login changes. The event handlers update it.
     */
    private val loggedIn = mutableStateOf(value = UserSession.isDemoTradingEnabled())
    /**
     * The privacy flag is stored under a key that includes the user id, so each user keeps a
     * separate setting.
     */
    private val hideAssetsData = mutableStateOf(
        value = KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false),
    )
    /**
     * Totals shown in the header; unit is updated again on UpdateCurrencyEvent.
     */
    val assetTotals = InvestAssetTotals().apply { unit = UserSession.getCurrencyUnit() }
    /**
     * Holds the search, sort and filter inputs plus the resulting products list.
     */
    val productListState = InvestProductListState()

    /** Whether the pending-reward tip shows its full text. */
    var pendingTipExpanded by mutableStateOf(false)
        private set

    val isLogin: Boolean
        get() = isLoggedIn()

    /**
     * Raw server list. updateSummaryList derives products from it and never changes it.
     */
    var summaries: List<InvestSummary>? = null
    /**
     * Tracks the running account fetch so that repeated calls do not start parallel requests.
     */
    private var accountJob: Job? = null
    /**
     * Null until the first successful account fetch; updateTotals then skips the income figures.
     */
    private var accountList: List<InvestAccountData>? = null

    init {
        // Registers before any fetch starts, so events that arrive while requests run are not
        // lost.
        EventBus.getDefault().register(this)
        if (isLoggedIn()) {
            fetchAccountList()
        }
        fetchInvestSummaryList()

        // snapshotFlow first emits the current value, so each collector calls updateSummaryList
        // once at start; with summaries still null that call returns early.
        viewModelScope.launch {
            snapshotFlow { productListState.sortType }
                .collect(ListSizeCollector(this@InvestTopicViewModel))
        }
        viewModelScope.launch {
            snapshotFlow { productListState.keyword }
                .collect(SearchKeyCollector(this@InvestTopicViewModel))
        }
        viewModelScope.launch {
            snapshotFlow { productListState.matchSpotAssets }
                .collect(LoggedInCollector(this@InvestTopicViewModel))
        }
        viewModelScope.launch {
            snapshotFlow { productListState.isSearchMode }
                .collect(HideAssetsCollector(this@InvestTopicViewModel))
        }
    }

    override fun onCleared() {
        super.onCleared()
        // EventBus keeps a strong reference to registered subscribers, so this must be undone once
        // the model is cleared.
        EventBus.getDefault().unregister(this)
    }

    private fun fetchAccountList() {
        // Does nothing while a previous fetch is still running.
        if (accountJob?.isActive == true) {
            return
        }

        accountJob = viewModelScope.launch {
            try {
                val investAccountList = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchInvestAccountList()
                )
                // Drops the result if the user logged out while the request was in flight.
                if (isLoggedIn()) {
                    accountList = investAccountList
                    updateTotals()
                }
            } catch (e: ResponseException) {
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    /**
     * Sums the spot assets from cache "20000" into one total in the current currency unit, then
     * adds yesterday's and all-time income from accountList.
     */
    private fun updateTotals() {
        if (!isLoggedIn()) {
            return
        }

        // Returns with totals unchanged when no asset map is cached.
        val assetsMap = TradeDataCache.getInstance().getAssets("20000") ?: return
        var totalValue = "0"
        // Example: 2 of a coin at rate 0.5 plus 3 at rate 1 gives "4", stored as "4" after
        // rounding down to 8 decimals and stripping zeros.
        assetsMap.forEach { (type, asset) ->
            val exchangeRate = ExchangeRateUtils.getExchangeRate(type, UserSession.getCurrencyUnit())
            totalValue = totalValue.add2(asset.available.multiply3(exchangeRate))
        }
        assetTotals.totalAmount = (roundDown(totalValue, 8).stripTrailingZeros())

        // totalAmount is already set at this point, so without an account list only the income
        // figures stay stale.
        val accountList = accountList ?: return
        var yesterdayIncome = "0"
        var totalIncome = "0"
        // For each account, the base and the inc values are added before conversion by that coin's
        // rate.
        accountList.forEach {
            val exchangeRate = ExchangeRateUtils.getExchangeRate(it.coinType, UserSession.getCurrencyUnit())
            yesterdayIncome = yesterdayIncome.add2(
                it.yesterdayIncome.add2(it.incYesterdayIncome).multiply3(exchangeRate)
            )
            totalIncome = totalIncome.add2(
                it.allIncome.add2(it.incAllIncome).multiply3(exchangeRate)
            )
        }
        assetTotals.income = (roundDown(yesterdayIncome, 8).stripTrailingZeros())
        assetTotals.totalIncome = (roundDown(totalIncome, 8).stripTrailingZeros())
    }

    /**
     * Public so the screen can refresh. Each call starts a new request, and the last one to finish
     * overwrites summaries.
     */
    fun fetchInvestSummaryList() {
        viewModelScope.launch {
            try {
                val investSummaryList = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchInvestSummaryList()
                )
                summaries = investSummaryList
                updateSummaryList()
            } catch (e: ResponseException) {
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    private fun updateSummaryList() {
        // The local copy lets the nullable mutable property smart-cast after the check.
        val summaries = summaries
        if (summaries.isNullOrEmpty()) {
            return
        }

        // In search mode the keyword is matched as a case-insensitive prefix, so "us" keeps USDT
        // and USDC.
        val filtered = if (productListState.isSearchMode && productListState.keyword.isNotEmpty()) {
            summaries.filter { summary ->
                summary.asset.startsWith(prefix = productListState.keyword, ignoreCase = true)
            }
        } else {
            summaries
        }

        // The spot-holdings filter applies only when logged in and not searching, and keeps assets
        // with a positive spot balance.
        val maybeDescSorted = if (isLoggedIn() && productListState.matchSpotAssets && !productListState.isSearchMode) {
            filtered.filter { summary ->
                MarketAssetUtils.getSpotAvailable(summary.asset).isPositive()
            }
        } else {
            filtered
        }

        // sortType 1 and 2 sort by name up and down, 3 and 4 by total rate up and down; any other
        // value uses the pinned order.
        val sorted = when (productListState.sortType) {
            1 -> maybeDescSorted.sortedWith(comparator = AssetAscComparator())
            2 -> maybeDescSorted.sortedWith(comparator = AssetDescComparator())
            3 -> maybeDescSorted.sortedWith(Comparator(TotalRateSelector()))
            4 -> maybeDescSorted.sortedWith(Comparator(TotalRateDescSelector()))
            else -> {
                // Pinned assets first in their fixed order (one entry each), then the rest by asset name
                val assets = listOf("CET", "USDT", "USDC", "BTC", "ETH")
                // Example: ETH, ABC, CET, BTC, ZZZ becomes CET, BTC, ETH, ABC, ZZZ.
                val pinnedSummaries = maybeDescSorted
                    .filter { summary -> assets.contains(summary.asset) }
                // firstOrNull keeps one summary per pinned asset, so duplicate pinned entries are
                // dropped.
                val assetSummaries = assets
                    .mapNotNull { asset -> pinnedSummaries.firstOrNull { summary -> summary.asset == asset } }
                val remainingSummaries = maybeDescSorted
                    .filterNot { summary -> assets.contains(summary.asset) }
                    .sortedWith(comparator = RemainingAssetComparator())
                assetSummaries + remainingSummaries
            }
        }

        // When logged out, myAssets is an empty string rather than a balance.
        productListState.products = (
            sorted.map { summary ->
                InvestProduct(
                    asset = summary.asset,
                    apy = summary.getTotalRate(),
                    myAssets = if (isLoggedIn()) MarketAssetUtils.getSpotAvailable(summary.asset) else "",
                    increaseStatus = summary.incEqStatus,
                )
            }
        )
    }

    fun isLoggedIn(): Boolean {
        return loggedIn.value
    }

    fun isHideAssetsData(): Boolean {
        return hideAssetsData.value
    }

    @JvmName("getSummariesOf")
    fun getSummaries(): List<InvestSummary>? {
        return summaries
    }

    fun getTotalsState(): InvestAssetTotals {
        return assetTotals
    }

    fun getSummaryState(): InvestProductListState {
        return productListState
    }

    /** Opens or folds the pending-reward tip. */
    fun expandPendingTip() {
        pendingTipExpanded = !pendingTipExpanded
    }

    fun setLoggedIn(loggedIn: Boolean) {
        this.loggedIn.value = loggedIn
    }

    fun setHideAssetsData(hideAssetsData: Boolean) {
        this.hideAssetsData.value = hideAssetsData
    }

    /**
     * Saves the flipped flag and posts an event; this model's own subscriber then updates
     * hideAssetsData.
     */
    fun toggleHideAssetsData() {
        val hideAssetsData = !isHideAssetsData()
        KvStore.putBoolean(
            "hide_assets_data${UserSession.getUserId()}",
            hideAssetsData
        )
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(hideAssetsData))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        setLoggedIn(loggedIn = true)
        // The stored flag is reread because the user id in the key may differ from the one used at
        // construction.
        setHideAssetsData(KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false))
        fetchAccountList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Logged-out state is set first, so updateTotals returns early and the list drops holdings
        // and the spot filter.
        setLoggedIn(loggedIn = false)
        updateTotals()
        updateSummaryList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Asset changes matter only to the balances and the spot filter, which apply only when
        // logged in.
        if (isLoggedIn()) {
            updateTotals()
            updateSummaryList()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        // The unit is set before recomputing, so totals and unit stay consistent.
        assetTotals.unit = UserSession.getCurrencyUnit()
        updateTotals()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        setHideAssetsData(hideAssetsData = event.isHideAssetsData)
    }

    /**
     * Rebuilds the list on every change to sortType.
     */
    private class ListSizeCollector(private val model: InvestTopicViewModel) : FlowCollector<Int> {

        override suspend fun emit(value: Int) = onCountChanged(count = value)

        private fun onCountChanged(count: Int) = model.updateSummaryList()
    }

    private class SearchKeyCollector(private val model: InvestTopicViewModel) : FlowCollector<String> {

        override suspend fun emit(value: String) = onSearchKeyChanged(keyword = value)

        private fun onSearchKeyChanged(keyword: String) {
            // Keyword changes outside search mode have no effect on the list.
            if (model.productListState.isSearchMode) {
                model.updateSummaryList()
            }
        }
    }

    /**
     * Collects matchSpotAssets; the list is rebuilt only when logged in.
     */
    private class LoggedInCollector(private val model: InvestTopicViewModel) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) = onLoggedInChanged(loggedIn = value)

        private fun onLoggedInChanged(loggedIn: Boolean) {
            if (model.isLoggedIn()) {
                model.updateSummaryList()
            }
        }
    }

    /**
     * Collects isSearchMode and rebuilds the list on every change.
     */
    private class HideAssetsCollector(private val model: InvestTopicViewModel) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) = onHideAssetsChanged(hideAssetsData = value)

        private fun onHideAssetsChanged(hideAssetsData: Boolean) = model.updateSummaryList()
    }
}
