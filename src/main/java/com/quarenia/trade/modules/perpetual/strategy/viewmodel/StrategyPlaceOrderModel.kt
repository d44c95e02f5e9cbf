/*
 * Holds the grid order form as Compose state in nested holders and derives each shown figure on
 * every read, through getters over DecimalUtils and StrategyGridCalculator. Loading the market
 * list ends in selectMarket, which publishes the market info and calls refresh to read price and
 * balance from TradeDataCache. Until that info arrives, the precision and fee getters use fixed
 * fallbacks. Each check writes its own error pair into the form, and checkBeforeCreate runs them
 * all and bumps scrollToTop when any fails. submitStrategyGridOrder2 builds the body from the same
 * getters, publishes the created order and clears the inputs on success.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.datamanager.TradeDataCache
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.model.perpetual.strategy.StrategyGridCreateBody
import com.quarenia.trade.model.perpetual.strategy.StrategyGridDirection
import com.quarenia.trade.model.perpetual.strategy.StrategyGridOrder
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PerpetualMarketUtils
import com.quarenia.trade.utils.StrategyGridCalculator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The perpetual grid strategy order form: the market and its price, the grid's range, count and
 * margin, the optional senior settings, the figures derived from them and the submit.
 */
class StrategyPlaceOrderModel : ViewModel() {

    /** The tip dialog the form's labels open with their own title and text. */
    class TipDialogState {
        /**
         * This is kept as a MutableState object rather than a delegate, so it is read and written
         * through .value, as show does.
         */
        val visible = mutableStateOf(false)
        var title by mutableStateOf("")
        var content by mutableStateOf("")

        /**
         * Title and content are written first and visibility last, so the new text is already in
         * place when the dialog turns visible.
         */
        fun show(title: String, content: String) {
            this.title = title
            this.content = content
            visible.value = true
        }
    }

    /** Reserved margin: automatic, or an amount typed by the user. */
    class ReserveMarginState {
        /**
         * Starts as automatic. While this is true, reservedMargin reports "0" whatever amount
         * holds, and checkReserveMargin passes.
         */
        var isAuto by mutableStateOf(true)
        var amount by mutableStateOf(TextFieldValue())
        /**
         * Every error in these holders is a pair of (shown, message); Pair(false, "") means no
         * error.
         */
        var amountError by mutableStateOf(Pair(false, ""))
    }

    /** Trigger price, take-profit/stop-loss and market-price opening, folded under one header. */
    class SeniorSettings {
        var isExpanded by mutableStateOf(false)
        var triggerPriceEnabled by mutableStateOf(false)
        var triggerPrice by mutableStateOf(TextFieldValue())
        var triggerPriceError by mutableStateOf(Pair(false, ""))
        var takeProfitStopLossEnabled by mutableStateOf(false)
        var takeProfitPrice by mutableStateOf(TextFieldValue())
        var takeProfitPriceError by mutableStateOf(Pair(false, ""))
        var stopLossPrice by mutableStateOf(TextFieldValue())
        var stopLossPriceError by mutableStateOf(Pair(false, ""))
        /**
         * Sent as isMarketOpen. Neither clear nor clearParameters resets this flag, the two enable
         * switches or isExpanded.
         */
        var openAtMarketPrice by mutableStateOf(false)

        /**
         * Empties only the three price fields and their errors; the switches keep their state, so
         * an enabled option stays enabled with an empty field.
         */
        fun clear() {
            triggerPrice = TextFieldValue()
            triggerPriceError = Pair(false, "")
            takeProfitPrice = TextFieldValue()
            takeProfitPriceError = Pair(false, "")
            stopLossPrice = TextFieldValue()
            stopLossPriceError = Pair(false, "")
        }
    }

