/*
 * Checks stop-loss and take-profit price inputs against the cached latest price of a perpetual
 * symbol, and sends new take-profit and stop-loss prices for a grid order to the server. The two
 * validators read text from the shared stateHolder and write an error Pair back into the same
 * holder, so any UI observing it sees the result. The network update runs in viewModelScope and
 * reports success only through its callback.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrderPatchBody
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.isLessOrEqual
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

class StrategyBottomSheetViewModel : ViewModel() {
    val stateHolder = PriceRangeState()

    /**
     * The callback fires only after the server call succeeds, and it echoes the prices that were
     * passed in. A ResponseException shows a toast and never invokes the callback, so callers get
     * no failure signal. Other exception types are not caught here.
     */
    fun modifyTakeProfitStopLoss(id: Int, takeProfitPrice: String?, stopLossPrice: String?, callBack: (Boolean, String?, String?) -> Unit) {
        viewModelScope.launch {
            try {
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().patchStrategyGridOrder(id.toString(), StrategyGridOrderPatchBody(takeProfitPrice, stopLossPrice)))
                callBack(true, takeProfitPrice, stopLossPrice)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    // Flags a stop-loss price that lies on the wrong side of the latest price for the grid direction.
    fun validateStopLoss(symbol: String, direction: StrategyGridDirection) {
        // The stop-loss check reads and writes the upper input and upperError, while the
        // take-profit check uses the lower pair.
        val input = stateHolder.upperInput.text
        if (input.isNotEmpty()) {
            val latestPrice = getLatestPrice(symbol)
            val error = when {
                (direction == StrategyGridDirection.LONG || direction == StrategyGridDirection.NEUTRAL) && input.isGreaterOrEqual(latestPrice) -> {
                    Pair(true, StringResources.getString(R.string.error_message_stop_loss_must_less_or_equal_latest_price))
                }

                direction == StrategyGridDirection.SHORT && input.isLessThan(latestPrice) -> {
                    Pair(true, StringResources.getString(R.string.error_message_stop_loss_must_greate_or_equal_latest_price))
                }

                else -> Pair(false, "")
            }
            stateHolder.upperError = error
            return
        }
        // Empty input clears any earlier stop-loss error instead of leaving it shown.
        stateHolder.upperError = Pair(false, "")
    }

    // Flags a take-profit price that lies on the wrong side of the latest price for the grid direction.
    fun validateTakeProfit(symbol: String, direction: StrategyGridDirection) {
        val input = stateHolder.lowerInput.text
        if (input.isNotEmpty()) {
            val latestPrice = getLatestPrice(symbol)
            val error = when {
                (direction == StrategyGridDirection.LONG || direction == StrategyGridDirection.NEUTRAL) && input.isLessOrEqual(latestPrice) -> {
                    Pair(true, StringResources.getString(R.string.error_message_take_profit_must_greate_or_equal_latest_price))
                }

                direction == StrategyGridDirection.SHORT && input.isGreaterOrEqual(latestPrice) -> {
                    Pair(true, StringResources.getString(R.string.error_message_take_profit_must_less_or_equal_latest_price))
                }

                else -> Pair(false, "")
            }

            stateHolder.lowerError = error
            return
        }

        stateHolder.lowerError = Pair(false, "")
    }

    /**
     * Returns an empty string when the cache has no state for the symbol or that state has no last
     * price.
     */
    fun getLatestPrice(symbol: String): String {
        TradeDataCache.getInstance().getPerpetualState(symbol)?.let {
            return it.last ?: ""
        }
        return ""
    }
}
