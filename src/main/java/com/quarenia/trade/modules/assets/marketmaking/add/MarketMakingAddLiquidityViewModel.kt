/*
 * Drives an add-liquidity screen for one market. It resolves the market's two assets, reads their
 * balances from a cache, and loads pool info and the pool price from the API, turning the price
 * into rates that link the two amount inputs. All UI data lives in one StateFlow replaced by copy,
 * and one-off effects such as progress, toasts and success go through a buffered SharedFlow. Each
 * amount edit is truncated to precision, mirrored to the other side when both sides are enabled,
 * then updateErrors recomputes errors, pool share and addEnabled. initMarket must run first,
 * because every fetch and the balance refresh read market, stock and money from state.
 */
package com.quarenia.trade.modules.assets.marketmaking.add

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.assets.UpdateLiquidityEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.marketmaking.MarketMakingAddLiquidityBody
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 添加流动性页 ViewModel.
 *
 * 状态通过 [StateFlow] 暴露, 一次性副作用走 [SharedFlow].
 */
class MarketMakingAddLiquidityViewModel : ViewModel() {

    /**
     * Single source of UI data; every change goes through update with copy, so collectors always
     * see a whole snapshot.
     */
    private val _state = MutableStateFlow(MarketMakingAddLiquidityUiState())
    val state: StateFlow<MarketMakingAddLiquidityUiState> = _state.asStateFlow()

    /**
     * Every emit uses tryEmit, which never suspends. With a slow collector, emissions beyond the
     * four buffered slots are dropped, and emissions made while nothing collects are lost.
     */
    private val _events = MutableSharedFlow<MarketMakingAddLiquidityEffect>(extraBufferCapacity = 4)
    val events: SharedFlow<MarketMakingAddLiquidityEffect> = _events.asSharedFlow()

    /**
     * Makes initMarket run once per ViewModel, so calling it again (for example after a
     * configuration change) neither resets the state nor refetches.
     */
    private var initialized = false

    init {
        // Registered for the ViewModel's whole life so asset updates reach onAssetUpdateEvent;
        // paired with unregister in onCleared.
        EventBus.getDefault().register(this)
    }

    fun initMarket(market: String) {
        if (initialized) return
        initialized = true

        // Falls back to offline config. If both lookups fail, stock and money become empty, and
        // refreshAvailableBalances then does nothing, while the pool fetches still run because
        // they only need the market code.
        val marketInfo = MarketConfigUtils.getMarketInfo(market)
            ?: MarketConfigUtils.getOfflineMarketInfo(market)
        val stock = marketInfo?.sellAssetType ?: ""
        val money = marketInfo?.buyAssetType ?: ""

        // isLoading stays true until the finally block of fetchPoolPrice clears it.
        _state.update {
            it.copy(
                market = market,
                stock = stock,
                money = money,
                isLoading = true,
                stockCard = it.stockCard.copy(
                    symbol = stock,
                    coinIconUrl = ProjectItemUtils.getThumbnailLogoByShortName(stock)
                ),
                moneyCard = it.moneyCard.copy(
                    symbol = money,
                    coinIconUrl = ProjectItemUtils.getThumbnailLogoByShortName(money)
                )
            )
        }

        // These read the state just written, so they must follow the update. The two fetches run
        // in separate coroutines and may finish in either order.
        refreshAvailableBalances()
        fetchPoolInfo()
        fetchPoolPrice()
    }

    /**
     * Single entry for UI actions. Back, help and deposit change no state here.
     */
    fun dispatchAction(event: MarketMakingAddEvent) {
        when (event) {
            is MarketMakingAddEvent.OnAmountChange -> onAmountInput(event.side, event.raw)
            is MarketMakingAddEvent.OnAllClick -> reformatAmount(event.side)
            MarketMakingAddEvent.OnAddClick -> handleAddClick()
            MarketMakingAddEvent.OnResume -> refreshAvailableBalances()
            MarketMakingAddEvent.OnBackClick -> Unit
            MarketMakingAddEvent.OnHelpClick -> Unit
            is MarketMakingAddEvent.OnDepositClick -> Unit
        }
    }

