/*
 * Holds the shared state of a strategy detail screen as LiveData: the current strategy detail, a
 * margin value, the last requested action and a close signal. Callers push values through the
 * setter methods, and observers read the public read-only views. Market info is not stored but
 * derived from the detail whenever it is read.
 */
package com.quarenia.trade.modules.perpetual.strategy.detail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetualstrategy.PerpetualStrategyDetail
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.setLiveValue

class StrategyDetailViewModel : ViewModel() {
    companion object {}

    private val _detailState = MutableLiveData<PerpetualStrategyDetail>()
    val detailState: LiveData<PerpetualStrategyDetail> = _detailState

    private val _marginState = MutableLiveData<Double>()
    val marginState: LiveData<Double> = _marginState

    /**
     * Looked up again on every read from the market name of the latest detail, so it always
     * follows setDetail without keeping any state of its own.
     */
    val marketInfo: PerpetualMarketInfo?
        get() = PerpetualMarketUtils.onlineMarketByName(detailState.value?.market)

    private val _actionState = MutableLiveData<StrategyDetailAction>()
    val actionState: LiveData<StrategyDetailAction> = _actionState
    private val _closeEvents = MutableLiveData<Unit>()
    val closeEvents: LiveData<Unit> = _closeEvents

    /**
     * This uses setValue, so it must be called on the main thread; LiveData keeps the last action
     * and also delivers it to observers that attach later.
     */
    fun postAction(action: StrategyDetailAction) {
        _actionState.value = action
    }

    fun updateMargin(margin: Double) {
        _marginState.setLiveValue(margin)
    }

    fun setDetail(detail: PerpetualStrategyDetail) {
        _detailState.value = detail
    }

    fun notifyClose() {
        _closeEvents.value = Unit
    }

    enum class StrategyDetailAction {
        ADJUST_TRIGGER_PRICE, ADJUST_MARGIN, TAKE_PROFIT_STOP_LOSS
    }
}
