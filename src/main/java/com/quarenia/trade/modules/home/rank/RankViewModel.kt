/*
 * Holds the rank screen's shared state as LiveData and fills it from EventBus events.
 * Exchange-rate updates post priceChangeEvent, currency updates set currency, and socket
 * connections post refreshEvent. The view model registers on the default bus when it is created
 * and unregisters in onCleared.
 */
package com.quarenia.trade.modules.home.rank

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.setValueIfChanged
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RankViewModel : ViewModel() {

    companion object {}

    private val privateTabIndex = MutableLiveData<Int>()
    val tabIndex: LiveData<Int> = privateTabIndex

    private val privateRefreshEvent = MutableLiveData<Unit>()
    val refreshEvent: LiveData<Unit> = privateRefreshEvent

    /**
     * It starts from the session's currency unit, so observers get a value as soon as they attach.
     */
    private val privateCurrency = MutableLiveData(UserSession.getCurrencyUnit())
    val currency: LiveData<String> = privateCurrency

    private val privatePriceChangeEvent = MutableLiveData<Unit>()
    val priceChangeEvent: LiveData<Unit> = privatePriceChangeEvent

    init {
        EventBus.getDefault().register(this)
    }

    fun setTabIndex(index: Int) {
        privateTabIndex.setValueIfChanged(index)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN thread mode lets the handlers call setValue, which LiveData allows only on the main
     * thread. Each post of Unit notifies the observers even though the value never changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateEvent(event: ExchangeRateUpdateEvent) {
        privatePriceChangeEvent.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        privateCurrency.setValueIfChanged(event.currency)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent) {
        privateRefreshEvent.value = Unit
    }
}
