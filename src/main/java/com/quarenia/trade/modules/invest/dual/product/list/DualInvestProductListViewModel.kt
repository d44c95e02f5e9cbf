/*
 * Loads dual-investment products for one market every 30 seconds, sorts them into day-keyed maps,
 * and tracks a USD value for the market's last price. setup must run first: it fixes the assets
 * and product type, subscribes to market depth and seeds the USD value. refresh then starts
 * polling. Each poll maps the response into DualInvestProductItem rows, groups them by remaining
 * days, and publishes one full map plus four maps split by remaining-day ranges. Depth updates
 * arrive through EventBus and recompute the USD value, and onCleared releases the EventBus
 * registration, the depth subscription and the polling job.
 */
package com.quarenia.trade.modules.invest.dual.product.list

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.compareTo2
import com.quarenia.trade.utils.formatAssetDisplay
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DualInvestProductListViewModel : ViewModel() {

    /**
     * Set only by setup. fetchProductList and market read them, so calling refresh or startPolling
     * before setup throws on first access.
     */
    lateinit var baseAsset: String
    lateinit var quoteAsset: String
    lateinit var productType: String

    /**
     * Compose state holders. Each map goes from a day key to items sorted by descending yield, and
     * the getters read the current value so readers recompose after each poll.
     */
    private val allProducts =
        mutableStateOf<Map<String, List<DualInvestProductItem>>>(emptyMap())
    private val lowYieldProducts =
        mutableStateOf<Map<String, List<DualInvestProductItem>>>(emptyMap())
    private val midYieldProducts =
        mutableStateOf<Map<String, List<DualInvestProductItem>>>(emptyMap())
    private val highYieldProducts =
        mutableStateOf<Map<String, List<DualInvestProductItem>>>(emptyMap())
    private val topYieldProducts =
        mutableStateOf<Map<String, List<DualInvestProductItem>>>(emptyMap())

    private val loading = mutableStateOf(false)
    private val usdValue = mutableStateOf("")

    /**
     * Recomputed on each read. For example, BTC and USDT give BTCUSDT, which is the key for both
     * the market config lookup and the depth subscription.
     */
    private val market: String
        get() = baseAsset + quoteAsset

    // 当前市场深度数据
    private var depthData: DepthData? = null

    // 轮询任务
    private var pollingJob: Job? = null

    init {
        // Registered here, so depth events can arrive before setup; updateUsdValue guards for that
        // case, and onCleared unregisters.
        EventBus.getDefault().register(this)
    }

    fun getAllProducts(): Map<String, List<DualInvestProductItem>> {
        return allProducts.value
    }

    fun getLowYieldProducts(): Map<String, List<DualInvestProductItem>> {
        return lowYieldProducts.value
    }

    fun getMidYieldProducts(): Map<String, List<DualInvestProductItem>> {
        return midYieldProducts.value
    }

    fun getHighYieldProducts(): Map<String, List<DualInvestProductItem>> {
        return highYieldProducts.value
    }

    fun getTopYieldProducts(): Map<String, List<DualInvestProductItem>> {
        return topYieldProducts.value
    }

    fun getUsdValue(): String = usdValue.value

    fun getLoading(): Boolean = loading.value

    fun setup(baseAsset: String, quoteAsset: String, productType: String) {
        this.baseAsset = baseAsset
        this.quoteAsset = quoteAsset
        this.productType = productType

        val marketInfo = MarketConfigUtils.getMarketInfo(market)
        // A market with no config gets no depth subscription, so its USD value stays empty.
        marketInfo?.let {
            // 订阅深度
            ExchangeWsClient.getInstance().subscribeDepth(
                market,
                1,
                it.defaultMerge
            )
        }

        updateUsdValue()
    }

    fun setLoading(loading: Boolean) {
        this.loading.value = loading
    }

    fun refresh() {
        // Polling fetches immediately. The loading flag is cleared after 500 ms on its own timer,
        // whether or not that fetch has finished.
        setLoading(true)
        startPolling()

        viewModelScope.launch {
            // 加载状态至少保持 500 毫秒
            delay(500)
            setLoading(false)
        }
    }

    override fun onCleared() {
        super.onCleared()

        // Undoes the init registration and the depth subscription opened in setup, so no events
        // reach a cleared instance.
        EventBus.getDefault().unregister(this)
        ExchangeWsClient.getInstance().unsubscribeDepth()

        stopPolling()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(depth: DepthData?) {
        // A null event is ignored, so the last known depth is kept.
        if (depth != null) {
            depthData = depth
            updateUsdValue()
        }
    }

    fun startPolling() {
        // Cancelling first keeps a single polling loop, even when refresh is called repeatedly.
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                try {
                    fetchProductList()
                } catch (e: ResponseException) {
                    ToastUtils.showToast(e.message)
                }

                // Delay for 30 seconds before the next poll
                delay(30_000)
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    private suspend fun fetchProductList() {
        val data = HttpRequestUtils.getApiService().fetchDualInvestProducts(
            baseAsset,
            quoteAsset,
            productType
        ).executeSuspend()

        // Copies only the four fields the list needs from each response entry.
        val all = data.map {
            DualInvestProductItem(
                productId = it.productId,
                linkPrice = it.linkPrice,
                expiryDateMs = it.expiryDate,
                annualizedYield = it.annualizedYield,
            )
        }

        setAllProducts(groupByYield(all))

        // Range bounds include the lower value and exclude the upper one. So 7 remaining days
        // falls in mid, 30 in high and 90 in top, while allProducts keeps every item.
        setLowYieldProducts(
            groupByYield(all.filter { remainingDays(it) < 7 })
        )
        setMidYieldProducts(
            groupByYield(all.filter { remainingDays(it) >= 7 && remainingDays(it) < 30 })
        )
        setHighYieldProducts(
            groupByYield(all.filter { remainingDays(it) >= 30 && remainingDays(it) < 90 })
        )
        setTopYieldProducts(
            groupByYield(all.filter { remainingDays(it) >= 90 })
        )
    }

    private fun updateUsdValue() {
        // onUpdateDepth can call this before setup, so uninitialized assets end it without
        // touching state.
        if (!::baseAsset.isInitialized || !::quoteAsset.isInitialized) return

        val marketInfo = MarketConfigUtils.getMarketInfo(market)

        // Depth for a different market, or with an empty last price, yields an empty string and
        // thus an empty USD value.
        val last = depthData
                ?.takeIf { it.market == market && it.last.isNotEmpty() }
                ?.last
                ?: ""

        val value = if (last.isNotEmpty() && marketInfo != null) {
            // The last price is rounded down to buyAssetTypePlaces decimals, converted from
            // buyAssetType to USD, then formatted without trailing zeros.
            val price = roundDown(last, marketInfo.buyAssetTypePlaces)

            ExchangeRateUtils.calcAmountByRate(
                price,
                marketInfo.buyAssetType,
                "USD",
            ).formatAssetDisplay().stripTrailingZeros()
        } else {
            ""
        }

        setUsdValue(value)
    }

    private fun remainingDays(item: DualInvestProductItem) =
        DualInvestHelper.formatRemainingDays(item.expiryDateMs).toFloat()

    private fun groupByYield(list: List<DualInvestProductItem>): Map<String, List<DualInvestProductItem>> {
        // Keys are the DualInvestHelper remaining-day count as text, so items with the same day
        // count share a key.
        return list.groupBy {
            val days = DualInvestHelper.formatRemainingDays(it.expiryDateMs)
            days.toString()

        }.mapValues { (_, items) ->
            items.sortedWith(YieldDescComparator())
        }.toList().sortedWith(RangeKeyComparator()).toMap()
    }

    private class YieldDescComparator : Comparator<DualInvestProductItem> {
        override fun compare(o1: DualInvestProductItem, o2: DualInvestProductItem): Int {
            // Negating the compareTo2 result reverses it, so the larger yield sorts first.
            return -o1.annualizedYield.compareTo2(o2.annualizedYield)
        }
    }

    private class RangeKeyComparator : Comparator<Pair<String, List<DualInvestProductItem>>> {
        override fun compare(
            o1: Pair<String, List<DualInvestProductItem>>,
            o2: Pair<String, List<DualInvestProductItem>>,
        ): Int {
            // Orders the day-key text with compareTo2 rather than String.compareTo.
            return o1.first.compareTo2(o2.first)
        }
    }

    /**
     * Each setter replaces a whole map at once. fetchProductList writes all five on every
     * successful poll.
     */
    fun setAllProducts(map: Map<String, List<DualInvestProductItem>>) {
        allProducts.value = map
    }

    fun setHighYieldProducts(map: Map<String, List<DualInvestProductItem>>) {
        highYieldProducts.value = map
    }

    fun setMidYieldProducts(map: Map<String, List<DualInvestProductItem>>) {
        midYieldProducts.value = map
    }

    fun setUsdValue(usdValue: String) {
        this.usdValue.value = usdValue
    }

    fun setLowYieldProducts(map: Map<String, List<DualInvestProductItem>>) {
        lowYieldProducts.value = map
    }

    fun setTopYieldProducts(map: Map<String, List<DualInvestProductItem>>) {
        topYieldProducts.value = map
    }
}