    /**
     * Everything the form shows and edits. It starts on BTCUSDT with USDT units and an empty price
     * until selectMarket and refresh replace them.
     */
    class FormState {
        var market by mutableStateOf("BTCUSDT")
        var direction by mutableStateOf(StrategyGridDirection.LONG)
        /**
         * The leverage last used for BTCUSDT; selectMarket rereads the stored leverage for each
         * market it applies.
         */
        var leverage by mutableIntStateOf(StrategyGridCalculator.getLastLeverage("BTCUSDT"))
        var lastPrice by mutableStateOf("")
        var changeRate by mutableStateOf("0")
        var priceUnit by mutableStateOf("USDT")
        var marginAsset by mutableStateOf("USDT")
        /**
         * Text of the margin asset's available balance, "0" until refresh finds one; the balance
         * checks and the slider compare against it.
         */
        var availableBalance by mutableStateOf("0")
        var lowestPrice by mutableStateOf(TextFieldValue())
        var lowestPriceError by mutableStateOf(Pair(false, ""))
        var highestPrice by mutableStateOf(TextFieldValue())
        var highestPriceError by mutableStateOf(Pair(false, ""))
        var gridCount by mutableStateOf(TextFieldValue())
        var gridCountError by mutableStateOf(Pair(false, ""))
        var marginInput by mutableStateOf(TextFieldValue())
        var marginError by mutableStateOf(Pair(false, ""))
        val reserveMargin = ReserveMarginState()
        val seniorSettings = SeniorSettings()

        fun updateLeverage(leverage: Int) {
            this.leverage = leverage
        }

        /** The clear action shows once any parameter holds text. */
        val showClear: Boolean
            get() = lowestPrice.text.isNotEmpty() || highestPrice.text.isNotEmpty() ||
                gridCount.text.isNotEmpty() || marginInput.text.isNotEmpty()

        /**
         * Clears the typed parameters, the reserve amount and the senior prices with their errors.
         * Market, direction, leverage, the auto-reserve switch and the senior toggles stay, so the
         * next grid starts from the same settings.
         */
        fun clearParameters() {
            lowestPrice = TextFieldValue()
            lowestPriceError = Pair(false, "")
            highestPrice = TextFieldValue()
            highestPriceError = Pair(false, "")
            gridCount = TextFieldValue()
            gridCountError = Pair(false, "")
            marginInput = TextFieldValue()
            marginError = Pair(false, "")
            reserveMargin.amount = TextFieldValue()
            reserveMargin.amountError = Pair(false, "")
            seniorSettings.clear()
        }
    }

    val formState = FormState()
    val tipDialogState = TipDialogState()

    /**
     * Starts at 0, and only checkBeforeCreate increases it, once per failed run. A StateFlow drops
     * a value equal to its current one, so a counter re-emits where a repeated flag would not.
     */
    private val _scrollToTop = MutableStateFlow(0)
    /** A request counter: each increase scrolls the page back to the form. */
    val scrollToTop: StateFlow<Int> = _scrollToTop

    private val _marketInfoLiveData = MutableLiveData<PerpetualMarketInfo>()
    val marketInfoLiveData: LiveData<PerpetualMarketInfo> = _marketInfoLiveData

    private val _submitResult = MutableLiveData<StrategyGridOrder>()
    val submitResult: LiveData<StrategyGridOrder> = _submitResult

    /** Markets that offer grid strategies, for the market drawer. */
    val markets = ArrayList<String>()

    /**
     * Tracks only the market-list request; the submit leaves it alone and reports its end through
     * onEnd.
     */
    var isLoading by mutableStateOf(false)
        private set

    /**
     * Bounds for checkGridCount and its message. minGridCount also stands in for an unreadable
     * count in minMargin, and profitPerGrid and estLiqPrice show "--" below it.
     */
    val minGridCount = 2
    val maxGridCount = 200

    /**
     * Both precisions fall back to 2 decimals while no market info has been published.
     */
    val pricePrecision: Int
        get() = marketInfoLiveData.value?.moneyPrec ?: 2

    val marginPrecision: Int
        get() = marketInfoLiveData.value?.let { PerpetualMarketUtils.moneyPrecision(it) } ?: 2

