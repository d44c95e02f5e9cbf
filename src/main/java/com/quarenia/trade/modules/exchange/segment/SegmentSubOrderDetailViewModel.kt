/*
 * Loads the sub-order breakdown of a segment order, spot or perpetual, and exposes load state, the
 * orders and a total-amount string as StateFlows. Each load method first copies display fields
 * from its model into this view model, then builds an API Observable and passes it to
 * requestSubOrders. That method subscribes bound to the caller's lifecycle and writes the
 * StateFlows when the response arrives. The total is taken from the response except for demo
 * perpetual orders, whose total is set before the request from the input range.
 */
package com.quarenia.trade.modules.exchange.segment

import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.segment.SegmentSubOrderDetailItem
import com.quarenia.trade.model.segment.SegmentSubOrderDetailList
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.SegmentUtil
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import io.reactivex.Observable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class SegmentSubOrderDetailViewModel : ViewModel() {

    // Load state: 0 initial, 1 loading, 2 succeeded, 3 failed
    private val _loadState = MutableStateFlow(0)
    val loadState = _loadState.asStateFlow()

    private val _orders = MutableStateFlow<List<SegmentSubOrderDetailItem>>(listOf())
    val orders = _orders.asStateFlow()

    private val _totalAmount = MutableStateFlow<String?>(null)
    val totalAmount = _totalAmount.asStateFlow()

    var allocationType: Int = 1
        private set

    var market: String = ""
        private set

    var amountAsset: String = ""
        private set

    /**
     * Decimal places for roundDown; it is read when the response arrives, so a later load call
     * changes the precision applied to an earlier pending request.
     */
    var pricePrecision: Int = 0
        private set

    /**
     * Sets loadState to 1 first; if requestFactory is null nothing is subscribed and the state
     * stays at 1.
     */
    private fun requestSubOrders(
        lifecycle: LifecycleProvider<*>,
        requestFactory: Observable<HttpResult<SegmentSubOrderDetailList>>?,
        updateTotalAmount: Boolean,
    ) {
        _loadState.value = 1

        requestFactory?.subscribeWithLifecycle(lifecycle)
            ?.subscribe(object : CommonObserver<HttpResult<SegmentSubOrderDetailList>>() {
                override fun onSuccess(result: HttpResult<SegmentSubOrderDetailList>) {
                    _loadState.value = 2
                    // State becomes 2 before the null check, so a success with no data reports
                    // success but keeps the previous orders and total.
                    val data = result.data ?: return
                    _orders.value = data.orders
                    if (updateTotalAmount) {
                        // The safe-call chain assigns null when calculateAveragePrice returns
                        // null, which clears any earlier total.
                        _totalAmount.value = SegmentUtil.calculateAveragePrice(data.orders)
                            ?.roundDown(pricePrecision)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    _loadState.value = 3
                    // The error may be null, in which case a null message is passed to the toast.
                    ToastUtils2.showDefault(e?.message)
                }
            })
    }

    fun loadPerpetualOrders(
        lifecycle: LifecycleProvider<*>,
        segmentOrderModel: PerpetualSegmentSubOrderModel,
    ) {
        val inputData = segmentOrderModel.inputData
        allocationType = segmentOrderModel.allocationType
        market = segmentOrderModel.amountAsset
        amountAsset = segmentOrderModel.delegationPriceAsset
        pricePrecision = segmentOrderModel.delegationPricePrecision

        // Transaction type 3 is demo trading
        val isDemoTradingOrder =
            segmentOrderModel.transactionType == 3

        // For demo orders the total is known from the inputs alone and is shown at once; takeIf
        // turns an empty range into null rather than an empty string.
        if (segmentOrderModel.transactionType == 3) {
            _totalAmount.value = SegmentUtil.formatPriceRange(allocationType, inputData)
                .takeIf { it.isNotEmpty() }
                ?.roundDown(pricePrecision)
        }

        requestSubOrders(
            lifecycle,
            if (segmentOrderModel.transactionType == 3) {
                HttpRequestUtils.getApiService().fetchPerpetualDemoTradingSegmentSubOrderList(
                    inputData.lowestPrice,
                    inputData.highestPrice,
                    inputData.orderCount,
                    inputData.amount,
                    segmentOrderModel.market,
                    SegmentUtil.getSortTypeParam(allocationType),
                )
            } else {
                HttpRequestUtils.getApiService().fetchPerpetualSegmentSubOrderList(
                    inputData.lowestPrice,
                    inputData.highestPrice,
                    inputData.orderCount,
                    inputData.amount,
                    segmentOrderModel.market,
                    SegmentUtil.getSortTypeParam(allocationType),
                )
            },
            updateTotalAmount = !isDemoTradingOrder,
        )
    }

    fun loadSpotOrders(
        lifecycle: LifecycleProvider<*>,
        segmentOrderModel: SpotSegmentSubOrderModel,
    ) {
        val inputData = segmentOrderModel.inputData
        allocationType = segmentOrderModel.allocationType
        market = segmentOrderModel.amountAsset
        amountAsset = segmentOrderModel.delegationPriceAsset
        pricePrecision = segmentOrderModel.delegationPricePrecision

        // Spot orders always take their total from the response's average price.
        requestSubOrders(
            lifecycle,
            HttpRequestUtils.getApiService().fetchSegmentSubOrderList(
                inputData.lowestPrice,
                inputData.highestPrice,
                inputData.orderCount,
                inputData.amount,
                segmentOrderModel.market,
                SegmentUtil.getSortTypeParam(allocationType),
            ),
            updateTotalAmount = true,
        )
    }

    companion object
}
