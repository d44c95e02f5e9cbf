/*
 * Holds the perpetual position for the profit-loss screen. Callers push it in with setPosition,
 * and observers read it through the read-only position LiveData.
 */
package com.quarenia.trade.modules.perpetual.profitloss

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.perpetual.PerpetualPosition
import com.quarenia.trade.utils.extensions.setLiveDataValue

class PerpetualProfitLossViewModel : ViewModel() {
    private val mutablePosition = MutableLiveData<PerpetualPosition>()
    /**
     * Exposes the same holder as LiveData, so only this class can change the value.
     */
    val position: LiveData<PerpetualPosition> = mutablePosition

    fun setPosition(position: PerpetualPosition) {
        mutablePosition.setLiveDataValue(position)
    }
}