    /** Smallest margin a grid accepts: 5 of the margin asset per grid line, at least 10. */
    val minMargin: String
        get() {
            // An empty or non-numeric count counts as 2. For example, 20 grids need max(10, 100) =
            // 100, 2 grids need max(10, 10) = 10, and the floor of 10 only binds below 2 grids, as
            // with a typed 1.
            val count = formState.gridCount.text.toIntOrNull() ?: minGridCount
            return maxOf(10, count * 5).toString()
        }

    /**
     * The market's taker fee rate, or 0.0005 when the info is missing or its rate is empty;
     * profitPerGrid and estLiqPrice use it.
     */
    private val feeRate: String
        get() = marketInfoLiveData.value?.defaultTakerFeeRate?.takeIf { it.isNotEmpty() } ?: "0.0005"

    val lowestPrice: String
        get() = formState.lowestPrice.text

    val highestPrice: String
        get() = formState.highestPrice.text

    val gridCountText: String
        get() = formState.gridCount.text

    /**
     * An empty field counts as "0", so sums and comparisons always receive a number.
     */
    val openMargin: String
        get() = formState.marginInput.text.ifEmpty { "0" }

    /** A typed reserve, or none when it is automatic (the server sets it aside then). */
    val reservedMargin: String
        get() = if (formState.reserveMargin.isAuto) "0" else formState.reserveMargin.amount.text.ifEmpty { "0" }

    /**
     * For example, an opening margin of 100 with a typed reserve of 20 gives 120, and with auto on
     * the total equals the opening margin. checkMargin and checkReserveMargin compare this total
     * with the available balance.
     */
    val totalMargin: String
        get() = DecimalUtils.add(openMargin, reservedMargin).toPlainString()

    /** Share of the available balance the margin input takes, for the slider. */
    val marginSliderProgress: Float
        get() {
            val available = formState.availableBalance
            // Returning 0 when either side is not positive also keeps the division off a zero
            // balance.
            if (DecimalUtils.signum(available) <= 0 || DecimalUtils.signum(openMargin) <= 0) return 0f
            // Otherwise this is the ratio to 4 decimals, capped to 0..1. For example, 250 of 1000
            // gives 0.25, and 1500 of 1000 gives 1.
            return DecimalUtils.divide2(openMargin, available, 4).toFloat().coerceIn(0f, 1f)
        }

    /** Profit of one grid step net of fees, in percent, "--" until the range and count are valid. */
    val profitPerGrid: String
        get() {
            // An empty or non-numeric count gives null and so "--".
            val count = formState.gridCount.text.toIntOrNull() ?: return "--"
            val low = lowestPrice
            val high = highestPrice
            if (count < minGridCount || DecimalUtils.signum(low) <= 0 || DecimalUtils.compare(high, low) <= 0) return "--"
            // The step splits the range into count equal parts, to 8 decimals. Only the lowest
            // step, from low to low + step, goes to calcGridProfitRate. For example, a range of
            // 100 to 200 with 10 grids gives a step of 10, so the rate is taken between 100 and
            // 110.
            val step = DecimalUtils.divide2(DecimalUtils.subtract(high, low).toPlainString(), count.toString(), 8).toPlainString()
            val upper = DecimalUtils.add(low, step).toPlainString()
            val rate = StrategyGridCalculator.calcGridProfitRate(true, formState.direction, feeRate, upper, low)
            // The rate is turned into percent at 2 decimals with a % sign; for example, a rate of
            // 0.0123 shows as 1.23%.
            return DecimalUtils.toPlainScaled(DecimalUtils.multiply(rate, "100").toPlainString(), 2) + "%"
        }

