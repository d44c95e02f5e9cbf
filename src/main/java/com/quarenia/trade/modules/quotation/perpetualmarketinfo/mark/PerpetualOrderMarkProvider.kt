/*
 * Supplies chart marks for the user's current orders on the active perpetual market and builds
 * order or take-profit/stop-loss tooltips for them. Each info change cancels any in-flight
 * request, fetches the order list from the demo or regular endpoint, caches it in orders and turns
 * it into tags through PerpetualOrderMarkBuilder. Order-update events from EventBus are debounced
 * on the main thread into refresh, and two K-line setting types refresh at once. Deactivation
 * cancels pending work and clears marks, while release unregisters from EventBus.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.mark

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.quarenia.klinechart.mark.KLineMarkTag
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.perpetual.PerpetualOrderUpdateEvent
import com.quarenia.trade.event.quotation.KLineSettingUpdateEvent
import com.quarenia.trade.model.perpetual.PerpetualOrder
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.OrderTooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.TpslTooltipPopup
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLineOrderTooltipData
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.data.KLineTpSlTooltipData
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KLineDataUtil
import com.quarenia.trade.utils.PerpetualDisplayFormatter
import com.quarenia.trade.utils.PerpetualOrderMarkBuilder
import com.quarenia.trade.utils.extensions.disposeIfActive
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualOrderMarkProvider(
    private val context: Context,
    private val lifecycleProvider: LifecycleProvider<*>,
    private val transactionType: Int
) : BasePerpetualMarkProvider() {
    companion object {
        private const val MAX_VISIBLE_ORDERS = 100
        /**
         * Delay in milliseconds used to merge bursts of order-update events into one refresh.
         */
        private const val EVENT_REFRESH_DELAY = 300L
    }

    /**
     * Last fetched orders. Tooltip data sources look orders up here by tag id each time they
     * refresh, so an open popup reflects the latest fetch.
     */
    private val orders = ArrayList<PerpetualOrder>()
    private val handler = Handler(Looper.getMainLooper())
    private var disposable: Disposable? = null
    private val refreshRunnable = Runnable {
        refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onKLineSettingUpdate(event: KLineSettingUpdateEvent) {
        // Events are ignored while deactivated and before the first updateInfo.
        if (!isActive()) {
            return
        }
        // Other setting types are ignored.
        if (event.settingType == 7 || event.settingType == 8) {
            refresh()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPerpetualOrderUpdate(event: PerpetualOrderUpdateEvent) {
        if (!isActive() || event.perpetualTransactionType != transactionType) {
            return
        }
        val market = getInfo()?.name ?: return
        // An empty market applies to every market. Each matching event cancels the pending refresh
        // and schedules it again, so events at 0, 100 and 250 ms yield a single refresh at 550 ms.
        if (event.market.isEmpty() || event.market == market) {
            handler.removeCallbacks(refreshRunnable)
            handler.postDelayed(refreshRunnable, EVENT_REFRESH_DELAY)
        }
    }

    private fun clearMarks() {
        orders.clear()
        setMarks(emptyList())
    }

    override fun createOverlay(tag: KLineMarkTag): TooltipPopup<*, *>? {
        // Tag types not listed here return null, so the manager moves on to the next provider.
        return when (tag.type) {
            "limit_order" -> {
                OrderTooltipPopup(context).apply {
                    setDataSource {
                        buildOrderMarkData(tag)
                    }
                }
            }
            "order_stop_loss", "order_take_profit" -> {
                TpslTooltipPopup(context).apply {
                    setDataSource {
                        buildStopMarkData(tag)
                    }
                }
            }
            else -> null
        }
    }

    private fun buildOrderMarkData(tag: KLineMarkTag): KLineOrderTooltipData? {
        val info = getInfo() ?: return null
        // Returns null when the order has left the cached list since the tag was drawn.
        val order = orders.find { it.orderId == tag.id } ?: return null
        return PerpetualDisplayFormatter.toOrderItem(info, order)
    }

    private fun buildStopMarkData(tag: KLineMarkTag): KLineTpSlTooltipData? {
        val info = getInfo() ?: return null
        val order = orders.find { it.orderId == tag.id } ?: return null
        // Both trigger types share one formatter call; only the take-profit flag differs.
        val isTakeProfit = tag.type == "order_take_profit"
        return PerpetualDisplayFormatter.toOrderTriggerItem(context, info, order, isTakeProfit)
    }

    private fun rebuildMarks() {
        val info = getInfo() ?: run {
            setMarks(emptyList())
            return
        }
        // Profit/loss marks default to hidden when no K-line setting is stored.
        val showProfitLoss = KLineDataUtil.getKLineSetting()?.orderProfitLossDisplay ?: false
        val tags = PerpetualOrderMarkBuilder.buildOrderMarks(
            context,
            info,
            orders,
            showProfitLoss
        )
        setMarks(tags)
    }

    private fun replaceOrders(data: List<PerpetualOrder>?) {
        orders.clear()
        // A null page body is treated as no orders.
        orders.addAll(data.orEmpty())
    }

    override fun onInfoChanged(symbolChanged: Boolean) {
        val info = getInfo() ?: return
        // Cancelling the previous request keeps an older, slower response from overwriting marks
        // built for newer info.
        disposable?.disposeIfActive()

        val setting = KLineDataUtil.getKLineSetting()
        // When current-order display is off or no setting is stored, marks are cleared and no
        // request is sent.
        if (setting?.currentOrderDisplay != true) {
            clearMarks()
            return
        }

        // A new symbol drops the old market's orders at once; for the same symbol the existing
        // marks stay until the response arrives.
        if (symbolChanged) {
            clearMarks()
        }

        val market = info.name
        // Transaction type 3 is demo trading
        val requestObservable = if (transactionType == 3) {
            HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(
                market,
                null,
                null,
                1,
                MAX_VISIBLE_ORDERS
            )
        } else {
            HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(
                market,
                "",
                1,
                MAX_VISIBLE_ORDERS
            )
        }

        HttpRequestUtils.subscribeWithLifecycle(
            lifecycleProvider,
            requestObservable,
            object : CommonObserver<HttpResult<Page<PerpetualOrder>>>() {
                override fun onSubscribe(d: Disposable?) {
                    disposable = d
                }

                override fun onFailure(error: ResponseError?) {
                    // On failure the cached orders are drawn again unchanged, which after a symbol
                    // change means an empty list.
                    rebuildMarks()
                }

                override fun onSuccess(result: HttpResult<Page<PerpetualOrder>>?) {
                    replaceOrders(result?.data?.data)
                    rebuildMarks()
                }
            }
        )
    }

    override fun onActivate() {
        // The guard is needed because setChangeListener, which triggers this, may be called more
        // than once, and EventBus does not accept the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDeactivate() {
        // The provider stays registered with EventBus; the isActive checks keep events from doing
        // work until the next updateInfo.
        handler.removeCallbacks(refreshRunnable)
        disposable?.disposeIfActive()
        clearMarks()
    }

    override fun onRelease() {
        // Unlike onDeactivate, this leaves the current marks in place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacks(refreshRunnable)
        disposable?.disposeIfActive()
    }
}
