/*
 * Builds a Google Pay card payment request, posts it to the WorldPay initial-payment endpoint and
 * maps the reply to a WorldPayPayment. Each call of this suspend lambda reads one transaction from
 * the transaction repository, refreshes the wallet tickets to get a JWT, and builds the request
 * from paymentData and payerEmail. It encodes the request with the shared MobileApi JSON instance
 * and sends it with an authorization header. It then decodes the response body and copies the
 * challenge and authorization parts only when the response contains them.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.local.GooglePayCard
import com.valnetia.mobilewidget.model.request.entity.CreateGooglePayWorldPayPaymentRequest
import com.valnetia.mobilewidget.model.response.WorldPayAuthorizationInfo
import com.valnetia.mobilewidget.model.response.WorldPayChallengeInfo
import com.valnetia.mobilewidget.model.response.WorldPayPayment
import com.valnetia.mobilewidget.model.response.entity.WorldPayPaymentEntity
import com.valnetia.mobilewidget.repository.impl.TransactionFlow
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class CreateWorldPayGooglePayPaymentLambda(
    val repository: GetCountriesUseCase,
    val paymentData: GooglePayCard,
    val payerEmail: String,
) : suspend () -> WorldPayPayment {
    override suspend fun invoke(): WorldPayPayment {
        // first() suspends until the transaction flow emits, then uses that one value and stops
        // collecting.
        val transaction = TransactionFlow(repository.transactionRepository.transaction).first()
        // The transaction's EUSD flag picks the form of the return URL.
        val returnUrlFlag = transaction.isEusd()
        // The ticket refresh runs on every invocation, so each payment request carries a JWT
        // fetched during that same call.
        val accessToken = repository.walletRepository.refreshTickets().jwt
        // paymentData.invoice is used twice: as the invoice field, and inside the return URL built
        // from it.
        val request = CreateGooglePayWorldPayPaymentRequest(
            card_id = paymentData.cardId,
            return_url = ValnetiaConstants.buildInvoiceLink(paymentData.invoice, returnUrlFlag),
            payment_token = paymentData.paymentToken,
            invoice = paymentData.invoice,
            df_reference_id = payerEmail,
        )

        val url = ApiUrls.getWorldPayGooglePayInitialUrl()
        val authorization = MobileApi.authorizationHeader(accessToken)
        val json = MobileApi.json
        // The same json instance encodes this request and decodes the reply, so both sides use one
        // configuration.
        val body = json.encodeToString(CreateGooglePayWorldPayPaymentRequest.serializer(), request).toRequestBody()
        val response = ApiResponseReader.readBody(ApiRequest(url, HttpMethod.POST, authorization, body), json)
        val initialEntity = json.decodeFromString(WorldPayPaymentEntity.serializer(), response)
        // The invoice comes from paymentData, not from the response. A missing challengeInfo or
        // authorizationInfo stays null here.
        val payment = WorldPayPayment(
            initialEntity.paymentId,
            paymentData.invoice,
            initialEntity.challengeRequired,
            initialEntity.challengeInfo?.let { WorldPayChallengeInfo(it.jwt, it.url) },
            initialEntity.authorizationInfo?.let { WorldPayAuthorizationInfo(it.authorized, it.errorCode) },
        )
        return payment
    }
}
