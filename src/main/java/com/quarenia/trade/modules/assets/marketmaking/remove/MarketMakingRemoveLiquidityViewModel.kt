/*
 * Drives the screen for withdrawing a user's market-making liquidity from one market. initMarket
 * fills the state with the market's symbols and icons, then fetches the user's current liquidity,
 * which applyLiquidity values in the user's currency to fill both asset cards and enable removal.
 * onAction sends the remove tap to submitRemoveLiquidity, which calls the remove endpoint, posts
 * an UpdateLiquidityEvent on the EventBus and reports success or failure. Lasting screen data
 * lives in a StateFlow, while one-off effects such as progress, toasts and result dialogs go
 * through a SharedFlow.
 */
package com.quarenia.trade.modules.assets.marketmaking.remove

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.event.assets.UpdateLiquidityEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketmaking.MarketMakingLiquidityBean
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.extension.add
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.multiply
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MarketMakingRemoveLiquidityViewModel : ViewModel() {

    private val uiState = MutableStateFlow(MarketMakingRemoveLiquidityUiState())
    val uiStateFlow: StateFlow<MarketMakingRemoveLiquidityUiState> = uiState.asStateFlow()

    /**
     * Without replay, an effect emitted while nothing collects is dropped; with a slow collector,
     * tryEmit buffers up to four effects and then returns false, losing the effect.
     */
    private val mutableEvents = MutableSharedFlow<RemoveSideEffect>(extraBufferCapacity = 4)
    val events: SharedFlow<RemoveSideEffect> = mutableEvents.asSharedFlow()

    /**
     * Makes initMarket act only on its first call, so later calls with another market are ignored.
     */
    private var initialized = false

    fun initMarket(market: String) {
        if (initialized) return
        initialized = true
        // The flag is already set, so an unknown market leaves market empty for good and both
        // network paths return early.
        val item = MarketConfigUtils.getMarketInfo(market) ?: return
        val stockSymbol = item.sellAssetType.orEmpty()
        val moneySymbol = item.buyAssetType.orEmpty()
        // Read once here; applyLiquidity later takes it from state for every exchange-rate lookup.
        val currencyUnit = UserSession.getCurrencyUnit()

        uiState.update {
            it.copy(
                market = market,
                stock = stockSymbol,
                money = moneySymbol,
                currencyUnit = currencyUnit,
                myLiquidity = it.myLiquidity.copy(
                    stockIconUrl = ProjectItemUtils.getThumbnailLogoByShortName(stockSymbol),
                    moneyIconUrl = ProjectItemUtils.getThumbnailLogoByShortName(moneySymbol),
                    stock = stockSymbol,
                    money = moneySymbol
                ),
                stockCard = it.stockCard.copy(
                    symbol = stockSymbol,
                    iconUrl = ProjectItemUtils.getThumbnailLogoByShortName(stockSymbol)
                ),
                moneyCard = it.moneyCard.copy(
                    symbol = moneySymbol,
                    iconUrl = ProjectItemUtils.getThumbnailLogoByShortName(moneySymbol)
                ),
            )
        }

        // Must follow the state update, because loadMyLiquidity reads the market from state and
        // skips the request while it is empty.
        loadMyLiquidity()
    }

    fun onAction(action: RemoveLiquidityAction) {
        when (action) {
            // These two actions change no state and emit no effect here.
            RemoveLiquidityAction.OnBackClick,
            RemoveLiquidityAction.OnHelpClick -> Unit

            RemoveLiquidityAction.OnRemoveClick -> submitRemoveLiquidity()
        }
    }

    private fun loadMyLiquidity() {
        val market = uiState.value.market
        if (market.isEmpty()) {
            return
        }

        // Only ResponseException is caught; the finally block dismisses progress on success,
        // failure or cancellation alike.
        viewModelScope.launch {
            mutableEvents.tryEmit(RemoveSideEffect.ShowProgress)
            try {
                val bean = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchMyLiquidity(market))
                applyLiquidity(bean)
            } catch (e: ResponseException) {
                mutableEvents.tryEmit(RemoveSideEffect.ShowToast(e.message.orEmpty()))
            } finally {
                mutableEvents.tryEmit(RemoveSideEffect.DismissProgress)
            }
        }
    }

    private fun submitRemoveLiquidity() {
        val market = uiState.value.market
        if (market.isEmpty()) {
            return
        }

        // Both counters are recorded on every tap before the request, whether or not the removal
        // succeeds.
        MetricsUtil.recordCounter(359)
        MetricsUtil.recordUniqueCounter(360)

        viewModelScope.launch {
            mutableEvents.tryEmit(RemoveSideEffect.ShowProgress)
            try {
                val bean = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().removeLiquidity(market))
                // Posted only after the call returns without throwing, and before the success
                // dialog is emitted.
                EventBus.getDefault().post(UpdateLiquidityEvent())
                // The amounts shown come from the removal response, not from the card values
                // loaded earlier.
                mutableEvents.tryEmit(
                    RemoveSideEffect.ShowRemoveSuccess(
                        stockAmount = bean.baseAmount.orEmpty(),
                        moneyAmount = bean.quoteAmount.orEmpty(),
                        stock = uiState.value.stock,
                        money = uiState.value.money,
                    )
                )
            } catch (e: ResponseException) {
                showRemoveError(e)
            } finally {
                mutableEvents.tryEmit(RemoveSideEffect.DismissProgress)
            }
        }
    }

    private fun showRemoveError(e: ResponseException) {
        // Error 213 carries a "ttl" value for the removal failure dialog
        if (e.responseError.code == 213) {
            // When code 213 arrives without data or without a ttl key, nothing is shown at all,
            // not even a toast.
            e.responseError.data?.takeIf { it.has("ttl") }?.let {
                mutableEvents.tryEmit(RemoveSideEffect.ShowRemoveFailure(it.optLong("ttl")))
            }
        } else {
            mutableEvents.tryEmit(RemoveSideEffect.ShowToast(e.message.orEmpty()))
        }
    }

    private fun applyLiquidity(bean: MarketMakingLiquidityBean) {
        val currencyUnit = uiState.value.currencyUnit
        val stockAmount = bean.baseAmount.orEmpty()
        val moneyAmount = bean.quoteAmount.orEmpty()
        // Each side's fiat value is its amount times that asset's rate into currencyUnit, passed
        // through truncateTrimmed with DECIMAL_PLACES; for example 1.5 at rate 2 gives 3 and 100
        // at rate 1 gives 100.
        val rawStockValue = DecimalUtils.truncateTrimmed(
            stockAmount.multiply(ExchangeRateUtils.getExchangeRate(bean.baseAsset, currencyUnit)),
            DECIMAL_PLACES
        )
        val rawMoneyValue = DecimalUtils.truncateTrimmed(
            moneyAmount.multiply(ExchangeRateUtils.getExchangeRate(bean.quoteAsset, currencyUnit)),
            DECIMAL_PLACES
        )
        // The total adds the two already processed side values and uses 2 places, so 3 plus 100
        // yields 103 here.
        val rawTotal = DecimalUtils.truncateTrimmed(rawStockValue.add(rawMoneyValue), 2)

        // Cards keep the raw amount strings while fiat goes through formatAssetDisplay then
        // formatToKiloNumber; removeEnabled is true only for a positive total, so zero liquidity
        // or zero rates keep removal off.
        uiState.update {
            it.copy(
                myLiquidity = it.myLiquidity.copy(
                    liquidityValue = DecimalUtils.formatToKiloNumber(rawTotal)
                ),
                stockCard = it.stockCard.copy(
                    amount = stockAmount,
                    approxFiat = DecimalUtils.formatToKiloNumber(
                        DecimalUtils.formatAssetDisplay(rawStockValue)
                    )
                ),
                moneyCard = it.moneyCard.copy(
                    amount = moneyAmount,
                    approxFiat = DecimalUtils.formatToKiloNumber(
                        DecimalUtils.formatAssetDisplay(rawMoneyValue)
                    )
                ),
                removeEnabled = rawTotal.isPositive(),
            )
        }
    }

    companion object {
        /**
         * Applied to each side's value; the combined total uses 2 places instead.
         */
        private const val DECIMAL_PLACES = 8
    }
}
