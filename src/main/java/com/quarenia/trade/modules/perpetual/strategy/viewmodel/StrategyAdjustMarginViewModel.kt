/*
 * Backs a screen that adds or reduces margin on a grid strategy order, keeping the form in one
 * StrategyOrderFormState. loadMarketInfo fills in the margin asset, both precisions and the add
 * limit from the cached available balance. fetchStrategyGridMargin fills in the reduce limit from
 * the server. Both should run before validation so that the limits are set. The validators write
 * an error flag and message pair into the form, and adjustStrategyGridOrderMargin submits the
 * change and reports the outcome through a callback.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.perpetual.strategy.StrategyGridAdjustMarginBody
import com.quarenia.trade.model.perpetual.strategy.StrategyGridAdjustType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualAssetsManager
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.extensions.perpetual.isStockContract
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2
import kotlinx.coroutines.launch

class StrategyAdjustMarginViewModel : ViewModel() {

    val marginState = StrategyOrderFormState()

    /**
     * Validates the amount of margin to add.
     */
    fun validateAddMargin() {
        val marginAmount = marginState.priceField.text
        // Empty or zero input is rejected first; otherwise the amount is checked against minPrice,
        // which loadMarketInfo sets to the available balance, and the message names that limit and
        // the margin asset.
        marginState.priceError = if (marginAmount.isEmpty() || marginAmount.isZero()) {
            true to StringResources.getString(R.string.error_message_input_add_margin_amount)
        } else if (marginAmount.isGreaterThan(marginState.minPrice)) {
            true to StringResources.getFormattedString(
                R.string.error_message_add_margin_amount_limit,
                marginState.minPrice,
                marginState.priceInput
            )
        } else {
            false to ""
        }
    }

    /**
     * Validates the amount of margin to reduce.
     */
    fun validateReduceMargin() {
        val marginAmount = marginState.amountField.text
        // Follows the same pattern for reducing, but the limit is maxPrice, the reducible amount
        // returned by fetchStrategyGridMargin.
        marginState.amountError = if (marginAmount.isEmpty() || marginAmount.isZero()) {
            true to StringResources.getString(R.string.error_message_input_reduce_margin_amount)
        } else if (marginAmount.isGreaterThan(marginState.maxPrice)) {
            true to StringResources.getFormattedString(
                R.string.error_message_reduce_margin_amount_limit,
                marginState.maxPrice,
                marginState.priceInput
            )
        } else {
            false to ""
        }
    }

    fun fetchStrategyGridMargin(orderId: Int) {
        viewModelScope.launch {
            try {
                val result = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchStrategyGridMargin(orderId.toString())
                )
                // Only a ResponseException is caught and shown as a toast; in that case maxPrice
                // keeps its previous value.
                marginState.maxPrice = result.reducibleMarginAmount
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
            }
        }
    }

    fun loadMarketInfo(marketName: String) {
        val marketInfo = PerpetualMarketUtils.onlineMarketByName(marketName)
        // If the market is not found online, the form is left unchanged.
        marketInfo?.let {
            // Stock contracts use the money asset for margin and other markets use the stock
            // asset; the price precision then follows that asset.
            marginState.priceInput =
                if (marketInfo.isStockContract()) marketInfo.money else marketInfo.stock
            marginState.pricePrecision =
                PerpetualAssetsManager.getPrecision(marginState.priceInput)
            marginState.amountInput = marketInfo.money
            marginState.amountPrecision = PerpetualMarketUtils.moneyPrecision(marketInfo)
            val asset =
                TradeDataCache.getInstance().getPerpetualAsset(marginState.priceInput)?.available
            // The available balance is rounded down so the limit never exceeds what is held, for
            // example 12.3456 at precision 2 gives 12.34; with no cached asset the limit is "0".
            marginState.minPrice =
                asset?.roundDown(marginState.pricePrecision)?.stripTrailingZeros() ?: "0"
        }
    }

    fun adjustStrategyGridOrderMargin(
        orderId: Int,
        type: StrategyGridAdjustType,
        amount: String,
        callback: (Boolean) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val body = StrategyGridAdjustMarginBody(
                    orderId.toString(), type, amount
                )
                QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().adjustStrategyGridOrder(body))
                // Runs on the main thread through viewModelScope, with true once the request
                // returns and with false after a ResponseException.
                callback(true)
            } catch (e: ResponseException) {
                ToastUtils2.showDefault(e.message)
                callback(false)
            }
        }
    }

}
