/*
 * Builds the fixed-invest topic screen state: a product list and, for a logged-in user, a profit
 * summary. It fetches both from the API and keeps the responses in private fields. updateProducts
 * and updateSummary turn those fields into the Compose states the screen reads. Filter changes,
 * asset updates, login, logout and currency changes all re-run these builders. The instance
 * registers with EventBus at creation and unregisters in onCleared.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.viewmodel.BaseEventViewModel
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.fixed.FixedInvestProducts
import com.quarenia.trade.model.invest.fixed.FixedInvestProfitSummary
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.UserSession
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FixedInvestTopicViewModel : BaseEventViewModel() {
    private var products: List<FixedInvestProducts>? = null
    private var profitSummary: FixedInvestProfitSummary? = null

    /**
     * The starting value comes from UserSession.isDemoTradingEnabled(). After that, only the login
     * and logout events change it.
     */
    private val loggedIn = mutableStateOf(UserSession.isDemoTradingEnabled())
    /**
     * The preference key ends with the user id, so each account keeps its own hide-assets flag.
     */
    private val hideAssets = mutableStateOf(KvStore.getBoolean("hide_assets_data" + UserSession.getUserId(), false))
    private val summaryState = mutableStateOf(TopicInputState())
    private val filterState = mutableStateOf(TopicUiState())

    init {
        // 注册 EventBus
        EventBus.getDefault().register(this)

        // Products are fetched whether or not the user is logged in. The profit summary is fetched
        // only for a logged-in user.
        fetchProducts()
        if (isLoggedIn()) {
            fetchProfitSummary()
        }

        // 监听数据改变更新数据
        viewModelScope.launch {
            snapshotFlow { filterState.value.index }.collect {
                updateProducts()
            }
        }
        viewModelScope.launch {
            snapshotFlow { filterState.value.label }.collect {
                if (filterState.value.isExpanded) {
                    updateProducts()
                }
            }
        }
        viewModelScope.launch {
            snapshotFlow { filterState.value.isExpanded }.collect {
                updateProducts()
            }
        }
    }

    private fun fetchProducts() {
        viewModelScope.launch {
            try {
                val page = HttpRequestUtils.getApiService().fetchFixedInvestProducts(
                    null, null, null
                ).executeSuspend()
                products = page.data
                updateProducts()
            } catch (e: ResponseException) {
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    private fun fetchProfitSummary() {
        viewModelScope.launch {
            try {
                val summary = HttpRequestUtils.getApiService().fetchFixedInvestProfitSummary().executeSuspend()
                profitSummary = summary
                updateSummary()
            } catch (e: ResponseException) {
                emitFirstEvent(e.responseError.message)
            }
        }
    }

    private fun updateSummary() {
        // When logged out nothing is written, so summaryState keeps whatever it last held.
        if (!isLoggedIn()) {
            return
        }
        summaryState.value.title = UserSession.getCurrencyUnit()
        // Falls back to an empty string when no frozen total is available.
        summaryState.value.maxAmount = MarketAssetUtils.getTotalFrozenUsdt() ?: ""
        // Amount and rate are converted only after a summary has arrived. Until then they keep
        // their current values.
        profitSummary?.let { summary ->
            summaryState.value.amount = ExchangeRateUtils.calcFiatAmount(
                summary.expectedProfitUsd, UserSession.getCurrencyUnit()
            )
            summaryState.value.rate = ExchangeRateUtils.calcFiatAmount(
                summary.totalProfitUsd, UserSession.getCurrencyUnit()
            )
        }
    }

    private fun updateProducts() {
        // A null or empty product list leaves the current items unchanged.
        val products = products?.takeIf { it.isNotEmpty() } ?: return

        // Label matching is a case-insensitive substring test. With label "us" and assets ETH, BTC
        // and USDT, only USDT remains.
        var allProducts = if (filterState.value.isExpanded && filterState.value.label.isNotEmpty()) {
            products.filter { it.asset.contains(filterState.value.label, ignoreCase = true) }
        } else {
            products
        }

        // Index 0 keeps server order, 1 sorts by asset A to Z, 2 sorts Z to A, and 3 reverses the
        // server order. For example, ETH, BTC becomes BTC, ETH under both 1 and 3. Any other index
        // keeps the order unchanged.
        allProducts = when (filterState.value.index) {
                    0 -> allProducts
                    1 -> allProducts.sortedBy { it.asset }
                    2 -> allProducts.sortedByDescending { it.asset }
                    3 -> allProducts.reversed()
                    else -> allProducts
                }

        filterState.value.items = allProducts.map { product ->
            val myAssets = if (isLoggedIn()) {
                MarketAssetUtils.getSpotAvailable(product.asset)
            } else {
                ""
            }
            // A single product shows its baseApr with no maximum. Several products show a min–max
            // range, and a missing minimum becomes an empty string.
            if (product.products.size == 1) {
                FixedInvestProduct(
                    product.asset, product.products.first().baseApr, null, myAssets
                )
            } else {
                val minAndMaxApr = product.getMinAndMaxApr()
                FixedInvestProduct(
                    product.asset, minAndMaxApr.first.orEmpty(), minAndMaxApr.second,
                    myAssets
                )
            }
        }
    }

    fun getHideAssets() = hideAssets.value

    fun setHideAssets(value: Boolean) {
        hideAssets.value = value
    }

    fun getSummaryState() = summaryState.value

    fun getFilterState() = filterState.value

    fun isLoggedIn() = loggedIn.value

    fun setLoggedIn(value: Boolean) {
        loggedIn.value = value
    }

    /**
     * This writes the flag and posts the event but does not set hideAssets directly. The change
     * reaches hideAssets through this instance's onUpdateAssetsPrivacyConfigEvent subscription.
     */
    fun toggleHideAssets() {
        // 修改隐藏资产状态值并更新配置
        val updateHideAssets = !getHideAssets()
        KvStore.putBoolean("hide_assets_data" + UserSession.getUserId(), updateHideAssets)
        // 发出事件通知所有用到该配置的地方更新状态
        EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(updateHideAssets))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        if (isLoggedIn()) {
            updateSummary()
            updateProducts()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops events from reaching a cleared ViewModel.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        setLoggedIn(true)
        // This reloads the flag under the new user's id key.
        setHideAssets(KvStore.getBoolean("hide_assets_data" + UserSession.getUserId(), false))
        // The summary refreshes through fetchProfitSummary, which calls updateSummary when the
        // response arrives.
        fetchProfitSummary()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        setLoggedIn(false)
        // updateSummary returns early here because loggedIn is already false. updateProducts then
        // blanks the holdings.
        updateSummary()
        updateProducts()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateAssetsPrivacyConfigEvent(event: UpdateAssetsPrivacyConfigEvent) {
        setHideAssets(event.isHideAssetsData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        // Only the summary is recalculated in the new currency unit.
        updateSummary()
    }
}