    private fun handleAddClick() {
        // One snapshot feeds the body and every effect, so edits made while the request is in
        // flight do not change what is reported.
        val current = _state.value
        // addEnabled is kept current by updateErrors, so a click with invalid or over-balance
        // amounts is ignored.
        if (!current.addEnabled) return

        // Metrics are recorded only for clicks that pass the enabled check, before the request is
        // sent.
        MetricsUtil.recordCounter(355)
        MetricsUtil.recordUniqueCounter(356)

        // Amounts go as the card strings; a side disabled by an empty pool carries "0" from
        // recalculateAmounts.
        val body = MarketMakingAddLiquidityBody(
            current.market,
            current.stockCard.amount,
            current.moneyCard.amount
        )

        viewModelScope.launch {
            _events.tryEmit(MarketMakingAddLiquidityEffect.ShowProgress)
            try {
                // Only ResponseException is caught below; any other exception leaves this block,
                // though the finally still dismisses progress.
                val response = QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().addLiquidity(body))
                val updateLiquidityEvent = UpdateLiquidityEvent()
                updateLiquidityEvent.isAddLiquidity = true
                // Posts UpdateLiquidityEvent with isAddLiquidity set so other EventBus subscribers
                // can react to the added liquidity.
                EventBus.getDefault().post(updateLiquidityEvent)
                // Reports the amounts returned in the response, not the typed ones; missing values
                // become empty strings.
                _events.tryEmit(
                    MarketMakingAddLiquidityEffect.AddSuccess(
                        market = current.market,
                        stockAmount = response.baseAmount.orEmpty(),
                        moneyAmount = response.quoteAmount.orEmpty(),
                        stock = current.stock,
                        money = current.money
                    )
                )
                // The success path emits four effects in a row (progress, success, share,
                // dismiss), which fits the buffer of four.
                _events.tryEmit(
                    MarketMakingAddLiquidityEffect.FirstAmmShare(
                        market = current.market,
                        stock = current.stock,
                        money = current.money,
                        oneDayApy = current.oneDayApy
                    )
                )
                // Silent refresh: new pool amounts change the rates, but the typed amounts are
                // kept unless one pool side is now zero.
                fetchPoolPrice(isSilent = true)
            } catch (e: ResponseException) {
                // The failure is shown as a toast; state is not changed.
                _events.tryEmit(MarketMakingAddLiquidityEffect.ShowToast(e.message.orEmpty()))
            } finally {
                _events.tryEmit(MarketMakingAddLiquidityEffect.DismissProgress)
            }
        }
    }

    /**
     * The "All" button replays the side's available balance through the normal input path, so
     * truncation, syncing and validation all apply.
     */
    private fun reformatAmount(side: AmountType) {
        val current = _state.value
        val cardSnapshot =
            if (side == AmountType.Stock) current.stockCard else current.moneyCard
        onAmountInput(side, cardSnapshot.available)
    }

    /**
     * Handles one typed value: validate the characters, truncate to precision, store it,
     * optionally mirror it to the other side, then revalidate.
     */
    private fun onAmountInput(side: AmountType, raw: String) {
        // Kotlin's matches needs the whole string to match: digits with at most one dot, so
        // "1.2.3" or "-1" is dropped and the state is left as it was. The empty string matches and
        // clears the field.
        if (!raw.matches(DECIMAL_REGEX)) return

        // A leading dot such as ".5" clears this field instead of being read as 0.5; the other
        // side keeps its value.
        if (raw.startsWith(".")) {
            setAmount(side, "")
            updateErrors(side)
            return
        }

        val snapshot = _state.value
        val cardSnapshot =
            if (side == AmountType.Stock) snapshot.stockCard else snapshot.moneyCard
        // Cuts extra decimals without rounding, e.g. "1.23456" at precision 4 becomes "1.2345".
        val effective = truncateDecimals(raw, cardSnapshot.precision)

        setAmount(side, effective)
        val current = _state.value
        // Mirroring needs both sides enabled; when one pool side is empty, that side stays at "0".
        if (current.stockCard.inputEnabled && current.moneyCard.inputEnabled) {
            syncOtherAmount(side, effective)
        }
        // Passing the edited side makes the pool share use that side's amount.
        updateErrors(side)
    }

    /**
     * Used when no side was edited: stock wins when its amount is positive, otherwise money. The
     * empty check comes first.
     */
    private fun pickInputSide(current: MarketMakingAddLiquidityUiState): AmountType {
        return if (current.stockCard.amount.isNotEmpty() && current.stockCard.amount.isPositive()) {
            AmountType.Stock
        } else {
            AmountType.Money
        }
    }

    /**
     * Turns a price response into the two conversion rates, enables or disables each side, and
     * fills the price-ratio display. Worked example: base 10 and quote 20000 give stockToMoneyRate
     * 2000 and moneyToStockRate 0.0005.
     */
    private fun recalculateAmounts(
        price: String,
        liquidity: String,
        baseAmount: String,
        quoteAmount: String
    ) {
        val previous = _state.value
        val stockPrecision = previous.stockCard.precision
        val moneyPrecision = previous.moneyCard.precision

        var newStockAmount = previous.stockCard.amount
        var newMoneyAmount = previous.moneyCard.amount

        var stockInputEnabled = true
        var moneyInputEnabled = true
        var newStockShowAll = true
        var newMoneyShowAll = true

        val stockToMoneyRate: String
        val moneyToStockRate: String

        // Liquidity is checked first; when it is zero the pool amounts are not looked at and both
        // rates come from the price, with both sides open.
        when {
            liquidity.isZero() -> {
                stockToMoneyRate = price
                moneyToStockRate = "1".divide2(price)
                // 流动性为零: 两侧可输入.
            }

            // With no stock in the pool, stock is fixed at "0" and locked. The rates set here are
            // not used for syncing, because syncOtherAmount only runs when both sides are enabled.
            baseAmount.isZero() -> {
                stockToMoneyRate = "1"
                // Stock 池量为零: stock 数量置 0, 禁用 stock 输入.
                newStockAmount = "0"
                newStockShowAll = false
                stockInputEnabled = false
                moneyToStockRate = "0"
            }

            // Mirror of the branch above for an empty money side.
            quoteAmount.isZero() -> {
                stockToMoneyRate = "0"
                // Money 池量为零: money 数量置 0, 禁用 money 输入.
                newMoneyAmount = "0"
                newMoneyShowAll = false
                moneyInputEnabled = false
                moneyToStockRate = "1"
            }

            else -> {
                stockToMoneyRate = quoteAmount.divide2(baseAmount)
                moneyToStockRate = baseAmount.divide2(quoteAmount)
            }
        }

        // The display always uses the price, even when the rates came from pool amounts. E.g.
        // price 2000.123456 with money precision 4 shows "2000.1234", and the inverse is cut to
        // stock precision.
        val stockDisplay = price.roundDown(moneyPrecision).stripTrailingZeros()
        val moneyDisplay = "1".divide2(price).roundDown(stockPrecision).stripTrailingZeros()

        _state.update {
            it.copy(
                stockCard = it.stockCard.copy(
                    amount = newStockAmount,
                    inputEnabled = stockInputEnabled,
                    showAllButton = newStockShowAll
                ),
                moneyCard = it.moneyCard.copy(
                    amount = newMoneyAmount,
                    inputEnabled = moneyInputEnabled,
                    showAllButton = newMoneyShowAll
                ),
                stockToMoneyRate = stockToMoneyRate,
                moneyToStockRate = moneyToStockRate,
                priceRatio = it.priceRatio.copy(
                    visible = true,
                    stockToMoneyValue = stockDisplay.ifEmpty { "0" },
                    moneyToStockValue = moneyDisplay.ifEmpty { "0" }
                )
            )
        }

        // null lets pickInputSide choose which amount drives the pool share.
        updateErrors(null)
    }

    /**
     * Fills the opposite card from the typed amount and the stored rate, rounding down to the
     * target precision. E.g. stock "1.5" at rate 2000 with money precision 2 gives "3000". Empty
     * input clears the opposite card.
     */
    private fun syncOtherAmount(inputSide: AmountType, rawAmount: String) {
        val current = _state.value
        when (inputSide) {
            AmountType.Stock -> {
                if (rawAmount.isEmpty()) {
                    setAmount(AmountType.Money, "")
                    return
                }
                val computed = rawAmount.multiply3(current.stockToMoneyRate)
                    .roundDown(current.moneyCard.precision)
                    .stripTrailingZeros()
                setAmount(AmountType.Money, computed)
            }

            AmountType.Money -> {
                if (rawAmount.isEmpty()) {
                    setAmount(AmountType.Stock, "")
                    return
                }
                val computed = rawAmount.multiply3(current.moneyToStockRate)
                    .roundDown(current.stockCard.precision)
                    .stripTrailingZeros()
                setAmount(AmountType.Stock, computed)
            }
        }
    }

    /**
     * The only error is an amount above the available balance. Disabled, empty and zero amounts
     * never get one.
     */
    private fun validateBalance(field: LiquidityInputCardState): InputError? {
        if (!field.inputEnabled) return null
        if (field.amount.isEmpty()) return null
        if (field.amount.isZero()) return null
        if (field.amount.isGreaterThan(field.available)) {
            return InputError.OverAvailable("OVER_AVAILABLE")
        }
        return null
    }

    /**
     * Add needs a positive, error-free amount on every enabled side. A locked side with "0" does
     * not block, and with no side enabled the result is false.
     */
    private fun isInputValid(
        stockField: LiquidityInputCardState,
        moneyField: LiquidityInputCardState
    ): Boolean {
        val stockValid = stockField.amount.isNotEmpty() &&
            stockField.amount.isPositive() &&
            stockField.error == null
        val moneyValid = moneyField.amount.isNotEmpty() &&
            moneyField.amount.isPositive() &&
            moneyField.error == null

        if (stockField.inputEnabled && moneyField.inputEnabled) {
            return stockValid && moneyValid
        }
        if (stockField.inputEnabled) return stockValid
        if (moneyField.inputEnabled) return moneyValid
        return false
    }

    /**
     * Share of the pool after adding, input / (input + pool) × 100. E.g. input 1 with pool 99
     * gives "1%". Decimals are fixed at 2 for stock and 4 for money rather than card precision,
     * and an empty pool with a positive input gives 100%.
     */
    private fun calculateRatio(
        current: MarketMakingAddLiquidityUiState,
        inputSide: AmountType,
        stockField: LiquidityInputCardState,
        moneyField: LiquidityInputCardState
    ): String {
        val (inputAmount, poolAmount, precision) = when (inputSide) {
            AmountType.Stock -> Triple(stockField.amount, current.poolStockAmount, 2)
            AmountType.Money -> Triple(moneyField.amount, current.poolMoneyAmount, 4)
        }

        if (inputAmount.isEmpty() || inputAmount.isZero()) {
            return "0%"
        }

        val totalInput = inputAmount.add2(poolAmount)
        if (totalInput.isZero()) {
            return "0%"
        }

        val ratioPercent = inputAmount.divide2(totalInput).multiply3("100")

        // Positive shares below 0.01 would round to zero, so they read "<0.01%"; e.g. input 0.0001
        // with pool 10 is about 0.001%.
        return if (ratioPercent.isLessThan("0.01") && !ratioPercent.isZero()) {
            "<0.01%"
        } else {
            "${ratioPercent.roundDown(precision).stripTrailingZeros()}%"
        }
    }

    /**
     * Errors, share and addEnabled are derived inside one update, so all three come from the same
     * snapshot, and addEnabled sees the errors just computed.
     */
    private fun updateErrors(inputSide: AmountType?) {
        _state.update { current ->
            val newStockField = current.stockCard.copy(error = validateBalance(current.stockCard))
            val newMoneyField =
                current.moneyCard.copy(error = validateBalance(current.moneyCard))
            val side = inputSide ?: pickInputSide(current)
            val newRatio = calculateRatio(current, side, newStockField, newMoneyField)
            current.copy(
                stockCard = newStockField,
                moneyCard = newMoneyField,
                priceRatio = current.priceRatio.copy(poolSharePercentage = newRatio),
                addEnabled = isInputValid(newStockField, newMoneyField)
            )
        }
    }

    /**
     * Loads pool info without a progress indicator; failures only toast.
     */
    private fun fetchPoolInfo() {
        val code = _state.value.market
        if (code.isEmpty()) return

        viewModelScope.launch {
            try {
                val info = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchLiquidityPoolInfo(code)
                )

                // Only the "FINITE" pool type gets a min/max price tip; any other type clears it.
                val limitPriceTip: LimitPriceTipState? = if ("FINITE" == info.ammType) {
                    LimitPriceTipState(
                        minPrice = info.minPrice.orEmpty().stripTrailingZeros(),
                        maxPrice = info.maxPrice.orEmpty().stripTrailingZeros()
                    )
                } else {
                    null
                }

                // The last profit rate shown as a percent, e.g. 0.0123 becomes "1.23%".
                val oneDayApy = info.profitRateLast.orEmpty()
                    .multiply3("100")
                    .stripTrailingZeros() + "%"

                _state.update {
                    it.copy(
                        limitPriceTip = limitPriceTip,
                        poolStockAmount = info.baseAmount.orEmpty(),
                        poolMoneyAmount = info.quoteAmount.orEmpty(),
                        oneDayApy = oneDayApy
                    )
                }
            } catch (e: ResponseException) {
                _events.tryEmit(MarketMakingAddLiquidityEffect.ShowToast(e.message.orEmpty()))
            }
        }
    }

    /**
     * isSilent hides progress and toasts for background refreshes; isLoading is cleared either
     * way.
     */
    private fun fetchPoolPrice(isSilent: Boolean = false) {
        val code = _state.value.market
        if (code.isEmpty()) return

        viewModelScope.launch {
            if (!isSilent) {
                _events.tryEmit(MarketMakingAddLiquidityEffect.ShowProgress)
            }
            try {
                val priceResponse = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .fetchLiquidityPoolPrice(code)
                )
                recalculateAmounts(
                    priceResponse.poolPrice.orEmpty(),
                    priceResponse.liquidity.orEmpty(),
                    priceResponse.baseAmount.orEmpty(),
                    priceResponse.quoteAmount.orEmpty()
                )
            } catch (e: ResponseException) {
                if (!isSilent) {
                    _events.tryEmit(MarketMakingAddLiquidityEffect.ShowToast(e.message.orEmpty()))
                }
            } finally {
                _state.update { it.copy(isLoading = false) }
                if (!isSilent) {
                    _events.tryEmit(MarketMakingAddLiquidityEffect.DismissProgress)
                }
            }
        }
    }

    /**
     * Reads balances from the cache, rounding them down to card precision so "All" yields an
     * amount that passes truncation unchanged. A missing asset or empty result becomes "0". It
     * exits only when both symbols are empty.
     */
    private fun refreshAvailableBalances() {
        val snapshot = _state.value
        if (snapshot.stock.isEmpty() && snapshot.money.isEmpty()) return

        val assets = TradeDataCache.getInstance().getAssets("0")
        val newStockBalance = assets?.get(snapshot.stock)?.available
            ?.roundDown(snapshot.stockCard.precision)
            ?.stripTrailingZeros()
            ?.takeIf { it.isNotEmpty() }
            ?: "0"
        val newMoneyBalance = assets?.get(snapshot.money)?.available
            ?.roundDown(snapshot.moneyCard.precision)
            ?.stripTrailingZeros()
            ?.takeIf { it.isNotEmpty() }
            ?: "0"

        // Only rewrites state and revalidates when a formatted balance differs, so repeated resume
        // or asset events with the same numbers do nothing.
        if (newStockBalance != snapshot.stockCard.available ||
            newMoneyBalance != snapshot.moneyCard.available
        ) {
            _state.update {
                it.copy(
                    stockCard = it.stockCard.copy(available = newStockBalance),
                    moneyCard = it.moneyCard.copy(available = newMoneyBalance)
                )
            }
            updateErrors(null)
        }
    }

    /**
     * Plain string cut, no rounding: "1.239" at 2 gives "1.23", and "5.67" at 0 gives "5" because
     * the dot goes too. "3." at 0 has no extra digits and is kept as is.
     */
    private fun truncateDecimals(value: String, precision: Int): String {
        if (value.isEmpty()) return value
        val index = value.indexOf('.')
        if (index < 0) return value
        val digits = value.length - index - 1
        if (digits <= precision) return value
        return value.substring(0, if (precision == 0) index else index + 1 + precision)
    }

    /**
     * Changes only the amount; callers run updateErrors afterwards so errors and addEnabled
     * follow.
     */
    private fun setAmount(side: AmountType, value: String) {
        _state.update {
            when (side) {
                AmountType.Stock -> it.copy(stockCard = it.stockCard.copy(amount = value))
                AmountType.Money -> it.copy(moneyCard = it.moneyCard.copy(amount = value))
            }
        }
    }

    /**
     * Delivered on the main thread; the event's content is ignored and balances are reread from
     * the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(@Suppress("UNUSED_PARAMETER") event: AssetUpdateEvent?) {
        refreshAvailableBalances()
    }

    override fun onCleared() {
        // Unregisters so EventBus no longer calls into this ViewModel once it is cleared.
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    companion object {
        /**
         * Optional digits, then at most one dot with optional digits.
         */
        private val DECIMAL_REGEX = Regex("\\d*(\\.\\d*)?")
    }
}
