/*
 * Drives a dual-investment subscription screen, combining a product detail poll, a quote countdown
 * loop and live order-book depth into Compose state. After setProductId, startPolling (or refresh)
 * fetches the product detail every 30 seconds. The first successful fetch builds the product,
 * picks the calculation type, loads the available balance and subscribes to depth for the
 * base+quote market. fetchQuote then starts a 30-second countdown that fetches the quote again
 * when it reaches zero. Derived states turn the typed amount, linked price, yield and remaining
 * days into profit figures, and onCleared cancels both loops and the subscriptions.
 */
package com.quarenia.trade.modules.invest.dual.product.subscription

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.invest.dual.DualInvestAsset
import com.quarenia.trade.model.invest.dual.DualInvestOrderBody
import com.quarenia.trade.model.invest.dual.DualInvestProductDetail
import com.quarenia.trade.model.invest.dual.DualInvestQuote
import com.quarenia.trade.model.invest.dual.DualInvestQuoteBody
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.model.websocket.trade.DepthData
import com.quarenia.trade.utils.DualInvestHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.MarketConfigUtils
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.countDecimalPlaces
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.min
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.roundDownBy
import com.quarenia.uicommon.extension.roundUpBy
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.trade.play.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DualInvestSubscriptionViewModel : ViewModel() {
    /**
     * Shared input model: the typed amount, the available balance, the minimum and the yield all
     * live here, and the derived profit states below read from it.
     */
    val inputState = DualInvestSubscriptionState()

    /**
     * Stays null until the first product detail fetch builds it or setProduct supplies one; most
     * methods return early while it is null.
     */
    private val _product = mutableStateOf<DualInvestProductInfo?>(null)

    private val initialized = true

    /**
     * Holds the last quote that was fetched successfully; a failed fetch leaves the previous
     * value, and stopQuotePolling sets it back to null.
     */
    var quote: DualInvestQuote? = null
        private set

    /**
     * -1 means unset: startPolling does nothing for -1, and fetchQuote also refuses zero and
     * negative ids.
     */
    private var productId: Long = -1

    private var _subscribable = mutableStateOf(false)
    private var _isLoading = mutableStateOf(false)
    private var _countdown = mutableIntStateOf(0)
    /**
     * Stays -1 until a product is loaded, and for -1 expectedProfit falls to the empty branch.
     */
    private var _type = mutableIntStateOf(-1)
    private var _estimatedAmount = mutableStateOf("")

    /**
     * Empty while there is no product or the trimmed amount is blank; types 1 and 3 pass the
     * amount through unchanged.
     */
    val expectedProfit by derivedStateOf {
        if (product == null) {
            ""
        } else {
            val amount = inputState.amount.text.trim()
            if (amount.isEmpty()) return@derivedStateOf ""
            // Types 0 and 2 convert the input amount with the linked price
            when (type) {
                0 -> multiply3(amount, product!!.linkPrice)
                1 -> amount
                2 -> divide2(amount, product!!.linkPrice)
                3 -> amount
                else -> ""
            }
        }
    }

    /**
     * Prorates the annualized yield over the remaining days of a 365-day year, applied to
     * expectedProfit; it is empty when either input is empty.
     */
    val unitPrice by derivedStateOf {
        if (expectedProfit.isEmpty()) return@derivedStateOf ""
        val linkedAmount = inputState.annualizedYield
        if (linkedAmount.isEmpty()) return@derivedStateOf ""
        val days = DualInvestHelper.formatRemainingDays(product!!.expiryDateMs)
        divide2(
            multiply3(
                multiply3(expectedProfit, linkedAmount), days.toString()
            ), "365"
        )
    }

    /**
     * Combines expectedProfit with unitPrice through add2, and is empty unless both are present.
     */
    val estimatedProfit by derivedStateOf {
        if (expectedProfit.isEmpty()) return@derivedStateOf ""
        if (unitPrice.isEmpty()) return@derivedStateOf ""
        add2(expectedProfit, unitPrice)
    }

    /**
     * Emits when fetchQuote gets no quote; with no replay, an emission is dropped if nothing is
     * collecting.
     */
    private val _quoteFlow = MutableSharedFlow<Unit>()

    private var pollingJob: Job? = null
    private var quotePollingJob: Job? = null

    /**
     * The last non-null depth event, kept so updateEstimatedAmount can run again after the product
     * changes.
     */
    private var depthData: DepthData? = null

    init {
        EventBus.getDefault().register(this)
        fetchDualInvestAsset()

        // collectLatest revalidates on each amount emission and cancels a validation still running
        // from an earlier value.
        viewModelScope.launch {
            snapshotFlow { inputState.amount }
                .collectLatest { validateInput() }
        }
    }

    private fun subscribeMarket() {
        val product = product ?: return
        // The market symbol is the base asset name joined to the quote asset name, and the same
        // key is used for the depth check in updateEstimatedAmount.
        val market = product.base + product.quote
        MarketConfigUtils.getMarketInfo(market)?.let {
            // Depth is only subscribed when market config exists; the estimated amount is
            // refreshed either way.
            ExchangeWsClient.getInstance().subscribeDepth(market, 1, it.defaultMerge)
        }
        updateEstimatedAmount()
    }

    private fun validateInput() {
        if (!initialized && inputState.errorMessage.isEmpty()) return
        product ?: return
        // Checks run in order, so an amount that is both above the balance and below the minimum
        // shows the insufficient-balance error.
        val error = when {
            inputState.amount.text.isEmpty() -> ""
            isGreaterThan(
                inputState.amount.text,
                inputState.balance
            ) -> StringResources.getString(R.string.c_box_insufficient_balance)

            inputState.minAmount.isNotEmpty() && isLessThan(
                inputState.amount.text,
                inputState.minAmount
            ) -> {
                // The message gets the minimum and balanceAmount, which is the asset the product
                // draws its balance from.
                StringResources.getFormattedString(
                    R.string.invest_subscription_least_error,
                    inputState.minAmount,
                    balanceAmount
                )
            }

            else -> ""
        }
        inputState.errorMessage = error
    }

    /**
     * Looks up the available balance for the product's funding asset and clamps a negative result
     * to "0"; the typed amount is left as it is.
     */
    private fun fillMaxAmount() {
        val balance = balanceAmount
        if (balance.isEmpty()) return
        val availableBalance = MarketAssetUtils.getAvailableBalance(balance)
        inputState.balance = if (availableBalance.isLessThan("0")) "0" else availableBalance
    }

    private fun updateEstimatedAmount() {
        val product = product ?: return
        val market = product.base + product.quote
        val marketInfo: MarketInfoItem? = MarketConfigUtils.getMarketInfo(market)
        // Clears the value unless the stored depth belongs to this exact market, has a last price,
        // and market config is known; depth for another market therefore blanks it.
        _estimatedAmount.value = if (depthData == null
            || depthData?.market != market
            || depthData?.last.orEmpty().isEmpty()
            || marketInfo == null
        ) "" else roundDown(depthData!!.last, marketInfo.buyAssetTypePlaces)
    }

    private fun fetchDualInvestAsset() {
        viewModelScope.launch {
            try {
                val data: DualInvestAsset =
                    QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().fetchDualInvestAsset())
                // True if any of the three USD figures is non-zero; after a ResponseException the
                // previous value, false at first, is kept.
                _subscribable.value =
                    data.balanceUsd.isNonZero() || data.totalProfitUsd.isNonZero() || data.expectedProfitUsd.isNonZero()
            } catch (_: ResponseException) {
            }
        }
    }

    private suspend fun fetchProductDetail() {
        val productDetail: DualInvestProductDetail = QuareNiaApiKt.executeSuspend(
            HttpRequestUtils.getApiService().fetchDualInvestProductDetail(productId)
        )
        val stepAmount = productDetail.subscriptionStepAmount
        // Only the first fetch sets up the product, type, balance and depth subscription; later
        // polls refresh just the yield and the minimum. A product supplied through setProduct
        // skips this setup.
        if (product == null) {
            _product.value = DualInvestProductInfo(
                base = productDetail.base,
                quote = productDetail.quote,
                linkPrice = productDetail.linkPrice,
                expiryDateMs = productDetail.expiryDate,
                diType = productDetail.diType,
                stepAmount = stepAmount
            )
            // UP products use type 0, which multiplies the amount by linkPrice; all others use
            // type 2, which divides by it.
            setType(if (product?.diType == "UP") 0 else 2)
            fillMaxAmount()
            subscribeMarket()
        }
        inputState.annualizedYield = productDetail.annualizedYield
        // The minimum is rounded up to a step multiple, and is never below one step. Example: 0.15
        // with step 0.1 rounds up to 0.2, which stays "0.2".
        inputState.minAmount = if (stepAmount.isNotEmpty()) {
            // The step check also catches a minimum that rounds to zero: minimum "0" with step
            // "0.1" becomes "0.1".
            val roundedMin = roundUpBy(productDetail.minSubscriptionAmount, stepAmount)
            stripTrailingZeros(
                if (isLessThan(roundedMin, stepAmount)) stepAmount else roundedMin
            )
        } else {
            productDetail.minSubscriptionAmount.stripTrailingZeros()
        }
    }

    /**
     * Sends only the type string in the order body, returns whether the call succeeded, and shows
     * an error toast on failure.
     */
    suspend fun subscribe(type: String): Boolean {
        return try {
            QuareNiaApiKt.executeSuspend(HttpRequestUtils.getApiService().subscribeDualInvest(DualInvestOrderBody(type)))
            true
        } catch (e: ResponseException) {
            ToastUtils.showErrorToast(e.message)
            false
        }
    }

    /**
     * Returns false and signals quoteFlow when there is no valid product id or amount, or when the
     * request fails.
     */
    suspend fun fetchQuote(amount: String): Boolean {
        if (this.productId <= 0 || amount.isEmpty()) {
            _quoteFlow.emit(Unit)
            return false
        }
        try {
            quote = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().fetchDualInvestQuote(
                    DualInvestQuoteBody(
                        this.productId, amount
                    )
                )
            )
            if (quote!!.annualizedYield.isNotEmpty())
                inputState.annualizedYield = quote!!.annualizedYield
            // When the polling loop calls this, it cancels the loop's own job and starts a fresh
            // one, so each successful quote resets the countdown to 30.
            startQuotePolling()
            return true
        } catch (e: ResponseException) {
            ToastUtils.showErrorToast(e.message)
            _quoteFlow.emit(Unit)
            return false
        }
    }

    val product get() = _product.value
    val subscribable get() = _subscribable.value
    val countdown get() = _countdown.intValue
    val type get() = _type.intValue
    val estimatedAmount get() = _estimatedAmount.value

    /**
     * The number of decimals in the step amount, or 1 when there is no step; for example, step
     * "0.01" gives 2.
     */
    val decimalPlaces: Int
        get() = product?.stepAmount?.takeIf { it.isNotEmpty() }?.countDecimalPlaces() ?: 1
    /**
     * The asset name the balance and errors refer to: base for UP products, quote otherwise.
     */
    val balanceAmount get() = product?.run { if (diType == "UP") base else quote }.orEmpty()
    val isLoading get() = _isLoading.value
    val quoteFlow: SharedFlow<Unit> = _quoteFlow.asSharedFlow()

    /**
     * The loading flag clears after a fixed 500 ms, whether or not the restarted poll has
     * finished.
     */
    fun refresh() {
        _isLoading.value = true
        startPolling()
        viewModelScope.launch {
            delay(500)
            _isLoading.value = false
        }
    }

    /**
     * Fills the amount with the available balance rounded down to a step multiple, and puts the
     * cursor at the end of the text.
     */
    fun formatInput() {
        val stepAmount = product?.stepAmount.orEmpty()
        val formatted = if (stepAmount.isNotEmpty() && stepAmount.isNonZero())
            roundDownBy(inputState.balance, stepAmount) else inputState.balance
        inputState.amount = TextFieldValue(formatted, TextRange(formatted.length))
    }

    fun setEstimatedAmount(amount: String) {
        _estimatedAmount.value = amount
    }

    /**
     * Reloads the available balance whenever any asset update is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        fillMaxAmount()
    }

    /**
     * Tears everything down: both loops, the EventBus registration and the depth subscription.
     */
    override fun onCleared() {
        super.onCleared()
        stopPolling()
        stopQuotePolling()
        EventBus.getDefault().unregister(this)
        ExchangeWsClient.getInstance().unsubscribeDepth()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDepth(depth: DepthData?) {
        // A null event is ignored, so the last depth stays in use.
        if (depth == null) return
        depthData = depth
        updateEstimatedAmount()
    }

    fun setProductId(id: Long) {
        productId = id
    }

    fun setProduct(product: DualInvestProductInfo?) {
        _product.value = product
    }

    fun setSubscribable(subscribable: Boolean) {
        _subscribable.value = subscribable
    }

    fun setCountdown(countdown: Int) {
        _countdown.intValue = countdown
    }

    fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    fun setType(type: Int) {
        _type.intValue = type
    }

    /**
     * Cancels any earlier loop so only one poll runs; a ResponseException shows a toast and the
     * loop keeps going after the 30-second delay.
     */
    fun startPolling() {
        if (productId == -1L) return
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            while (isActive) {
                try {
                    fetchProductDetail()
                } catch (e: ResponseException) {
                    ToastUtils.showErrorToast(e.message)
                }
                delay(30000)
            }
        }
    }

    /**
     * Counts down one step per second from 30, then fetches the quote with the trimmed amount.
     */
    fun startQuotePolling() {
        quotePollingJob?.cancel()
        quotePollingJob = null
        setCountdown(30)
        quotePollingJob = viewModelScope.launch {
            while (isActive) {
                if (countdown > 0) {
                    delay(1000)
                    setCountdown((countdown - 1).coerceAtLeast(0))
                    continue
                }
                // A failed fetch leaves countdown at 0, so the next attempt comes one second
                // later.
                if (!fetchQuote(inputState.amount.text.trim())) delay(1000)
            }
        }
    }

    fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    /**
     * Unlike stopPolling, this also clears the stored quote and resets the countdown to 0.
     */
    fun stopQuotePolling() {
        quotePollingJob?.cancel()
        quotePollingJob = null
        quote = null
        setCountdown(0)
    }
}
