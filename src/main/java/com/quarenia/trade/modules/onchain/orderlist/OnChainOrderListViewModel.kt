/*
 * Holds state shared by the on-chain order list fragments of one activity. It keeps the selected
 * tab index, the pending order count, two current-order filter holders, two history filter
 * holders, plain boolean flags, and a signal for server notices. It registers with the default
 * EventBus when created and unregisters in onCleared. While registered, a notice of type onchain
 * reaching onUpdateServerNoticeEvent on the main thread posts Unit to serverNoticeEvents.
 */
package com.quarenia.trade.modules.onchain.orderlist

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.UpdateServerNoticeEvent
import com.quarenia.trade.model.onchain.OnChainTradedToken
import com.quarenia.trade.utils.extensions.updateValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OnChainOrderListViewModel : ViewModel() {

    private val _tabIndexData = MutableLiveData(0)
    /**
     * Each internal handle is the same MutableLiveData object as its private field, so module code
     * can write to it directly without going through the setters below.
     */
    internal val tabIndex: MutableLiveData<Int> = _tabIndexData

    private val _pendingOrderCountData = MutableLiveData(0)
    internal val pendingCount: MutableLiveData<Int> = _pendingOrderCountData

    private val _orderFilterData = MutableLiveData(CurrentFilterModel())
    internal val orderFilter: MutableLiveData<CurrentFilterModel> = _orderFilterData

    private val _draftFilterData = MutableLiveData(CurrentFilterModel())
    internal val draftFilter: MutableLiveData<CurrentFilterModel> = _draftFilterData

    private val _historyFilterData = MutableLiveData(HistoryFilerModel())
    internal val historyFilter: MutableLiveData<HistoryFilerModel> = _historyFilterData

    private val _pendingHistoryFilterData = MutableLiveData(HistoryFilerModel())
    internal val pendingHistoryFilter: MutableLiveData<HistoryFilerModel> = _pendingHistoryFilterData

    private val _serverNoticeEventLiveData = MutableLiveData<Unit>()
    internal val serverNoticeEvents: LiveData<Unit> = _serverNoticeEventLiveData

    /**
     * Plain fields, not LiveData: nobody is notified when they change, and readers see a value
     * only when they read it.
     */
    var tabSelected: Boolean = false
    var filterApplied: Boolean = false
    var needsRefresh: Boolean = true
    var showDivider: Boolean = true

    init {
        // Registered in init so notices arrive for the whole life of the view model, until
        // onCleared unregisters it.
        EventBus.getDefault().register(this)
    }

    internal fun setTabIndex(index: Int) {
        // Assigning value must happen on the main thread. The filter setters go through
        // updateValue instead.
        _tabIndexData.value = index
    }

    internal fun setOrderFilter(orderFilter: CurrentFilterModel) {
        _orderFilterData.updateValue(orderFilter)
    }

    internal fun setPendingCount(count: Int) {
        _pendingOrderCountData.value = count
    }

    internal fun setDraftFilter(draftFilter: CurrentFilterModel) {
        _draftFilterData.updateValue(draftFilter)
    }

    internal fun setHistoryFilter(historyFilter: HistoryFilerModel) {
        _historyFilterData.updateValue(historyFilter)
    }

    internal fun setPendingHistoryFilter(pendingHistoryFilter: HistoryFilerModel) {
        _pendingHistoryFilterData.updateValue(pendingHistoryFilter)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    // Signals observers when an on-chain server notice arrives
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateServerNoticeEvent(event: UpdateServerNoticeEvent) {
        // Only notices whose type is exactly onchain are forwarded; others are dropped. Setting
        // Unit every time still notifies observers, because LiveData dispatches each assignment
        // even when the value is equal.
        if ("onchain" == event.serverNoticeBean.getMsgType()) {
            _serverNoticeEventLiveData.value = Unit
        }
    }

    /**
     * Data classes, so equality is field by field. A default instance has every field null, which
     * the history loader sends as null arguments.
     */
    data class CurrentFilterModel(val token: OnChainTradedToken? = null, val side: String? = null)

    data class HistoryFilerModel(
        val token: OnChainTradedToken? = null,
        val status: String? = null,
        val side: String? = null
    )
}
