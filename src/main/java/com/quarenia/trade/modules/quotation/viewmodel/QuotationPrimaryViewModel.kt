/*
 * Holds the quotation screen's top-level state: the primary tab position, login state, currency,
 * tag quotations, and two Unit signals for exchange-rate updates and WsConnectedEvent. Login,
 * logout, currency, exchange-rate and connection events from EventBus arrive on the main thread
 * and update the matching LiveData. The tab position and tag quotations come only from callers.
 * The view model stays registered with the bus from init until onCleared.
 */
package com.quarenia.trade.modules.quotation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.event.account.UpdateCurrencyEvent
import com.quarenia.trade.event.wallet.ExchangeRateUpdateEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.coin.CoinTagQuotationData
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.updateValue
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class QuotationPrimaryViewModel : ViewModel() {

    private var _primaryTabPosition = MutableLiveData<Int>()
    val primaryTabPosition: LiveData<Int> = _primaryTabPosition

    /**
     * Starts from UserSession.isDemoTradingEnabled() and afterwards changes only on login and
     * logout events.
     */
    private val _loggedIn = MutableLiveData(UserSession.isDemoTradingEnabled())
    val loggedIn: LiveData<Boolean> = _loggedIn

    /**
     * Unit signals: every assignment notifies observers again, so repeated events are each
     * delivered even though the value never differs.
     */
    private val _wsConnected = MutableLiveData<Unit>()
    val wsConnected: LiveData<Unit> = _wsConnected

    private val _currency = MutableLiveData(UserSession.getCurrencyUnit())
    val currency: LiveData<String> = _currency

    private val _exchangeRate = MutableLiveData<Unit>()
    val exchangeRate: LiveData<Unit> = _exchangeRate

    private val _tagQuotations = MutableLiveData<List<CoinTagQuotationData>>()
    val tagQuotations: LiveData<List<CoinTagQuotationData>> = _tagQuotations

    init {
        EventBus.getDefault().register(this)
    }

    fun setPrimaryTabPosition(position: Int) {
        _primaryTabPosition.updateValue(position)
        // Persisted without a range check, and getSavedPrimaryTabPosition clamps on read, so a
        // stored 7 comes back as 0.
        KvStore.putInt2("sp_quotation_primary_tab_position", position)
    }

    fun setTagQuotations(quotations: List<CoinTagQuotationData>) {
        _tagQuotations.updateValue(quotations)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeRateEvent(exchangeRateUpdateEvent: ExchangeRateUpdateEvent) {
        _exchangeRate.value = Unit
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        _loggedIn.value = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent) {
        _loggedIn.value = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateCurrencyEvent(event: UpdateCurrencyEvent) {
        _currency.updateValue(event.currency)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnectedEvent(event: WsConnectedEvent) {
        _wsConnected.value = Unit
    }

    override fun onCleared() {
        super.onCleared()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        // Falls back to the first tab when the stored position is out of range
        fun getSavedPrimaryTabPosition(): Int {
            val saved = KvStore.getInt2("sp_quotation_primary_tab_position", 0)
            // Positions below 6 are kept, so 5 gives 5, and with nothing stored the default 0 is
            // returned.
            return if (saved < 6) saved else 0
        }
    }
}
