/*
 * Sends an authenticated DELETE to the invoice payment URL for the first currency code from the
 * owner's currency repository, then clears the limit repository's token. The instance is itself a
 * suspending no-argument function, so the owner can pass it wherever such a block is expected. The
 * response body is decoded as PaymentByInvoiceResponseEntity before the token is cleared, so a
 * decode failure throws and leaves the token set.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.DeletePaymentByInvoiceRequestData
import com.valnetia.mobilewidget.model.response.entity.PaymentByInvoiceResponseEntity
import kotlinx.coroutines.flow.first
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody

internal class DeletePaymentLambda(
    private val owner: ExchangeUseCase
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The session is force-unwrapped, so a null result throws NullPointerException before any
        // request is sent.
        val session = owner.userRepository.refreshTickets()!!
        val currencyCode = owner.currencyRepository.invoiceFlow().first()
        val service = owner.apiService
        val body = MobileApi.json.encodeToString(DeletePaymentByInvoiceRequestData())
            .toRequestBody()
        val raw = ApiResponseReader.readBody(
            ApiRequest(
                url = ApiUrls.getInvoicePaymentUrl(currencyCode),
                method = HttpMethod.DELETE,
                authorization = service.authorizationHeader(session.jwt),
                body = body
            ),
            MobileApi.json
        )
        MobileApi.json.decodeFromString<PaymentByInvoiceResponseEntity>(raw)
        // Reached only after the request and the decoding succeeded, so a failed deletion keeps
        // the token.
        owner.limitRepository.token.value = null
    }
}
