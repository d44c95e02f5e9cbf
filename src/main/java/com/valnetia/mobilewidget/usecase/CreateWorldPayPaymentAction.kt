/*
 * Creates a WorldPay payment for the card in params by gathering its inputs in a fixed order:
 * refreshed tickets for the JWT, the first non-null transaction's isEusd flag, then the first
 * invoice value. The invoice value and flag build a link, and both go into the request body with
 * the card id and cvc. The body is POSTed to the initial-payment URL, and the decoded entity is
 * mapped into a WorldPayPayment.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.request.entity.CreateWorldPayPaymentRequest
import com.valnetia.mobilewidget.model.response.CardId
import com.valnetia.mobilewidget.model.response.WorldPayChallengeInfo
import com.valnetia.mobilewidget.model.response.WorldPayAuthorizationInfo
import com.valnetia.mobilewidget.model.response.WorldPayPayment
import com.valnetia.mobilewidget.model.response.entity.WorldPayPaymentEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody

class CreateWorldPayPaymentAction(
    private val dependencies: RateUseCase,
    private val params: CardId,
) {

    suspend fun execute(): WorldPayPayment {
        // Tickets are refreshed before each payment, so the authorization header always carries
        // the jwt returned by this call.
        val jwtToken = dependencies.userRepository.refreshTickets().jwt
        val emailFlow = dependencies.currencyRepository.invoiceFlow()
        // filterNotNull().first() suspends until a transaction is emitted, so the action cannot
        // proceed before one exists.
        val testMode = dependencies.currencyRepository.transactionFlow.filterNotNull().first()
            .isEusd()
        val accountId = params.id
        // Only the first invoice value is used, and it is read after the transaction is available.
        val email = emailFlow.first()
        val emailStr = ValnetiaConstants.buildInvoiceLink(email, testMode)
        // Arguments are positional: card id, invoice link, cvv, then the bare invoice.
        val request = CreateWorldPayPaymentRequest(
            accountId,
            emailStr,
            params.cvc,
            email,
        )
        val reqBody = MobileApi.json.encodeToString(request)
            .toRequestBody()
        val requestPayment = ApiRequest(
            url = ApiUrls.getWorldPayInitialPaymentUrl(),
            method = HttpMethod.POST,
            authorization = MobileApi.authorizationHeader(jwtToken),
            body = reqBody,
        )
        // readBody returns the response text, which is decoded below with the same Json instance
        // used for encoding.
        val responsePayment = ApiResponseReader.readBody(requestPayment, MobileApi.json)
        val payment = MobileApi.json.decodeFromString<WorldPayPaymentEntity>(
            responsePayment
        )
        // The email passed on is the local invoice value, not anything from the response; missing
        // challenge or authorization info stays null.
        return WorldPayPayment(
            payment.paymentId,
            email,
            payment.challengeRequired,
            payment.challengeInfo?.let { WorldPayChallengeInfo(it.jwt, it.url) },
            payment.authorizationInfo?.let { WorldPayAuthorizationInfo(it.authorized, it.errorCode) },
        )
    }
}
