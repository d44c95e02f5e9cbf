/*
 * A ViewModel exposes the latest P2pAdvertisingOrderDetail posted on the default EventBus as
 * LiveData. It registers in init and unregisters in onCleared.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.p2p.order.P2pAdvertisingOrderDetail
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AdvertisingOrderDetailViewModel : ViewModel() {

    /**
     * The value is null until the first event arrives.
     */
    private val _detail = MutableLiveData<P2pAdvertisingOrderDetail?>(null)
    val detail: LiveData<P2pAdvertisingOrderDetail?>
        get() = _detail

    init {
        EventBus.getDefault().register(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdvertiseByIdRefresh(advertiseByIdRefreshEvent: P2pAdvertisingOrderDetail) {
        // The event is delivered on the main thread, so setting value directly is allowed.
        _detail.value = advertiseByIdRefreshEvent
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

}
