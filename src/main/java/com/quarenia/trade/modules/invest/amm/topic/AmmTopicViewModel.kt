/*
 * Holds the state of a market-making topic screen by loading an account list and an income summary
 * from the API and deriving a list of market rows and a fiat summary of the user's liquidity from
 * them. The two responses sit in private fields, and buildState turns them plus the current
 * filter, search and sort settings into a new AmmTopicUiState inside a StateFlow update. Most user
 * actions and EventBus events end by re-running buildState, so rows change without a new fetch.
 * The instance registers with EventBus in init and unregisters in onCleared, and it requests the
 * income summary only while logged in.
 */
package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketmaking.AmmIncomeSummary
import com.quarenia.trade.model.marketmaking.MarketMakingAccountItem
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AmmTopicViewModel : ViewModel() {

    /**
     * The privacy flag is stored per user, with the user id appended to the key, so the same key
     * format must be used wherever it is read or written.
     */
    private val mutableState = MutableStateFlow(
        AmmTopicUiState(
            isLogin = UserSession.isLogin(),
            currency = UserSession.getCurrencyUnit().orEmpty(),
            hideAssetValue = KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false)
        )
    )

    val uiState: StateFlow<AmmTopicUiState> = mutableState.asStateFlow()

    /**
     * These hold the last successful responses; a failed request leaves the previous value in
     * place.
     */
    private var accountItems: List<MarketMakingAccountItem>? = null
    private var incomeSummary: AmmIncomeSummary? = null

    /**
     * These jobs let each fetch method skip a new launch while a request of the same kind is still
     * running.
     */
    private var accountsJob: Job? = null
    private var incomeJob: Job? = null

    /**
     * Registration comes before the fetches, so an event posted while they run still reaches this
     * instance.
     */
    init {
        EventBus.getDefault().register(this)
        fetchAccounts()
        if (mutableState.value.isLogin) {
            fetchIncomeSummary()
        }
    }

    fun handleAction(action: TopicAction) {
        when (action) {
            TopicAction.ToggleMatchMyAssets -> toggleZeroBalance()
            TopicAction.ToggleHideAsset -> togglePrivacy()
            TopicAction.CycleAssetSort -> togglePairSort()
            TopicAction.CycleApySort -> toggleValueSort()
            TopicAction.EnterSearchMode -> openSearch()
            TopicAction.ExitSearchMode -> closeSearch()
            TopicAction.Refresh -> refresh()

            is TopicAction.UpdateSearchText -> updateSearchText(action.value)

            // These actions change no state in this class.
            TopicAction.OpenAmmStats,
            TopicAction.OpenHelp,
            TopicAction.OpenVideoIntro,
            TopicAction.MyLiquidityClick,
            is TopicAction.MarketRowClick,
            is TopicAction.HistoryIncomeIconClick -> Unit
        }
    }

    private fun fetchAccounts() {
        // A refresh during a running request returns here, and the running request supplies the
        // result.
        if (accountsJob?.isActive == true) return
        accountsJob = viewModelScope.launch {
            try {
                accountItems = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchMarketMakingAccountList()
                )
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
            // accountsLoaded becomes true whether the request succeeded or not, and the rows come
            // from whatever accountItems holds.
            mutableState.update {
                it.copy(accountsLoaded = true).buildState()
            }
        }
    }

    private fun fetchIncomeSummary() {
        if (incomeJob?.isActive == true) return
        incomeJob = viewModelScope.launch {
            try {
                incomeSummary = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchAmmIncomeSummary()
                )
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
            // The summary only affects myLiquidity, but the whole state is rebuilt to apply it.
            mutableState.update { it.buildState() }
        }
    }

    private fun AmmTopicUiState.buildState(): AmmTopicUiState {
        // An empty currency falls back to the session's unit on each rebuild.
        val currentCurrency = currency.ifEmpty { UserSession.getCurrencyUnit().orEmpty() }
        val loggedIn = isLogin
        var visibleMarkets = (accountItems ?: emptyList()).map {
            it.toAccountRow(currentCurrency)
        }
        // Outside login the filter is off, and the stored flag is written back as false.
        val matchMyAssets = loggedIn && matchMyAssetsEnabled
        if (matchMyAssets) {
            visibleMarkets = visibleMarkets.filter {
                // A row stays only if MarketAssetUtils reports a positive spot balance available
                // for its pair string.
                MarketAssetUtils.getSpotAvailable(it.pair).isPositive()
            }
        }
        // Only an active search filters, and the text is trimmed, so a query of spaces shows every
        // row.
        val keyword = (searchState as? SearchState.Active)?.text?.text?.trim().orEmpty()
        if (keyword.isNotEmpty()) {
            visibleMarkets = visibleMarkets.filter {
                // The match is case-insensitive, so the keyword "usdt" keeps a row with the pair
                // "CET/USDT".
                it.baseAsset.contains(keyword, ignoreCase = true) ||
                    it.pair.contains(keyword, ignoreCase = true) ||
                    it.quoteAsset.contains(keyword, ignoreCase = true)
            }
        }

        // Sorting runs after both filters, and sortedWith keeps equal rows in their previous
        // order.
        visibleMarkets = when (sortType) {
            SortType.AssetDesc -> visibleMarkets.sortedWith(DescendingPairComparator())
            SortType.AssetAsc -> visibleMarkets.sortedWith(AscendingPairComparator())
            SortType.ApyDesc -> visibleMarkets.sortedWith(DescendingValueComparator())
            SortType.ApyAsc -> visibleMarkets.sortedWith(AscendingValueComparator())
            SortType.None -> visibleMarkets
        }

        return copy(
            currency = currentCurrency,
            markets = visibleMarkets,
            myLiquidity = if (loggedIn) {
                // The summary is built from all accounts, not from the filtered and searched rows.
                buildSummary(accountItems.orEmpty(), currentCurrency, hideAssetValue)
            } else {
                null
            },
            matchMyAssetsEnabled = matchMyAssets
        )
    }

    /**
     * Null fields become empty strings, so a row with missing assets gets the pair "/".
     */
    private fun MarketMakingAccountItem.toAccountRow(currentCurrency: String): AccountRow {
        val base = baseAsset.orEmpty()
        val quote = quoteAsset.orEmpty()
        val baseRate = ExchangeRateUtils.getExchangeRate(base, currentCurrency).orEmpty()
        val quoteRate = ExchangeRateUtils.getExchangeRate(quote, currentCurrency).orEmpty()
        // The row value is base amount × base rate + quote amount × quote rate; for example, 2
        // base at rate 10 plus 5 quote at rate 1 gives 25.
        val totalValue = add2(
            multiply3(totalBaseAmount.orEmpty(), baseRate),
            multiply3(totalQuoteAmount.orEmpty(), quoteRate)
        )
        return AccountRow(
            market = market.orEmpty(),
            pair = "$base/$quote",
            baseAsset = base,
            quoteAsset = quote,
            totalValue = DecimalUtils.formatAsset(totalValue),
            apy = "${profitRate.orEmpty().toPercent().roundHalfUp(2)}%",
            profitRate = profitRate.orEmpty(),
            isCet = base.equals("CET", ignoreCase = true) &&
                quote.equals("USDT", ignoreCase = true)
        )
    }

    private fun buildSummary(
        items: List<MarketMakingAccountItem>,
        currency: String,
        hideAssetValue: Boolean
    ): MyLiquidityUiState {
        // When values are hidden, all three fields are masked and no conversion is done.
        if (hideAssetValue) {
            return MyLiquidityUiState(
                liquidityFiat = "******",
                yesterdayFeeFiat = "******",
                cumulativeFeeFiat = "******"
            )
        }

        // This factor turns USD fee amounts into the selected currency.
        val usdUnitPrice = ExchangeRateUtils.getFiatRateInverse(currency).orEmpty()
        var totalLiquidity = "0"
        var totalEarnings = "0"

        // Liquidity uses each item's baseAmount and quoteAmount, not the total amounts used for
        // the row value.
        items.forEach { item ->
            val baseRate = ExchangeRateUtils.getExchangeRate(item.baseAsset, currency).orEmpty()
            val quoteRate = ExchangeRateUtils.getExchangeRate(item.quoteAsset, currency).orEmpty()

            totalLiquidity = add2(
                add2(
                    totalLiquidity,
                    multiply3(item.baseAmount.orEmpty(), baseRate)
                ),
                multiply3(item.quoteAmount.orEmpty(), quoteRate)
            )

            totalEarnings = add2(
                totalEarnings,
                multiply3(item.userTotalFeeUsd.orEmpty(), usdUnitPrice)
            )
        }

        // Without a summary, because it was never fetched, failed or was cleared on logout,
        // yesterday's fee counts as 0.
        val yesterdayEarningsUsd = incomeSummary?.feeUsd ?: "0"
        val yesterdayEarnings = multiply3(yesterdayEarningsUsd, usdUnitPrice)

        return MyLiquidityUiState(
            liquidityFiat = DecimalUtils.formatAsset(totalLiquidity),
            yesterdayFeeFiat = DecimalUtils.formatAsset(yesterdayEarnings),
            cumulativeFeeFiat = DecimalUtils.formatAsset(totalEarnings)
        )
    }

    private fun togglePrivacy() {
        // No state is changed here; the posted event comes back to
        // onUpdateAssetsPrivacyConfigEvent, which applies the flag and rebuilds.
        val next = !mutableState.value.hideAssetValue
        KvStore.putBoolean("hide_assets_data${UserSession.getUserId()}", next)
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(next))
    }

    private fun toggleZeroBalance() {
        // While logged out the toggle does nothing, matching the rule in buildState.
        if (!mutableState.value.isLogin) {
            return
        }
        mutableState.update { current ->
            current.copy(matchMyAssetsEnabled = !current.matchMyAssetsEnabled).buildState()
        }
    }

    private fun togglePairSort() {
        // The cycle runs AssetDesc, AssetAsc, None, then AssetDesc again, and any APY sort jumps
        // straight to AssetDesc because both sorts share one sortType.
        mutableState.update { current ->
            val sortType = when (current.sortType) {
                SortType.AssetDesc -> SortType.AssetAsc
                SortType.AssetAsc -> SortType.None
                else -> SortType.AssetDesc
            }
            current.copy(sortType = sortType).buildState()
        }
    }

    private fun toggleValueSort() {
        mutableState.update { current ->
            val sortType = when (current.sortType) {
                SortType.ApyDesc -> SortType.ApyAsc
                SortType.ApyAsc -> SortType.None
                else -> SortType.ApyDesc
            }
            current.copy(sortType = sortType).buildState()
        }
    }

    private fun openSearch() {
        // Opening an already active search does nothing, so its text is kept.
        if (mutableState.value.searchState is SearchState.Active) {
            return
        }
        // A new search starts with no keyword, so the rows need no rebuild.
        mutableState.update { current ->
            current.copy(searchState = SearchState.Active(autoFocus = true))
        }
    }

    /**
     * Each edit rebuilds the rows, and autoFocus is set to false so the field is not focused
     * again.
     */
    private fun updateSearchText(text: TextFieldValue) {
        mutableState.update { current ->
            current.copy(searchState = SearchState.Active(text = text, autoFocus = false)).buildState()
        }
    }

    private fun closeSearch() {
        if (mutableState.value.searchState !is SearchState.Active) {
            return
        }
        val text = (mutableState.value.searchState as? SearchState.Active)?.text?.text.orEmpty()
        // With an empty query the rows were never filtered, so only the search state changes.
        if (text.isEmpty()) {
            mutableState.update { current ->
                current.copy(searchState = SearchState.Inactive)
            }
            return
        }
        // A non-empty query was filtering the rows, so a rebuild restores the full list.
        mutableState.update { current ->
            current.copy(searchState = SearchState.Inactive).buildState()
        }
    }

    private fun refresh() {
        // The refreshing flag clears after a fixed 500 ms, whether or not the fetches have
        // finished.
        mutableState.update { it.copy(isRefreshing = true) }
        fetchAccounts()
        if (mutableState.value.isLogin) {
            fetchIncomeSummary()
        }
        viewModelScope.launch {
            delay(500L)
            mutableState.update {
                it.copy(
                    isRefreshing = false
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        // Spot balances may have changed, so the rebuild checks the match-my-assets filter again.
        mutableState.update { current ->
            current.buildState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The privacy flag is read again for the user who just logged in, and both fetches rebuild
        // the state when they finish.
        mutableState.update { current ->
            current.copy(
                isLogin = true,
                hideAssetValue = KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false)
            )
        }
        fetchAccounts()
        fetchIncomeSummary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        // Clearing the summary keeps the previous user's yesterday fee out of later builds.
        incomeSummary = null
        mutableState.update { current ->
            current.copy(
                isLogin = false,
                myLiquidity = null,
                matchMyAssetsEnabled = false
            ).buildState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        // This applies the flag posted by togglePrivacy.
        mutableState.update { current ->
            current.copy(hideAssetValue = event.isHideAssetsData).buildState()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        // The rebuild converts every row and the summary into the new currency.
        mutableState.update { current ->
            current.copy(currency = UserSession.getCurrencyUnit().orEmpty()).buildState()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * This is plain case-sensitive String order on the pair text.
     */
    private class AscendingPairComparator : Comparator<AccountRow> {
        override fun compare(first: AccountRow, second: AccountRow): Int {
            return first.pair.compareTo(second.pair)
        }
    }

    private class DescendingPairComparator : Comparator<AccountRow> {
        override fun compare(first: AccountRow, second: AccountRow): Int {
            return second.pair.compareTo(first.pair)
        }
    }

    private class AscendingValueComparator : Comparator<AccountRow> {
        override fun compare(first: AccountRow, second: AccountRow): Int {
            // DecimalUtils compares the rates as numbers.
            return DecimalUtils.compareTo(first.profitRate, second.profitRate)
        }
    }

    private class DescendingValueComparator : Comparator<AccountRow> {
        override fun compare(first: AccountRow, second: AccountRow): Int {
            // Negating the result reverses the ascending order.
            return -DecimalUtils.compareTo(first.profitRate, second.profitRate)
        }
    }
}
