/*
 * Holds the exchange screen's selected tab, a maintenance update counter and the last jump event,
 * and updates them from tab clicks and from EventBus events. It registers with the default bus on
 * creation and unregisters in onCleared, so its subscriptions last exactly as long as the view
 * model does. Both jump events select a tab and then republish the event. The maintenance event
 * only bumps the counter so that observers can react.
 */
package com.quarenia.trade.modules.exchange.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.UpdateCurrentMaintenanceInfoEvent
import com.quarenia.trade.event.trade.JumpExchangeOnChainPageEvent
import com.quarenia.trade.event.trade.JumpExchangePageEvent
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.trade.utils.extensions.updateValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeMainViewModel : ViewModel() {

    /**
     * Starts at 0 and only ever goes up by one per event, so its value works purely as a change
     * signal.
     */
    private val maintenanceUpdateCounter = MutableLiveData(0)
    val maintenanceUpdates: LiveData<Int> = maintenanceUpdateCounter

    /**
     * Starts from the last tab stored under the key that selectTab writes, or from 0 if no tab was
     * stored.
     */
    private val currentTab = MutableLiveData(KvStore.getInt("exchange_page_last_tab", 0))
    val currentTabFlow: LiveData<Int> = currentTab

    private val jumpEvent = MutableLiveData<Any>()
    val jumpEvents: LiveData<Any> = jumpEvent

    init {
        // Because the subscribers are sticky, a jump event posted before this view model existed
        // is delivered as soon as it registers.
        EventBus.getDefault().register(this)
    }

    fun selectTab(tab: Int) {
        setValueIfChanged(currentTab, tab) { KvStore.putInt("exchange_page_last_tab", tab) }
    }

    override fun onCleared() {
        super.onCleared()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpTradePageEvent(event: JumpExchangePageEvent) {
        // The sticky event is removed first, so that a view model created later does not replay
        // the same jump.
        EventBusUtils.removeStickyEvent(JumpExchangePageEvent::class.java)
        selectTab(0)
        jumpEvent.updateValue(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrentMaintenanceInfoEvent(event: UpdateCurrentMaintenanceInfoEvent) {
        // The value cannot be null here, because the counter starts at 0 and is only ever
        // incremented.
        maintenanceUpdateCounter.value = maintenanceUpdateCounter.value!! + 1
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpTradePageEvent(event: JumpExchangeOnChainPageEvent) {
        EventBusUtils.removeStickyEvent(JumpExchangeOnChainPageEvent::class.java)
        // An on-chain jump targets pager position 2.
        selectTab(2)
        jumpEvent.updateValue(event)
    }
}
