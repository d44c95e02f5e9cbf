/*
 * Backs a screen that edits the trigger price of a grid strategy order. The caller assigns
 * marketInfo, which drives the price precision and the currency unit. validateTriggerPrice writes
 * an error pair into triggerState, and modifyTriggerPrice sends the new price to the server.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrderPatchBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

class StrategyAdjustTriggerViewModel : ViewModel() {

    var marketInfo: PerpetualMarketInfo? = null
    val triggerState = StrategyPriceInputState()

    /**
     * Recomputed from marketInfo on each read, so it reflects whichever market was last assigned.
     */
    val pricePrecision: Int
        get() = PerpetualMarketUtils.moneyPrecision(marketInfo)

    val moneyUnit: String
        get() = marketInfo?.money ?: ""

    fun validateTriggerPrice() {
        val triggerPrice = triggerState.inputField.text
        // Only empty or zero input is rejected; no range check is made here.
        triggerState.errorState = if (triggerPrice.isEmpty() || triggerPrice.isZero()) {
            true to StringResources.getString(R.string.perpetual_strategy_grid_please_input_trigger_price)
        } else {
            false to ""
        }
    }

    fun modifyTriggerPrice(orderId: Int, triggerPrice: String, callBack: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().patchStrategyGridOrder(
                        orderId.toString(),
                        StrategyGridOrderPatchBody(triggerPrice = triggerPrice)
                    )
                )
                // The callback runs only on success and passes back the submitted price; after a
                // ResponseException a toast is shown and the callback is not invoked.
                callBack(true, triggerPrice)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }
}
