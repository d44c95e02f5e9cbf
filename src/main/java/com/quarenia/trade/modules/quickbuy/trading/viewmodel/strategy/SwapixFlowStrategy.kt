/*
 * Implements the FlowStrategy for the PIX provider: buy and sell orders go straight to the
 * partner's order API, and a success opens the order detail screen for the returned id. A
 * withdrawal checks that a quote id and a PIX key are present, then reuses the sell-order path and
 * maps its result. The class keeps no mutable state, so its methods can be called in any order and
 * reset has nothing to clear. It reports itself as retryable but not cancellable.
 */
package com.quarenia.trade.modules.quickbuy.trading.viewmodel.strategy

import android.content.Context
import com.quarenia.trade.model.account.SmsCaptchaBody
import com.quarenia.trade.model.account.TotpCaptchaBody
import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.quickbuy.order.BusinessData
import com.quarenia.trade.model.quickbuy.order.BuyOrderRequest
import com.quarenia.trade.model.quickbuy.order.SellOrderRequest
import com.quarenia.trade.modules.quickbuy.order.activity.QuickBuyOrderDetailActivity
import com.quarenia.trade.modules.quickbuy.trading.viewmodel.QuickBuyWidgetType
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.utils.StringResources
import com.google.gson.Gson

/**
 * Swapix flow strategy for PIX payments.
 * Handles both buy and sell operations.
 */
class SwapixFlowStrategy : FlowStrategy {

    private val providerId = "swapix"
    override fun getWidgetType() = QuickBuyWidgetType.SWAPIX_PIX_VERIFICATION

    override fun isRetryable() = true
    override fun isCancellable() = false

    /**
     * The partner name is lowercased before it goes to the API. Only ResponseException is caught
     * here, so any other exception reaches the caller.
     */
    override suspend fun submitBuyOrder2(params: BuyOrderParams): BuyResult {
        return try {
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().submitBuyOrder(
                    params.partnerName.lowercase(),
                    BuyOrderRequest(params.quoteId)
                )
            )
            // A missing order id becomes an empty string, so callers always get a non-null id, but
            // it can be empty.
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
            // Each verification field is sent only when it has content; a null or empty input
            // becomes null in the request.
            val sms = if (StringMaskUtils.isNullOrEmpty(params.sms)) {
                null
            } else {
                SmsCaptchaBody(params.sms!!)
            }
            val totp = if (StringMaskUtils.isNullOrEmpty(params.totp)) {
                null
            } else {
                TotpCaptchaBody(params.totp!!)
            }
            val webauthn = if (StringMaskUtils.isNullOrEmpty(params.webauthn)) {
                null
            } else {
                // Malformed WebAuthn JSON becomes null here instead of failing the order, so the
                // request goes out without that credential.
                try {
                    Gson().fromJson(params.webauthn, VerificationCredential::class.java)
                } catch (e: Exception) {
                    null
                }
            }
            // Include PIX key in business data for sell order
            val businessData = params.pixKey?.let { BusinessData(it) }
            val response = QuareNiaApiKt.executeSuspend(
                HttpRequestUtils.getApiService().submitSellOrder(
                    params.partnerName.lowercase(),
                    SellOrderRequest(
                        quoteId = params.quoteId,
                        withdrawPassword = params.withdrawPassword,
                        businessData = businessData,
                        smsCaptcha = sms,
                        totpCaptcha = totp,
                        webauthnCaptcha = webauthn
                    )
                )
            )
            // As with buy, a null id becomes an empty string, and only ResponseException becomes
            // an Error result.
            SellResult.Success(response.id ?: "", response.getRequestId())
        } catch (e: ResponseException) {
            SellResult.Error(e.message)
        }
    }

    override suspend fun submitWithdrawal(params: WithdrawalParams): WithdrawalResult {
        // Swapix withdrawal uses the same sell order API
        val quoteId = params.quoteId ?: return WithdrawalResult.Error(
            StringResources.getString(R.string.loading_failed_and_retry)
        )
        val pixKey = params.pixKey ?: return WithdrawalResult.Error(
            StringResources.getString(R.string.loading_failed_and_retry)
        )
        val sellParams = SellOrderParams(
            quoteId = quoteId,
            partnerName = params.partnerName,
            withdrawPassword = params.password,
            sms = params.sms,
            totp = params.totp,
            webauthn = params.webauthn,
            pixKey = pixKey
        )
        // SellResult is matched only on Success and Error; the request id from a successful sell
        // is not passed on in the withdrawal result.
        return when (val result = submitSellOrder2(sellParams)) {
            is SellResult.Success -> WithdrawalResult.Success(result.orderId)
            is SellResult.Error -> WithdrawalResult.Error(result.message)
        }
    }

    /**
     * Buy and sell successes both open the same detail screen with the order id, which can be
     * empty if the server sent none.
     */
    override suspend fun handleBuySuccess(context: Context, result: BuyResult.Success) {
        QuickBuyOrderDetailActivity.start(context, result.orderId)
    }

    override suspend fun handleSellSuccess(context: Context, result: SellResult.Success) {
        QuickBuyOrderDetailActivity.start(context, result.orderId)
    }

    override fun reset() {
        // No internal state to reset for Swapix flow
    }
}
