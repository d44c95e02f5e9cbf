/*
 * Holds the small-exchange screen's state: the asset list in exchange and the latest exchange
 * outcome in result. Each has a setter that writes through updateLiveData.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExResultBean
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean
import com.quarenia.trade.utils.extensions.updateLiveData

class SmallExchangeViewModel : ViewModel() {

    private var exchangeData = MutableLiveData<SmallExchangeBean?>()
    val exchange: MutableLiveData<SmallExchangeBean?> = exchangeData

    private var resultData = MutableLiveData<SmallExResultBean>()
    val result: MutableLiveData<SmallExResultBean> = resultData

    fun setResult(bean: SmallExResultBean) {
        updateLiveData(resultData, bean)
    }

    /**
     * Unlike setResult, this setter accepts null, matching the nullable type of exchange.
     */
    fun setExchange(bean: SmallExchangeBean?) {
        updateLiveData(exchangeData, bean)
    }
}