    /**
     * Estimated liquidation price once the whole grid is filled: the average entry moved by the
     * margin (opening plus reserved) per unit held, down for long grids and up for short ones.
     */
    val estLiqPrice: String
        get() {
            // Besides a valid count and range, a positive opening margin is required; any miss
            // shows "--".
            val count = formState.gridCount.text.toIntOrNull() ?: return "--"
            val low = lowestPrice
            val high = highestPrice
            if (count < minGridCount || DecimalUtils.signum(low) <= 0 || DecimalUtils.compare(high, low) <= 0 ||
                DecimalUtils.signum(openMargin) <= 0
            ) return "--"
            val leverage = formState.leverage.toString()
            // The amount per grid is derived from the opening margin only, not the reserve, with
            // the leverage, fee, range and direction. Multiplied by the count, it is the amount
            // held once every grid is filled.
            val perGrid = StrategyGridCalculator.calcAmountPerGrid(
                openMargin, count.toString(), feeRate, leverage, low, high, formState.direction
            )
            val amount = DecimalUtils.multiply(perGrid, count.toString()).toPlainString()
            if (DecimalUtils.signum(amount) <= 0) return "--"
            val entry = StrategyGridCalculator.calcEntryPrice(formState.direction, amount, "0", feeRate, high, low)
            // The cushion is the total margin (opening plus reserve) per unit held, to 8 decimals.
            // For example, 120 over 2 units is 60, so an entry of 30000 gives 29940 for a long
            // grid and 30060 for a short one.
            val cushion = DecimalUtils.divide2(totalMargin, amount, 8).toPlainString()
            val liq = if (formState.direction == StrategyGridDirection.SHORT) {
                DecimalUtils.add(entry, cushion).toPlainString()
            } else {
                DecimalUtils.subtract(entry, cushion).toPlainString()
            }
            // A result at or below zero, as when the cushion exceeds the entry of a long grid,
            // shows "--"; otherwise the price is scaled to the market's price precision.
            return if (DecimalUtils.signum(liq) <= 0) "--" else DecimalUtils.toPlainScaled(liq, pricePrecision)
        }

    /**
     * Resolves a string resource through the application context, with format arguments, for the
     * check messages.
     */
    private fun string(resId: Int, vararg args: Any): String =
        AppContext.getContext().getString(resId, *args)

    // ---- market ----

