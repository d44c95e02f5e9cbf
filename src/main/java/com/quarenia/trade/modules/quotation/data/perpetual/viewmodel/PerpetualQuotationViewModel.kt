/*
 * Turns app-wide EventBus events into LiveData for the perpetual quotation screens. The view model
 * registers with the bus when created and unregisters in onCleared. Each subscriber runs on the
 * main thread and pushes the event's currency or a Unit signal into its LiveData. setSelectedAsset
 * lets the UI publish the chosen asset in the same way.
 */
package com.quarenia.trade.modules.quotation.data.perpetual.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.utils.extensions.triggerLiveData
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PerpetualQuotationViewModel : ViewModel() {

    private val _selectedAsset = MutableLiveData<String>()
    val selectedAsset: LiveData<String> = _selectedAsset

    private val _currency = MutableLiveData<String>()
    val currency: LiveData<String> = _currency

    /**
     * These Unit values only signal that an event occurred; setValue notifies active observers
     * even though the value is always the same.
     */
    private val _exchangeRate = MutableLiveData<Unit>()
    private val exchangeRate: LiveData<Unit> = _exchangeRate

    private val _stateUpdate = MutableLiveData<Unit>()
    val stateUpdate: LiveData<Unit> = _stateUpdate

    private val _wsConnected = MutableLiveData<Unit>()
    private val wsConnected: LiveData<Unit> = _wsConnected

    /**
     * This registration keeps the instance on the bus until onCleared unregisters it.
     */
    init {
        EventBus.getDefault().register(this)
    }

    fun setSelectedAsset(selectedAsset: String) {
        triggerLiveData(_selectedAsset, selectedAsset)
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN is needed because the handlers that call setValue must run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        triggerLiveData(_currency, event.currency)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateEvent(event: ExchangeRateUpdateEvent) {
        _exchangeRate.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: PerpetualStateUpdateEvent) {
        _stateUpdate.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent) {
        _wsConnected.value = Unit
    }

    companion object
}
