/*
 * Backs the staking topic screen: it loads the staking asset list and, when signed in, the user's
 * staking account data, and turns both into one StakingTopicUiState exposed as uiState. The
 * fetched data lives in private fields outside the state, and most updates pass the state through
 * buildUiState, which filters, searches, sorts and formats the market rows and builds the overview
 * from those fields. Screen actions arrive through dispatchAction. Login, logout, currency,
 * privacy, asset, exchange-rate and redemption events arrive over EventBus, which the class joins
 * in init and leaves in onCleared. Both network results re-enter through the same buildUiState
 * path.
 */
package com.quarenia.trade.modules.staking.viewmodel

import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StakingRedemptionEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.assets.staking.StakingIntroductionAsset
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.staking.InputFieldState
import com.quarenia.trade.modules.staking.MarketSortOrder
import com.quarenia.trade.modules.staking.StakingMarketRowUiState
import com.quarenia.trade.modules.staking.StakingOverviewUiState
import com.quarenia.trade.modules.staking.StakingTopicEvent
import com.quarenia.trade.modules.staking.StakingTopicUiState
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundHalfUp
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.extension.stripTrailingZeros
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

class StakingTopicViewModel : ViewModel() {

    private companion object {
        /**
         * Shown in place of every balance and overview amount while asset values are hidden.
         */
        private const val HIDDEN_VALUE = "******"
    }

    private val mutableState: MutableStateFlow<StakingTopicUiState>
    /**
     * Raw feed order as returned by the server; Default sort shows rows in this order, and
     * buildUiState re-derives the rows from it on every rebuild.
     */
    private var assets: List<StakingIntroductionAsset> = emptyList()
    /**
     * Stays null until the first successful account fetch and is reset to null on logout; a failed
     * fetch keeps the previous value.
     */
    private var accountData: StakingAccountData? = null
    /**
     * Both jobs are kept so a second fetch is skipped while one is still running, and so logout
     * can cancel the account request.
     */
    private var introductionJob: Job? = null
    private var accountsJob: Job? = null

    val uiState: StateFlow<StakingTopicUiState>

    init {
        val isLogin = UserSession.isLogin()
        // The hide flag is stored per user id, so each account keeps its own privacy choice;
        // togglePrivacy and onLoginEvent use the same key.
        mutableState = MutableStateFlow(
            StakingTopicUiState(
                isLogin = isLogin,
                currency = UserSession.getCurrencyUnit() ?: "",
                hideAssetValue = KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false),
            )
        )
        uiState = mutableState.asStateFlow()

