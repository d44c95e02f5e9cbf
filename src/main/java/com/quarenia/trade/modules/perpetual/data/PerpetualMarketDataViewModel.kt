/*
 * Holds the screen's selected symbol, period and base unit as LiveData that the controller
 * observes, starting from "BTCUSDT", "BTC" and "6h". Setters write through setValueIfChanged.
 */
package com.quarenia.trade.modules.perpetual.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.setValueIfChanged
import com.quarenia.uicommon.utils.StringResources

internal class PerpetualMarketDataViewModel : ViewModel() {

    private val _symbol = MutableLiveData("BTCUSDT")
    val symbol: LiveData<String> = _symbol

    private val _baseUnit = MutableLiveData("BTC")
    val baseUnit: LiveData<String> = _baseUnit

    private val _period = MutableLiveData("6h")
    val period: LiveData<String> = _period

    fun setPeriod(period: String) {
        _period.setValueIfChanged(period)
    }

    /**
     * The base unit changes only when the symbol resolves to an online market. A null or unknown
     * symbol leaves it as it was.
     */
    fun setSymbol(symbol: String?) {
        _symbol.setValueIfChanged(symbol)
        symbol?.let { PerpetualMarketUtils.onlineMarketByName(it) }?.let { market ->
            if (market.type == 1) {
                _baseUnit.setValueIfChanged(market.stock)
            } else {
                _baseUnit.setValueIfChanged(StringResources.getString(R.string.contract_unit))
            }
        }
    }
}
