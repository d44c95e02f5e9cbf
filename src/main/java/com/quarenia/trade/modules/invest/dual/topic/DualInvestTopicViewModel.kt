/*
 * Drives a dual-investment topic screen by fetching the list of base assets and, when logged in,
 * the user's dual-invest balance, then exposing both through Compose state. The unfiltered list is
 * kept in a private field and re-projected into filterState.assets whenever the sort index, the
 * query text or the loading flag changes, through snapshotFlow collectors started in init.
 * EventBus events for login, logout, currency, asset and privacy changes update the login flag,
 * the hidden-assets flag and the fiat balance. The view model registers with the bus in init and
 * unregisters in onCleared.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.dual.DualInvestAsset
import com.quarenia.trade.model.invest.dual.DualInvestBase
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DualInvestTopicViewModel : ViewModel() {
    /**
     * Holds the raw list from the last successful fetch and stays null until then, so
     * applyFilterAndSort does nothing before the first response.
     */
    private var dualInvestBases: List<DualInvestBase>? = null
    private var dualInvestAsset: DualInvestAsset? = null

    private val loggedIn = mutableStateOf(UserSession.isLoggedIn())
    /**
     * The key carries the user id, so each account keeps its own hide-assets preference; it is
     * read once here and read again on login.
     */
    private val hideAssets =
        mutableStateOf(KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false))
    private val balanceState = mutableStateOf(DualInvestInputState())
    val filterState = DualInvestTopicState()
    private val refreshing = mutableStateOf(false)

    init {
        // Paired with unregister in onCleared so the bus does not keep delivering events to this
        // instance after it is cleared.
        EventBus.getDefault().register(this)

        loadAssetList()
        if (isLoggedIn()) {
            loadDualInvestAsset()
        }

        viewModelScope.launch {
            // snapshotFlow emits the current value when collection starts, so each collector runs
            // applyFilterAndSort once at startup; while dualInvestBases is still null that run
            // does nothing.
            snapshotFlow { filterState.selectedIndex }
                .collect {
                    applyFilterAndSort()
                }
        }

        viewModelScope.launch {
            snapshotFlow { filterState.query.text }
                .collect {
                    // Query changes trigger a re-projection only while the loading flag is on,
                    // because applyFilterAndSort ignores the query otherwise.
                    if (filterState.loading) {
                        applyFilterAndSort()
                    }
                }
        }

        viewModelScope.launch {
            snapshotFlow { filterState.loading }
                .collect {
                    applyFilterAndSort()
                }
        }
    }

    private fun loadAssetList() {
        viewModelScope.launch {
            try {
                val response = HttpRequestUtils.getApiService().fetchDualInvestBaseList()
                // executeSuspend either returns the data or throws; only ResponseException is
                // caught and shown as a toast, and the previous list is kept.
                dualInvestBases = QuareNiaApiKt.executeSuspend(response)
                applyFilterAndSort()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    private fun loadDualInvestAsset() {
        viewModelScope.launch {
            try {
                val response = HttpRequestUtils.getApiService().fetchDualInvestAsset()
                dualInvestAsset = QuareNiaApiKt.executeSuspend(response)
                updateBalance()
            } catch (e: ResponseException) {
                ToastUtils.showToast(e.message)
            }
        }
    }

    private fun applyFilterAndSort() {
        // A null or empty list leaves filterState.assets unchanged.
        dualInvestBases?.takeIf { it.isNotEmpty() }?.let { oldList ->
            var newList = if (filterState.loading && filterState.query.text.isNotEmpty()) {
                oldList.filter {
                    // This is a case-insensitive prefix match, so the query "bt" keeps "BTC" but
                    // drops "WBTC".
                    it.base.startsWith(
                        prefix = filterState.query.text,
                        ignoreCase = true
                    )
                }
            } else {
                oldList
            }

            // Index 0 or any unlisted value keeps server order; 1 and 2 sort by base name
            // ascending and descending, and 3 and 4 sort by max yield through
            // DecimalUtils.compare, with the result negated for descending.
            when (filterState.selectedIndex) {
                1 -> newList = newList.sortedBy { it.base }
                2 -> newList = newList.sortedByDescending { it.base }
                3 -> newList = newList.sortedWith { o1, o2 ->
                    DecimalUtils.compare(o1.maxAnnualizedYield, o2.maxAnnualizedYield)
                }
                4 -> newList = newList.sortedWith { o1, o2 ->
                    -DecimalUtils.compare(o1.maxAnnualizedYield, o2.maxAnnualizedYield)
                }
            }

            filterState.assets = newList.map {
                DualInvestAssetItem(
                    asset = it.base,
                    minApy = it.minAnnualizedYield,
                    maxApy = if (it.minAnnualizedYield == it.maxAnnualizedYield) null
                    else it.maxAnnualizedYield,
                    myAssets = "",
                    markets = it.markets
                )
            }
        }
    }

    private fun updateBalance() {
        // Does nothing while logged out.
        if (!isLoggedIn()) {
            return
        }

        // The unit is set even before any asset data arrives; the amount is the USD balance
        // converted into that unit.
        balanceState.value.input = UserSession.getCurrencyUnit()
        dualInvestAsset?.let { balance ->
            balanceState.value.amount = ExchangeRateUtils.calcFiatAmount(
                balance.balanceUsd,
                UserSession.getCurrencyUnit()
            )
        }
    }

    /**
     * Renames the JVM method so it does not clash with the getter generated for the public
     * filterState property.
     */
    @JvmName("getFilterStateOf")
    fun getFilterState() = filterState

    fun isHideAssets() = hideAssets.value

    /**
     * updateBalance mutates the fields of this same object rather than replacing the state value.
     */
    fun getBalanceState() = balanceState.value

    fun isLoggedIn() = loggedIn.value

    fun isRefreshing() = refreshing.value

    fun refresh() {
        setRefreshing(true)

        loadAssetList()
        if (isLoggedIn()) {
            loadDualInvestAsset()
        }

        // Clears the refreshing flag after a fixed 500 ms, whether or not the fetches have
        // finished.
        viewModelScope.launch {
            delay(500)
            setRefreshing(false)
        }
    }

    fun setHideAssets(boolean: Boolean) {
        hideAssets.value = boolean
    }

    fun setLoggedIn(boolean: Boolean) {
        loggedIn.value = boolean
    }

    fun setRefreshing(boolean: Boolean) {
        refreshing.value = boolean
    }

    fun toggleHideAssets() {
        val isHide = !isHideAssets()
        // Only persists the flag and broadcasts it; hideAssets itself changes through
        // onUpdateAssetsPrivacyConfigEvent, which this registered instance also receives.
        KvStore.putBoolean(
            "hide_assets_data${UserSession.getUserId()}",
            isHide
        )
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(isHide))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        if (isLoggedIn()) {
            updateBalance()
            applyFilterAndSort()
        }
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // The flag is set before the fetch so that updateBalance passes its logged-in check when
        // the response arrives, and the preference is re-read for the new user id.
        setLoggedIn(true)
        setHideAssets(KvStore.getBoolean("hide_assets_data${UserSession.getUserId()}", false))
        loadDualInvestAsset()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        setLoggedIn(false)
        updateBalance()
        applyFilterAndSort()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        setHideAssets(event.isHideAssetsData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        // Re-converts the stored USD balance into the new currency without fetching it again.
        updateBalance()
    }
}
