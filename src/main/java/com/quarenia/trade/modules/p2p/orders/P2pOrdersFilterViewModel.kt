/*
 * Holds one order filter for each of three order types ("processing", "all", "appeal"), each
 * exposed as read-only LiveData, plus a refresh signal. The ViewModel registers with the default
 * EventBus when built and unregisters when cleared. Each P2pOrderEvents posted sets the refresh
 * signal to true. setFilter sends a filter to the LiveData that matches its orderType.
 */
package com.quarenia.trade.modules.p2p.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.p2p.orders.P2pOrdersBody
import com.quarenia.trade.modules.p2p.orders.event.P2pOrderEvents
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class P2pOrdersFilterViewModel : ViewModel() {

    /**
     * Starts as null, so observers see no refresh before the first event; after that it only ever
     * holds true, and LiveData still dispatches each repeated setValue.
     */
    private val refreshSignalMutable = MutableLiveData<Boolean?>(null)
    val refreshSignal: LiveData<Boolean?> = refreshSignalMutable

    private val processingFilter = MutableLiveData<P2pOrdersBody.Filter>(
        P2pOrderFilterHelper.createFilter("processing")
    )
    val processingFilterData: LiveData<P2pOrdersBody.Filter> = processingFilter

    private val allFilter = MutableLiveData<P2pOrdersBody.Filter>(
        P2pOrderFilterHelper.createFilter("all")
    )
    val allFilterData: LiveData<P2pOrdersBody.Filter> = allFilter

    private val appealFilter = MutableLiveData<P2pOrdersBody.Filter>(
        P2pOrderFilterHelper.createFilter("appeal")
    )
    val appealFilterData: LiveData<P2pOrdersBody.Filter> = appealFilter

    init {
        EventBus.getDefault().register(this)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * A filter whose orderType matches none of the three strings is dropped silently and no
     * LiveData changes.
     */
    fun setFilter(filter: P2pOrdersBody.Filter) {
        when (filter.orderType) {
            "processing" -> processingFilter.value = filter
            "all" -> allFilter.value = filter
            "appeal" -> appealFilter.value = filter
        }
    }

    /**
     * MAIN thread mode is required because LiveData.setValue must be called on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshOrders(event: P2pOrderEvents) {
        refreshSignalMutable.setValue(true)
    }
}
