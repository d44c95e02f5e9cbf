/*
 * Holds the latest order detail, order plan list and stop-order summary for screens sharing this
 * view model; each setter replaces one LiveData value and nothing else.
 */
package com.quarenia.trade.modules.exchange.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.exchange.OrderDetailData
import com.quarenia.trade.model.exchange.OrderPlanListData
import com.quarenia.trade.model.exchange.StopOrderSummaryData

class OrderStatusViewModel : ViewModel() {
    private val _orderDetail = MutableLiveData<OrderDetailData>()
    val orderDetail: LiveData<OrderDetailData> = _orderDetail

    private val _orderPlanList = MutableLiveData<OrderPlanListData>()
    val orderPlanList: LiveData<OrderPlanListData> = _orderPlanList

    private val _stopOrderSummary = MutableLiveData<StopOrderSummaryData>()
    val stopOrderSummary: LiveData<StopOrderSummaryData> = _stopOrderSummary

    /**
     * Assigning value is LiveData's main-thread setter, so these setters must be called on the
     * main thread.
     */
    fun setOrderDetail(data: OrderDetailData) {
        _orderDetail.value = data
    }

    fun setOrderPlanList(data: OrderPlanListData) {
        _orderPlanList.value = data
    }

    fun setStopOrderSummary(data: StopOrderSummaryData) {
        _stopOrderSummary.value = data
    }
}
