/*
 * Opens a BridgerPay payment session for the current invoice. It refreshes tickets to get a JWT
 * and waits for the first non-null value of the transaction repository's email flow to get the
 * invoice id. It then posts that id with a return link and maps the decoded reply into a
 * BridgerPaySession.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.ValnetiaConstants
import com.valnetia.mobilewidget.model.request.entity.BridgerPaySessionRequest
import com.valnetia.mobilewidget.model.response.BridgerPaySession
import com.valnetia.mobilewidget.model.response.entity.BridgerPaySessionEntity
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class CreateBridgerPaySession(
    private val owner: AccountUseCase
) {
    suspend operator fun invoke(): BridgerPaySession {
        val token = owner.walletRepository.refreshTickets()
        // Suspends until the flow holds a non-null value; only the first such value is used, and
        // the flow is not followed after that.
        val transactionFlow = owner.transactionRepository.email.filterNotNull().first()
        val invoiceId = transactionFlow.invoiceId
        val jwt = token.jwt
        // The same return link goes both into the URL built next and into the JSON body.
        val returnUrl = ValnetiaConstants.buildInvoiceLink(invoiceId, true)
        val url = ApiUrls.getBridgerPayPaymentUrl(invoiceId, returnUrl)
        val sessionRequest = BridgerPaySessionRequest(invoiceId, returnUrl)
        val body = MobileApi.json.encodeToString(BridgerPaySessionRequest.serializer(), sessionRequest).toRequestBody()
        val request = ApiRequest(url, HttpMethod.POST, MobileApi.authorizationHeader(jwt), body)
        val responseText = ApiResponseReader.readBody(request, MobileApi.json)
        val entity = MobileApi.json.decodeFromString(BridgerPaySessionEntity.serializer(), responseText)
        return BridgerPaySession(cashierKey = entity.cashierKey, cashierToken = entity.cashierToken, provider = entity.provider, url = entity.url)
    }
}
