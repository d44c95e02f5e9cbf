/*
 * Holds the shown order as Compose state, along with a direction index and a live price text.
 * applyOrder stores the order and derives the direction. For orders in status "IN_POSITION", it
 * also subscribes to the market's depth over the websocket client. Depth events then arrive
 * through EventBus and refresh the price text from the latest price. fetchOrderById loads an order
 * over HTTP and passes it to the same applyOrder path. The EventBus registration made in init is
 * undone in onCleared, so events stop once the view model is cleared.
 */
package com.quarenia.trade.modules.invest.dual.order.detail

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.dual.DualInvestOrder
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.showToast
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DualInvestOrderDetailViewModel : ViewModel() {
    private val orderState = mutableStateOf<DualInvestOrder?>(null)

    @Suppress("unused")
    fun getOrder() = orderState.value

    @Suppress("unused")
    fun setOrder(order: DualInvestOrder?) {
        orderState.value = order
    }

    /**
     * Stays -1 until an order is applied, after which it is 0 or 2.
     */
    private val directionState = mutableIntStateOf(-1)

    @Suppress("unused")
    fun getDirection() = directionState.intValue

    @Suppress("unused")
    fun setDirection(d: Int) {
        directionState.intValue = d
    }

    /**
     * Stays empty until a depth event for the order's market has been received.
     */
    private val priceTextState = mutableStateOf("")

    @Suppress("unused")
    fun getPriceText() = priceTextState.value

    @Suppress("unused")
    fun setPriceText(p: String) {
        priceTextState.value = p
    }

    /**
     * Keeps the last depth event so the price text can be recomputed when an order is applied
     * later.
     */
    private var depth: DepthData? = null

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    private fun updatePriceText() {
        val order = getOrder() ?: return
        val market = order.getMarket()
        val marketInfo = MarketConfigUtils.getMarketInfo(market)
        val curDepth = depth
        // Text is produced only when the cached depth belongs to this order's market, has a
        // non-empty last price, and market config is known; otherwise the price text is cleared.
        val priceText =
            if (curDepth != null && curDepth.market == market && curDepth.last.isNotEmpty() && marketInfo != null) {
                // The last price is rounded down to the market's buyAssetTypePlaces.
                roundDown(curDepth.last, marketInfo.buyAssetTypePlaces)
            } else {
                ""
            }
        setPriceText(priceText)
    }

    private fun subscribeMarketDepth() {
        val order = getOrder() ?: return
        val market = order.getMarket()
        val marketInfo = MarketConfigUtils.getMarketInfo(market)
        // Without market config no subscription is made, but the price text is still recomputed
        // from any cached depth.
        if (marketInfo != null) {
            ExchangeWsClient.getInstance()
                .subscribeDepth(market, 1, marketInfo.defaultMerge)
        }
        updatePriceText()
    }

    fun fetchOrderById(orderId: Long) {
        viewModelScope.launch {
            try {
                val order = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchDualInvestOrder(orderId)
                )
                applyOrder(order)
            } catch (e: ResponseException) {
                showToast(e.message)
            }
        }
    }

    fun applyOrder(order: DualInvestOrder) {
        setOrder(order)
        // diType "UP" maps to direction 0, and every other value maps to 2.
        setDirection(if (order.diType == "UP") 0 else 2)
        // Orders in any other status get no depth subscription.
        if (order.status == "IN_POSITION") {
            subscribeMarketDepth()
        }
    }

    /**
     * 行情的实时价格
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(depth: DepthData?) {
        val order = getOrder()
        // Events are dropped while no order is loaded or the order is not in position.
        if (order?.status != "IN_POSITION") return
        // A null event keeps the previously cached depth and price text.
        if (depth != null) {
            this.depth = depth
            updatePriceText()
        }
    }
}
