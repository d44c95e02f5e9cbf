/*
 * Holds the selected tab of the perpetual main screen as LiveData and saves each change under a
 * KvStore key. It stays registered with the default EventBus for its whole lifetime. A
 * JumpPerpetualPageEvent therefore switches the tab through the same selectTab path as a tap.
 */
package com.quarenia.trade.modules.perpetual.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.perpetual.JumpPerpetualPageEvent
import com.quarenia.trade.event.quotation.JumpQuotationPageEvent
import com.quarenia.trade.utils.EventBusUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.setValueIfChanged
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualMainViewModel : ViewModel() {
    /**
     * Starts at 0, the contract page.
     */
    private val mutableTab = MutableLiveData(0)
    val selectedTab: LiveData<Int> = mutableTab

    init {
        // Because the subscriber is sticky, registering delivers any pending
        // JumpPerpetualPageEvent at once.
        EventBus.getDefault().register(this)
    }

    fun selectTab(position: Int) {
        mutableTab.setValueIfChanged(position) {
            saveLastTab(position)
        }
    }

    private fun saveLastTab(tab: Int) {
        KvStore.putInt2("exchange_page_last_tab", tab)
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with the register call in init, so the bus keeps no reference after the ViewModel
        // is cleared.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onJumpPerpetualPageEvent(event: JumpPerpetualPageEvent) {
        // Removing the sticky event first means it is handled once and is not redelivered to later
        // subscribers.
        EventBusUtils.removeStickyEvent(JumpPerpetualPageEvent::class.java)
        selectTab(event.page)
    }
}