        // Registration happens after mutableState exists because the subscriber methods read and
        // update it.
        EventBus.getDefault().register(this)
        // Market rows are shown to everyone, so the asset list is fetched regardless of login;
        // account data is only requested for a signed-in user.
        fetchIntroduction()
        if (isLogin) {
            fetchAccounts()
        }
    }

    fun dispatchAction(event: StakingTopicEvent) {
        when (event) {
            is StakingTopicEvent.Refresh -> refresh()
            is StakingTopicEvent.ToggleHideAsset -> togglePrivacy()
            is StakingTopicEvent.ToggleMatchMyAssets -> toggleHideZeroAssets()
            is StakingTopicEvent.CycleApySort -> cycleSortOrder(
                MarketSortOrder.ApyDesc, MarketSortOrder.ApyAsc,
            )

            is StakingTopicEvent.CycleAssetSort -> cycleSortOrder(
                MarketSortOrder.AssetDesc, MarketSortOrder.AssetAsc,
            )

            is StakingTopicEvent.UpdateSearchText -> setSearchQuery(event.text)
            is StakingTopicEvent.EnterSearch -> showLoadingIndicator()
            is StakingTopicEvent.ExitSearch -> hideLoadingIndicator()
            is StakingTopicEvent.ClickMyOverview,
            is StakingTopicEvent.ClickMarket,
            is StakingTopicEvent.ClickHelp,
            is StakingTopicEvent.DismissSearch,
                -> Unit
        }
    }

    /**
     * State is not changed here. The posted event also reaches this view model's own
     * onUpdateAssetsPrivacyConfigEvent, which applies the new value, so other screens and this one
     * stay in step.
     */
    private fun togglePrivacy() {
        val newValue = !mutableState.value.hideAssetValue
        KvStore.putBoolean("hide_assets_data${UserSession.getUserId()}", newValue)
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(newValue))
    }

    private fun toggleHideZeroAssets() {
        // The filter depends on the user's balances, so it is ignored when signed out.
        if (!mutableState.value.isLogin) return
        mutableState.update { state ->
            buildUiState(state.copy(matchMyAssetsEnabled = !state.matchMyAssetsEnabled))
        }
    }

    /**
     * Each call moves one step through Default, then descOrder, then ascOrder, then back to
     * Default. A different column's order counts as Default, so pressing the asset sort while
     * ApyAsc is active gives AssetDesc.
     */
    private fun cycleSortOrder(descOrder: MarketSortOrder, ascOrder: MarketSortOrder) {
        val current = mutableState.value.sortType
        val newOrder = when (current) {
            descOrder -> ascOrder
            ascOrder -> MarketSortOrder.Default
            else -> descOrder
        }
        mutableState.update { buildUiState(it.copy(sortType = newOrder)) }
    }

    private fun setSearchQuery(query: TextFieldValue) {
        mutableState.update {
            // autoFocus is false because the field already has focus while the user is typing.
            buildUiState(it.copy(searchState = InputFieldState.Active(query, autoFocus = false)))
        }
    }

    private fun showLoadingIndicator() {
        // Entering an already active search keeps the current text instead of replacing it with an
        // empty field.
        if (mutableState.value.searchState is InputFieldState.Active) return
        mutableState.update {
            // No rebuild is needed here because the new search text is empty, so the rows stay the
            // same.
            it.copy(searchState = InputFieldState.Active(autoFocus = true))
        }
    }

    private fun hideLoadingIndicator() {
        if (mutableState.value.searchState !is InputFieldState.Active) return
        mutableState.update {
            // The rebuild drops the search filter, so the full list comes back.
            buildUiState(it.copy(searchState = InputFieldState.Inactive))
        }
    }

    private fun refresh() {
        // Only the asset list is refetched. The refreshing flag is cleared after a fixed 500 ms,
        // whether or not the request has finished.
        mutableState.update { it.copy(isRefreshing = true) }
        fetchIntroduction()
        viewModelScope.launch {
            delay(500)
            mutableState.update { it.copy(isRefreshing = false) }
        }
    }

    private fun fetchIntroduction() {
        // A refresh while a fetch is in flight reuses that fetch; its result still triggers a
        // rebuild.
        if (introductionJob?.isActive == true) return
        introductionJob = viewModelScope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchStakingIntroduction())
                assets = response.assets
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
                // After an error, no market rows are shown.
                assets = emptyList()
            }
            mutableState.update(::buildUiState)
        }
    }

    private fun fetchAccounts() {
        if (accountsJob?.isActive == true) return
        accountsJob = viewModelScope.launch {
            try {
                val data = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchStakingAccountData())
                accountData = data
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
            // accountsLoaded becomes true even when the request failed, so the overview appears,
            // built from any earlier data or from zeros.
            mutableState.update { buildUiState(it.copy(accountsLoaded = true)) }
        }
    }

    private fun buildUiState(state: StakingTopicUiState): StakingTopicUiState {
        val currency = state.currency.ifEmpty { UserSession.getCurrencyUnit() ?: "" }
        // Signed-out users never keep the filter, and the returned state stores this value.
        val matchMyAssets = if (state.isLogin) state.matchMyAssetsEnabled else false
        val filtered = if (matchMyAssets) {
            assets.filter { MarketAssetUtils.getAvailableBalance(it.asset).isPositive() }
        } else {
            assets
        }
        // Only an active search filters. Surrounding spaces are trimmed, so "  eth " matches any
        // asset whose code contains "eth" in any case, such as ETH.
        val query = (state.searchState as? InputFieldState.Active)
            ?.text?.text
            ?.trim()
            ?.toString()
            .orEmpty()
        val searched = if (query.isEmpty()) {
            filtered
        } else {
            filtered.filter { it.asset.contains(query, ignoreCase = true) }
        }
        // Kotlin's sorts are stable, so assets with equal keys keep their feed order.
        val sorted = when (state.sortType) {
            MarketSortOrder.AssetAsc -> searched.sortedBy { it.asset }
            MarketSortOrder.AssetDesc -> searched.sortedByDescending { it.asset }
            MarketSortOrder.ApyAsc -> searched.sortedWith(IncomeRateAscComparator())
            MarketSortOrder.ApyDesc -> searched.sortedWith(IncomeRateDescComparator())
            MarketSortOrder.Default -> searched
        }
        val markets = sorted.map { staking ->
            StakingMarketRowUiState(
                asset = staking.asset,
                displayName = staking.asset,
                incomeRate = formatIncomeRate(staking.incomeRate),
                mySpotBalanceDisplay = if (state.isLogin) {
                    // Null means there is no positive balance, so the row shows no balance at all.
                    formatBalance(staking.asset, state.hideAssetValue)
                } else {
                    null
                },
                source = staking,
            )
        }
        return state.copy(
            currency = currency,
            myOverview = if (state.isLogin && state.accountsLoaded) {
                buildAssetSummary(currency, state.hideAssetValue)
            } else {
                null
            },
            markets = markets,
            matchMyAssetsEnabled = matchMyAssets,
        )
    }

    /** 带正负号的本位币金额。 */
    private fun formatSignedValue(value: String): String {
        return value.signPrefix() + DecimalUtils.formatFiatValue(value)
    }

    /** 年化收益率百分比，空值显示 "--"。 */
    private fun formatIncomeRate(rate: String): String {
        if (rate.isEmpty()) {
            return "--"
        }
        return rate.toPercent().roundHalfUp(2) + "%"
    }

    /** 该币种的可用余额，余额不为正时返回 null。 */
    private fun formatBalance(asset: String, hideAssetValue: Boolean): String? {
        val balance = MarketAssetUtils.getAvailableBalance(asset)
        // Zero or negative balances return null, so a hidden value is only shown for assets the
        // user actually holds.
        if (!balance.isPositive()) {
            return null
        }
        // Digits beyond the eighth decimal place go through roundDown(8), and stripTrailingZeros
        // then removes padding zeros.
        return if (hideAssetValue) HIDDEN_VALUE else balance.roundDown(8).stripTrailingZeros()
    }

    /**
     * 计算"我的资产总值"和"昨日/累计收益"的本位币显示值。
     *
     * - 隐私模式下返回全 [HIDDEN_VALUE]。
     * - 资产总值为各资产 `(amount + stakingAmount) * rate[asset -> currency]` 之和；
     *   收益按 currency 对应的汇率换算。
     */
    private fun buildAssetSummary(
        currency: String,
        hideAssetValue: Boolean,
    ): StakingOverviewUiState {
        // Hiding is checked before the data, so hidden mode never shows zeros.
        if (hideAssetValue) {
            return StakingOverviewUiState(HIDDEN_VALUE, HIDDEN_VALUE, HIDDEN_VALUE)
        }
        // With no account data yet, all three amounts are shown as a formatted zero.
        val data = accountData ?: return StakingOverviewUiState(
            totalAssetDisplay = DecimalUtils.formatFiatValue("0"),
            yesterdayIncomeDisplay = DecimalUtils.formatFiatValue("0"),
            totalIncomeDisplay = DecimalUtils.formatFiatValue("0"),
        )

        var total = "0"
        data.accounts.forEach { account ->
            val rate = ExchangeRateUtils.getExchangeRate(account.asset, currency) ?: ""
            val amount = account.amount.add2(account.stakingAmount)
            // For example, an amount of 1.5 plus a staked 0.5 at a rate of 3000 adds 2 × 3000 =
            // 6000 to the total.
            total = total.add2(amount.multiply3(rate))
        }

        val fiatRate = ExchangeRateUtils.getFiatRateInverse(currency) ?: ""
        val yesterdayEarnings = formatSignedValue(data.yesterdayIncome.multiply3(fiatRate))
        val totalEarnings = formatSignedValue(data.totalIncome.multiply3(fiatRate))

        return StakingOverviewUiState(
            totalAssetDisplay = DecimalUtils.formatFiatValue(total),
            yesterdayIncomeDisplay = yesterdayEarnings,
            totalIncomeDisplay = totalEarnings,
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(@Suppress("UNUSED_PARAMETER") event: LoginEvent) {
        // Only isLogin and the account's hide flag change here. The overview and balances are
        // rebuilt when fetchAccounts finishes.
        mutableState.update {
            it.copy(
                isLogin = true,
                hideAssetValue = KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false)
            )
        }
        // If an account fetch is already running, that fetch is kept, and it rebuilds the state
        // when it finishes.
        fetchAccounts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        // Cancelling stops a request that was started before logout from filling the state with
        // the previous user's data after it.
        accountsJob?.cancel()
        accountData = null
        mutableState.update {
            buildUiState(
                it.copy(
                    isLogin = false,
                    myOverview = null,
                    accountsLoaded = false,
                    matchMyAssetsEnabled = false,
                    searchState = InputFieldState.Inactive,
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(@Suppress("UNUSED_PARAMETER") event: UpdateCurrencyEvent) {
        // The rebuild recomputes the overview in the new currency.
        mutableState.update { buildUiState(it.copy(currency = UserSession.getCurrencyUnit() ?: "")) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        // The rows and the overview are rebuilt so every balance changes between real values and
        // HIDDEN_VALUE together.
        mutableState.update { buildUiState(it.copy(hideAssetValue = event.isHideAssetsData)) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(@Suppress("UNUSED_PARAMETER") event: AssetUpdateEvent) {
        // When signed in, the account refetch rebuilds the state on completion. Otherwise the rows
        // are rebuilt directly from the balances MarketAssetUtils now reports.
        if (mutableState.value.isLogin) {
            fetchAccounts()
        } else {
            mutableState.update(::buildUiState)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateUpdateEvent(@Suppress("UNUSED_PARAMETER") event: ExchangeRateUpdateEvent) {
        // Exchange rates are read during each rebuild, so rebuilding is enough to update the
        // totals.
        mutableState.update(::buildUiState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStakingRedemptionEvent(@Suppress("UNUSED_PARAMETER") event: StakingRedemptionEvent) {
        // A redemption only changes account data, so signed-out users need no update.
        if (mutableState.value.isLogin) {
            fetchAccounts()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Without unregistering, EventBus would keep this view model and keep delivering events to
        // it after it is cleared.
        EventBus.getDefault().unregister(this)
    }

    private class IncomeRateAscComparator : Comparator<StakingIntroductionAsset> {
        override fun compare(
            a: StakingIntroductionAsset,
            b: StakingIntroductionAsset,
        ): Int = DecimalUtils.compare(a.incomeRate, b.incomeRate)
    }

    private class IncomeRateDescComparator : Comparator<StakingIntroductionAsset> {
        override fun compare(
            a: StakingIntroductionAsset,
            b: StakingIntroductionAsset,
        ): Int = -DecimalUtils.compare(a.incomeRate, b.incomeRate)
    }
}
