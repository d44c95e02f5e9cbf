/*
 * Creates a Google Pay checkout payment. After reading the transaction's EUSD flag and refreshing
 * the JWT, it posts the card id, invoice, a return link and the payment token to the Google Pay
 * checkout endpoint, then maps the reply to a BasicPayment. Like the card payment, it suspends
 * until the transaction state is non-null.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.local.GooglePayCard
import com.valnetia.mobilewidget.model.request.entity.CreateGooglePayCheckoutPaymentRequest
import com.valnetia.mobilewidget.model.response.BasicPayment
import com.valnetia.mobilewidget.model.response.entity.BasicPaymentEntity
import com.valnetia.mobilewidget.repository.impl.EmailStateStore
import com.valnetia.mobilewidget.repository.impl.WalletRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Google Pay counterpart of the card payment. The card id, invoice and payment token all come from
 * the supplied GooglePayCard, not from the repository.
 */
class CreateGooglePayPaymentUseCase(
    private val walletRepository: WalletRepository,
    private val transactionRepository: EmailStateStore,
    private val request: GooglePayCard,
) {
    suspend operator fun invoke(): BasicPayment {
        // This is read before the token refresh, so the refresh waits until a non-null transaction
        // exists.
        val eusd = transactionRepository.transaction.filterNotNull().first().isEusd()
        val token = walletRepository.refreshTickets()
        // The return link is built from the GooglePayCard's invoice rather than the repository's
        // invoice flow, so it always matches the invoice sent in this request.
        val checkoutRequest = CreateGooglePayCheckoutPaymentRequest(
            cardId = request.cardId,
            invoice = request.invoice,
            challengeReturnUrl = ValnetiaConstants.buildInvoiceLink(request.invoice, eusd),
            paymentToken = request.paymentToken,
        )
        val json = MobileApi.json
        // readBody receives the same Json instance that later decodes the response text into a
        // BasicPaymentEntity.
        val responseText = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getCheckoutGooglePayUrl(),
                method = HttpMethod.POST,
                authorization = MobileApi.authorizationHeader(token.jwt),
                body = json.encodeToString(CreateGooglePayCheckoutPaymentRequest.serializer(), checkoutRequest)
                    .toRequestBody(),
            ),
            json,
        )
        val response = json.decodeFromString(BasicPaymentEntity.serializer(), responseText)
        // Mapped the same way as the card payment. invoiceId is the invoice from the GooglePayCard,
        // and threeDSj is null without challenge info.
        return BasicPayment(
            paymentId = response.paymentId,
            invoiceId = request.invoice,
            challengeRequired = response.challengeRequired,
            challengeUrl = response.challengeInfo?.url,
        )
    }
}