    /** Loads the grid markets, then shows the form's market (or the first one offered). */
    fun fetchStrategyGridMarkets2() {
        // Set before the request and cleared in both callbacks.
        isLoading = true
        HttpRequestUtils.getApiService().fetchStrategyGridMarkets()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<List<String>>>() {
                override fun onSuccess(result: HttpResult<List<String>>) {
                    isLoading = false
                    markets.clear()
                    // The list is replaced on each success; null data leaves it empty.
                    result.data?.let { markets.addAll(it) }
                    // The current market stays when it is offered or when the list came back
                    // empty. Otherwise the form moves to the first offered market.
                    val market = if (markets.isEmpty() || formState.market in markets) formState.market else markets.first()
                    selectMarket(market)
                }

                override fun onFailure(error: ResponseError?) {
                    isLoading = false
                    // On failure the current market is still applied, so its info, price and
                    // balance load.
                    selectMarket(formState.market)
                }
            })
    }

    fun selectMarket(market: String) {
        // When no online market of that name is found, nothing changes, not even the market name.
        val info = PerpetualMarketUtils.onlineMarketByName(market) ?: return
        formState.market = market
        formState.leverage = StrategyGridCalculator.getLastLeverage(market)
        formState.priceUnit = info.money
        // The price unit and the margin asset both take the market's money coin.
        formState.marginAsset = info.money
        // The info is published before refresh, so the precision and fee getters already use the
        // new market. refresh then reads the balance of the margin asset set just above.
        _marketInfoLiveData.value = info
        refresh()
    }

    /** Rereads the market's last price and change and the margin asset's available balance. */
    fun refresh() {
        val market = formState.market
        // Without cached state the previous price and change stay; a missing last price becomes
        // empty and a missing change becomes "0".
        TradeDataCache.getInstance().getPerpetualState(market)?.let { state ->
            formState.lastPrice = state.last.orEmpty()
            formState.changeRate = state.change ?: "0"
        }
        formState.availableBalance = TradeDataCache.getInstance().getAvailable(formState.marginAsset, true) ?: "0"
    }

    // ---- checks ----

    fun checkLowestPrice(): Boolean {
        // Valid when the low is positive and, if a highest price is typed, strictly below it. An
        // empty highest price does not fail the low, and both range checks share one message.
        val low = lowestPrice
        val ok = low.isNotEmpty() && DecimalUtils.signum(low) > 0 &&
            (highestPrice.isEmpty() || DecimalUtils.compare(low, highestPrice) < 0)
        formState.lowestPriceError = if (ok) Pair(false, "") else Pair(true, string(R.string.perpetual_strategy_grid_price_range_error))
        return ok
    }

    fun checkHighestPrice(): Boolean {
        val high = highestPrice
        // This mirrors checkLowestPrice, so equal prices fail both checks.
        val ok = high.isNotEmpty() && DecimalUtils.signum(high) > 0 &&
            (lowestPrice.isEmpty() || DecimalUtils.compare(high, lowestPrice) > 0)
        formState.highestPriceError = if (ok) Pair(false, "") else Pair(true, string(R.string.perpetual_strategy_grid_price_range_error))
        return ok
    }

    fun checkGridCount(): Boolean {
        val count = formState.gridCount.text.toIntOrNull()
        // The range is 2 to 200 inclusive; empty or non-numeric text gives null and fails.
        val ok = count != null && count in minGridCount..maxGridCount
        formState.gridCountError = if (ok) Pair(false, "")
        else Pair(true, string(R.string.perpetual_strategy_grid_count_range_error, minGridCount, maxGridCount))
        return ok
    }

    fun checkMargin(): Boolean {
        val margin = formState.marginInput.text
        // The minimum is tested first, so a margin that is too small reports the minimum even when
        // the balance is also short. The balance test uses the total with the reserve, not the
        // opening margin alone.
        val error = when {
            margin.isEmpty() || DecimalUtils.compare(margin, minMargin) < 0 ->
                string(R.string.perpetual_strategy_grid_margin_min_error, minMargin, formState.marginAsset)
            DecimalUtils.compare(totalMargin, formState.availableBalance) > 0 ->
                string(R.string.perpetual_strategy_grid_margin_insufficient)
            else -> null
        }
        formState.marginError = if (error == null) Pair(false, "") else Pair(true, error)
        return error == null
    }

    fun checkReserveMargin(): Boolean {
        val reserve = formState.reserveMargin
        // Passes while automatic or empty, since the reserve then adds "0" to the total. Otherwise
        // the total must fit the available balance, which shows the same shortfall as checkMargin
        // under the reserve field.
        val ok = reserve.isAuto || reserve.amount.text.isEmpty() ||
            DecimalUtils.compare(totalMargin, formState.availableBalance) <= 0
        reserve.amountError = if (ok) Pair(false, "") else Pair(true, string(R.string.perpetual_strategy_grid_margin_insufficient))
        return ok
    }

    fun checkTriggerPrice(): Boolean {
        val settings = formState.seniorSettings
        // A disabled trigger always passes; an enabled one needs a positive price.
        val ok = !settings.triggerPriceEnabled ||
            (settings.triggerPrice.text.isNotEmpty() && DecimalUtils.signum(settings.triggerPrice.text) > 0)
        settings.triggerPriceError = if (ok) Pair(false, "")
        else Pair(true, string(R.string.perpetual_strategy_grid_please_input_trigger_price))
        return ok
    }

    /** A take-profit must lie beyond the range on the profit side: above it for long, below for short. */
    fun checkTakeProfitPrice(): Boolean {
        val settings = formState.seniorSettings
        val price = settings.takeProfitPrice.text
        // Passes when the option is off, the field is empty or the bound it is checked against is
        // empty. Every direction other than SHORT takes the long rule. For example, on a long grid
        // of 100 to 200, 200 fails and 201 passes.
        val ok = !settings.takeProfitStopLossEnabled || price.isEmpty() || when (formState.direction) {
            StrategyGridDirection.SHORT -> lowestPrice.isEmpty() || DecimalUtils.compare(price, lowestPrice) < 0
            else -> highestPrice.isEmpty() || DecimalUtils.compare(price, highestPrice) > 0
        }
        settings.takeProfitPriceError = if (ok) Pair(false, "")
        else Pair(true, string(R.string.perpetual_strategy_grid_take_profit_error))
        return ok
    }

    /** A stop-loss must lie beyond the range on the loss side: below it for long, above for short. */
    fun checkStopLossPrice(): Boolean {
        val settings = formState.seniorSettings
        val price = settings.stopLossPrice.text
        // For example, a short grid of 100 to 200 needs a stop-loss above 200, and a long one
        // below 100.
        val ok = !settings.takeProfitStopLossEnabled || price.isEmpty() || when (formState.direction) {
            StrategyGridDirection.SHORT -> highestPrice.isEmpty() || DecimalUtils.compare(price, highestPrice) > 0
            else -> lowestPrice.isEmpty() || DecimalUtils.compare(price, lowestPrice) < 0
        }
        settings.stopLossPriceError = if (ok) Pair(false, "")
        else Pair(true, string(R.string.perpetual_strategy_grid_stop_loss_error))
        return ok
    }

    /** Runs every check (each marks its own field) and reports whether the form can be sent. */
    fun checkBeforeCreate(callback: (Boolean) -> Unit) {
        // The results are collected into a list before all, so every check runs and marks its
        // field; joining them with && would stop at the first failure and leave later errors
        // unshown.
        val results = listOf(
            checkLowestPrice(),
            checkHighestPrice(),
            checkGridCount(),
            checkMargin(),
            checkReserveMargin(),
            checkTriggerPrice(),
            checkTakeProfitPrice(),
            checkStopLossPrice(),
        )
        val valid = results.all { it }
        if (!valid) {
            _scrollToTop.value = _scrollToTop.value + 1
        }
        // The callback gets the result at once; nothing is sent here.
        callback(valid)
    }

    // ---- submit ----

    /** Sends the form; [onEnd] runs when the request ends. The created grid arrives in [submitResult]. */
    fun submitStrategyGridOrder2(onEnd: () -> Unit) {
        // An unreadable count ends through onEnd without a request. Nothing else is checked here,
        // so range, margin and prices go as typed.
        val count = formState.gridCount.text.toIntOrNull() ?: return onEnd()
        val settings = formState.seniorSettings
        // Each optional price goes as null unless its switch is on and its field has text, so text
        // left under a switched-off option is not sent.
        val body = StrategyGridCreateBody(
            market = formState.market,
            direction = formState.direction,
            leverage = formState.leverage,
            lowestPrice = lowestPrice,
            highestPrice = highestPrice,
            gridCount = count,
            marginAmount = openMargin,
            reservedMarginAmount = reservedMargin,
            autoReserveMargin = formState.reserveMargin.isAuto,
            triggerPrice = settings.triggerPrice.text.takeIf { settings.triggerPriceEnabled && it.isNotEmpty() },
            takeProfitPrice = settings.takeProfitPrice.text.takeIf { settings.takeProfitStopLossEnabled && it.isNotEmpty() },
            stopLossPrice = settings.stopLossPrice.text.takeIf { settings.takeProfitStopLossEnabled && it.isNotEmpty() },
            isMarketOpen = settings.openAtMarketPrice,
        )
        HttpRequestUtils.getApiService().submitStrategyGridOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<StrategyGridOrder>>() {
                override fun onSuccess(result: HttpResult<StrategyGridOrder>) {
                    // Null data publishes nothing, but the form is still cleared and price and
                    // balance are reread.
                    result.data?.let { _submitResult.value = it }
                    formState.clearParameters()
                    refresh()
                }

                override fun onFailure(error: ResponseError?) {
                    // The server message appears under the margin field, empty when none came, and
                    // the inputs stay as typed.
                    formState.marginError = Pair(true, error?.message ?: "")
                }

                // onEnd is called from the observer's onFinish rather than from either result
                // branch.
                override fun onFinish() {
                    onEnd()
                }
            })
    }
}
