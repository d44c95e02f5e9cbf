/*
 * Implements the FlowStrategy for the Valnetia partner: buy and sell create an order and remember
 * its id and the partner name, and the success handlers pass these to ValnetiaFlowCoordinator as a
 * session. A withdrawal needs that remembered state, so it works only after a successful buy or
 * sell and before reset. It turns the coordinator's success and failure callbacks into a single
 * suspended result. The strategy reports itself as cancellable but not retryable.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

import android.content.Context
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.quickbuy.order.BuyOrderRequest
import com.quarenia.trade.model.quickbuy.order.SellOrderRequest
import com.quarenia.trade.modules.quickbuy.valnetia.ValnetiaFlowCoordinator
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyWidgetType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.utils.StringResources
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Valnetia flow strategy
 * Delegates follow-up handling of created orders to ValnetiaFlowCoordinator
 */
class ValnetiaFlowStrategy : FlowStrategy {

    private val providerId = "valnetia"
    override fun getWidgetType() = QuickBuyWidgetType.VALNETIA_WIDGET

    // State for tracking current session
    private var currentOrderId: String? = null
    /**
     * Holds the partner name from the last successful submit, not a currency code, and is passed
     * on to the coordinator under that role.
     */
    private var currentCurrency: String? = null
    private var job: Job? = null

    override fun isRetryable() = false
    override fun isCancellable() = true

    /**
     * Order state is written only after the API call returns. A failed call leaves the values from
     * any earlier order in place.
     */
    override suspend fun submitBuyOrder2(params: BuyOrderParams): BuyResult {
        return try {
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().submitBuyOrder(
                    params.partnerName.lowercase(),
                    BuyOrderRequest(params.quoteId)
                )
            )
            // A null response id is stored as null, which later makes submitWithdrawal return an
            // error.
            currentOrderId = response.id
            currentCurrency = params.partnerName
            BuyResult.Success(response.id ?: "", response.requestId, response.timeout)
        } catch (e: ResponseException) {
            // Check if this is a price expired error (quote expired)
            if (e.responseError.code == 2) {
                BuyResult.PriceExpired(e.message)
            } else {
                BuyResult.Error(e.message)
            }
        }
    }

    override suspend fun submitSellOrder2(params: SellOrderParams): SellResult {
        return try {
            // The sell request carries only the quote id; the verification codes are sent later,
            // during the withdrawal step.
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().submitSellOrder(
                    params.partnerName.lowercase(),
                    SellOrderRequest(
                        quoteId = params.quoteId,
                        withdrawPassword = null,
                        businessData = null,
                        smsCaptcha = null,
                        totpCaptcha = null,
                        webauthnCaptcha = null
                    )
                )
            )
            currentOrderId = response.id
            currentCurrency = params.partnerName
            SellResult.Success(response.id ?: "", response.getRequestId())
        } catch (e: ResponseException) {
            SellResult.Error(e.message)
        }
    }

    override suspend fun submitWithdrawal(params: WithdrawalParams): WithdrawalResult {
        val orderId = currentOrderId
        val currency = currentCurrency
        // For example, after reset, or when no order has succeeded yet, both values are null, so
        // the generic retry error is returned without a network call.
        if (orderId.isNullOrEmpty() || currency.isNullOrEmpty()) {
            return WithdrawalResult.Error(
                StringResources.getString(R.string.loading_failed_and_retry)
            )
        }
        // The caller's lifecycle provider must be an RxLifecycle LifecycleProvider; anything else,
        // including null, returns the generic error.
        val lifecycleProvider = params.lifecycleProvider as? com.trello.rxlifecycle2.LifecycleProvider<*>
            ?: return WithdrawalResult.Error(
                StringResources.getString(R.string.loading_failed_and_retry)
            )
        // The coroutine stays suspended until the coordinator invokes one of the two callbacks, or
        // until it is cancelled. The password from the params is not forwarded, and requestId is
        // passed as null.
        return suspendCancellableCoroutine { continuation ->
            @Suppress("UNCHECKED_CAST")
            ValnetiaFlowCoordinator.submitSellOrderWithdrawal2(
                source = ValnetiaFlowCoordinator.FlowSource.TRADING,
                partnerName = currency,
                orderId = orderId,
                smsCode = params.sms,
                totpCode = params.totp,
                requestId = null,
                credentialJson = params.webauthn,
                lifecycle = lifecycleProvider as com.trello.rxlifecycle2.LifecycleProvider<com.trello.rxlifecycle2.android.ActivityEvent>,
                successAction = {
                    continuation.resume(WithdrawalResult.Success(orderId))
                },
                failureAction = { message ->
                    continuation.resume(WithdrawalResult.Error(message))
                }
            )
        }
    }

    override suspend fun handleBuySuccess(context: Context, result: BuyResult.Success) {
        // The session pairs the result's request and order ids with the remembered partner name.
        // That name is null if no submit succeeded on this instance.
        ValnetiaFlowCoordinator.start(
            context, ValnetiaFlowCoordinator.Session(
                ValnetiaFlowCoordinator.FlowSource.TRADING,
                result.requestId,
                null,
                result.orderId,
                currentCurrency
            )
        )
    }

    /**
     * Built the same way as the buy session, with the sell result's request and order ids.
     */
    override suspend fun handleSellSuccess(context: Context, result: SellResult.Success) {
        ValnetiaFlowCoordinator.start(
            context, ValnetiaFlowCoordinator.Session(
                ValnetiaFlowCoordinator.FlowSource.TRADING,
                result.requestId,
                null,
                result.orderId,
                currentCurrency
            )
        )
    }

    /**
     * After reset, submitWithdrawal returns an error until another buy or sell succeeds.
     */
    override fun reset() {
        job?.cancel()
        currentOrderId = null
        currentCurrency = null
    }

    /**
     * Gets the current order ID.
     */
    fun getCurrentOrderId(): String? = currentOrderId
}
