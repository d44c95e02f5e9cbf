/*
 * Validates and submits quick-buy orders through the current FlowStrategy, and keeps the UI
 * state's list of active orders up to date. The delegate reads UI state through stateProvider and
 * writes it through stateUpdater; its own fields are only the polling job and the transfer code.
 * createOrder and handleWithdrawal set isLoading before launching a coroutine in scope, and each
 * result branch clears it. After a successful buy, sell or withdrawal, loadActiveOrders refreshes
 * the list, and startOrderPolling repeats that refresh every 30 seconds until stopOrderPolling
 * cancels it.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.delegate

import android.content.Context
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.modules.quickbuy.order.model.ResourceMessage
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyUiState
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.BuyOrderParams
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.BuyResult
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.FlowStrategy
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.SellOrderParams
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.SellResult
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.WithdrawalParams
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy.WithdrawalResult
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * stateUpdater takes a function from old state to new state, so each update here is written as a
 * copy of the state it is handed.
 */
class OrderDelegate(
    private val stateUpdater: ((QuickBuyUiState) -> QuickBuyUiState) -> Unit,
    private val stateProvider: () -> QuickBuyUiState,
    private val scope: CoroutineScope,
    private val strategyProvider: () -> FlowStrategy?,
    private val messageCallback: (ResourceMessage) -> Unit,
    private val refreshCallback: () -> Unit
) {
    /**
     * startOrderPolling cancels the previous job before storing a new one, so at most one polling
     * loop started by this delegate runs at a time.
     */
    private var pollingJob: Job? = null

    /**
     * Set from outside and sent as pixKey with each withdrawal; null is passed through as is.
     */
    var transferCode: String? = null
    private var lastOrderId: String? = null

    private fun QuickBuyUiState.setLoading() = copy(isLoading = true)
    private fun QuickBuyUiState.setProcessing() = copy(isLoading = true)

    /**
     * Returns without any message when the quote id, partner info or strategy is missing.
     * Validation problems go to messageCallback, while strategy failures are shown as toasts.
     */
    fun createOrder(context: Context) {
        val state = stateProvider()
        val quoteId = state.quoteResponse?.id ?: return
        val channel = state.partnerInfo ?: return
        val currentStrategy = strategyProvider() ?: return

        if (state.requiresPaymentMethodValidation && state.selectedPaymentMethod == null) {
            messageCallback(ResourceMessage(R.string.please_select_payment_method))
            return
        }

        // Only this trade type needs a login and a balance check before submitting. A missing
        // resolvedAsset stops the call without a message.
        if (state.isTradeTypeTwo) {
            if (!UserSession.hasToken(AppContext.getContext())) {
                messageCallback(ResourceMessage(R.string.quick_buy_please_login))
                return
            }
            val selectedAsset = state.resolvedAsset ?: return
            // An amount that does not parse skips the balance check
            val inputAmount = try {
                BigDecimal(state.payAmount)
            } catch (e: Exception) {
                null
            }
            if (inputAmount != null) {
                // An available balance that does not parse counts as zero. For example, payAmount
                // "5" against an unparseable balance gives 5 > 0, so the insufficient balance
                // message is sent. compareTo ignores scale, so "5.0" against "5" passes.
                val available = try {
                    BigDecimal(MarketAssetUtils.getSpotAvailable(selectedAsset))
                } catch (e: Exception) {
                    BigDecimal.ZERO
                }
                if (inputAmount.compareTo(available) > 0) {
                    messageCallback(ResourceMessage(R.string.quick_buy_insufficient_balance, arrayOf(selectedAsset)))
                    return
                }
            }
        }

        // Loading is set before the coroutine starts, so it is already on while the request runs.
        stateUpdater { it.setLoading() }

        scope.launch {
            // Uses the snapshot taken before launch. Any state that is not trade type one takes
            // the sell path.
            if (state.isTradeTypeOne) {
                val result = currentStrategy.submitBuyOrder2(
                    BuyOrderParams(quoteId, channel.name)
                )
                when (result) {
                    is BuyResult.Success -> {
                        lastOrderId = result.timeout
                        // loadActiveOrders starts its own coroutine, so the success handling below
                        // does not wait for the list to arrive.
                        loadActiveOrders()
                        refreshCallback()
                        currentStrategy.handleBuySuccess(context, result)
                        stateUpdater { it.copy(isLoading = false) }
                    }
                    is BuyResult.PriceExpired -> {
                        stateUpdater { it.copy(isLoading = false) }
                        ToastUtils2.showDefault(result.message)
                    }
                    is BuyResult.Error -> {
                        stateUpdater { it.copy(isLoading = false) }
                        ToastUtils2.showDefault(result.message)
                    }
                    // A null result only clears loading and shows no message.
                    null -> stateUpdater { it.copy(isLoading = false) }
                }
            } else {
                val result = currentStrategy.submitSellOrder2(
                    SellOrderParams(quoteId, channel.name)
                )
                when (result) {
                    is SellResult.Success -> {
                        loadActiveOrders()
                        refreshCallback()
                        currentStrategy.handleSellSuccess(context, result)
                        stateUpdater { it.copy(isLoading = false) }
                    }
                    is SellResult.Error -> {
                        stateUpdater { it.copy(isLoading = false) }
                        ToastUtils2.showDefault(result.message)
                    }
                    null -> stateUpdater { it.copy(isLoading = false) }
                }
            }
        }
    }

    /**
     * context is passed to the strategy as lifecycleProvider. On success, onSuccess receives the
     * order id from the result.
     */
    fun handleWithdrawal(
        context: Any,
        sms: String?,
        totp: String?,
        password: String?,
        webauthn: String?,
        onSuccess: (String) -> Unit
    ) {
        val currentStrategy = strategyProvider() ?: return
        val state = stateProvider()
        stateUpdater { it.setProcessing() }

        scope.launch {
            // Without partner info, the partner name is sent as an empty string.
            val channelName = state.partnerInfo?.name ?: ""
            val quoteId = state.quoteResponse?.id
            val result = currentStrategy.submitWithdrawal(
                WithdrawalParams(
                    orderId = "",
                    partnerName = channelName,
                    quoteId = quoteId,
                    pixKey = transferCode,
                    sms = sms,
                    totp = totp,
                    password = password,
                    webauthn = webauthn,
                    lifecycleProvider = context
                )
            )
            when (result) {
                is WithdrawalResult.Success -> {
                    loadActiveOrders()
                    // onSuccess runs before isLoading is cleared.
                    onSuccess(result.orderId)
                    stateUpdater { it.copy(isLoading = false) }
                }
                is WithdrawalResult.Error -> {
                    stateUpdater { it.copy(isLoading = false) }
                    ToastUtils2.showDefault(result.message)
                }
                null -> stateUpdater { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Requests only orders in CREATED or PENDING status. Only ResponseException is caught here;
     * any other exception propagates into scope.
     */
    fun loadActiveOrders() {
        scope.launch {
            try {
                val response = QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService().fetchDirectFiatOrderList(
                        null,
                        listOf("CREATED", "PENDING"),
                        null,
                        null,
                        null,
                        4
                    )
                )
                // Replaces the whole activeOrders list with the response.
                stateUpdater { it.copy(activeOrders = response.orderList) }
            } catch (e: ResponseException) {
                // Keep the current list when the request fails
            }
        }
    }

    /**
     * The first refresh happens after 30 seconds, not immediately. Cancelling the job ends the
     * loop at delay or at the isActive check.
     */
    fun startOrderPolling() {
        stopOrderPolling()
        pollingJob = scope.launch {
            while (isActive) {
                delay(30_000L)
                loadActiveOrders()
            }
        }
    }

    /**
     * When no job is running, this only leaves pollingJob null.
     */
    fun stopOrderPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }
}
