/*
 * Holds the selected perpetual symbol, its display unit and the interval as LiveData, which starts
 * at "BTC" and "6h". setSymbol stores the name and, when an online market matches it, derives the
 * unit from that market. All writes pass through LiveDataComposeHelper.assignComposeState.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.LiveDataComposeHelper
import com.quarenia.uicommon.utils.StringResources

class PerpetualMarketViewModel : ViewModel() {

    private val mutableSymbol = MutableLiveData<String>()
    val symbol: LiveData<String>

    private val mutableUnit = MutableLiveData("BTC")
    val unit: LiveData<String>

    private val mutableInterval = MutableLiveData("6h")
    val interval: LiveData<String>

    fun setInterval(interval: String) {
        LiveDataComposeHelper.assignComposeState(mutableInterval, interval)
    }

    /**
     * A null name is still stored, but the unit keeps its previous value. The unit also stays
     * unchanged when no online market matches the name.
     */
    fun setSymbol(name: String?) {
        LiveDataComposeHelper.assignComposeState(mutableSymbol, name)

        name?.let{
            val market: PerpetualMarketInfo? = PerpetualMarketUtils.onlineMarketByName(it)
            market?.let {
                // type 1 markets are quoted in the stock coin, others in contracts
                if (market.type == 1) {
                    LiveDataComposeHelper.assignComposeState(mutableUnit, market.stock)
                } else {
                    LiveDataComposeHelper.assignComposeState(mutableUnit, StringResources.getString(R.string.contract_unit))
                }
            }
        }
    }

    /**
     * The public properties are the mutable holders typed as read-only LiveData, so only this
     * class can change them.
     */
    init {
        symbol = mutableSymbol
        unit = mutableUnit
        interval = mutableInterval
    }
}
