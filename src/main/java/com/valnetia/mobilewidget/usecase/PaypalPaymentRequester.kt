/*
 * Asks the server for a PayPal payment page for the current transaction and returns its URL. It
 * refreshes the tickets for a JWT, builds an invoice link from the transaction's id and its isEusd
 * flag, and POSTs the id and link as JSON with an authorization header. The JSON response is then
 * decoded into the URL.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.entity.PaypalPaymentRequest
import com.valnetia.mobilewidget.model.response.PaypalPayment
import com.valnetia.mobilewidget.model.response.entity.PaypalPaymentEntity
import com.valnetia.mobilewidget.repository.impl.TransactionFlow
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class PaypalPaymentRequester(
    private val useCase: GetOrdersUseCase,
) {
    suspend fun execute(): PaypalPayment {
        // The tickets are refreshed before anything else so that the JWT in the authorization
        // header is current when the POST is sent.
        val jwtToken = useCase.walletRepository.refreshTickets()
        val transaction = TransactionFlow(useCase.emailStateStore.source).first()
        val invoiceId = transaction.invoiceId

        // The link depends on both the invoice id and the isEusd flag, and it is sent in both the
        // URL and the request body.
        val invoice = ValnetiaConstants.buildInvoiceLink(
            invoiceId,
            transaction.isEusd(),
        )

        val url = ApiUrls.getBridgerPayPaymentUrl(invoiceId, invoice)
        val authorization = MobileApi.authorizationHeader(jwtToken.jwt)
        val body = MobileApi.json.encodeToString(
            PaypalPaymentRequest.serializer(),
            PaypalPaymentRequest(invoiceId, invoice),
        ).toRequestBody(null)

        // If the response does not match PaypalPaymentEntity, decoding throws out of execute.
        val entity = MobileApi.json.decodeFromString(
            PaypalPaymentEntity.serializer(),
            ApiResponseReader.readBody(ApiRequest(url, HttpMethod.POST, authorization, body), MobileApi.json),
        )
        ModelMapper.isoFormatter
        return PaypalPayment(entity.url)
    }
}
