/*
 * Starts a Trustly session. It refreshes tickets for a JWT, reads the first email value, posts it
 * with the optional label and decodes the reply. The reply is copied field by field into a
 * TrustlySession, which is written to the limit repository's token state before being returned, so
 * holders of that state see the new session.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.model.request.entity.InitTrustlyRequest
import com.valnetia.mobilewidget.model.response.TrustlyCustomer
import com.valnetia.mobilewidget.model.response.TrustlySession
import com.valnetia.mobilewidget.model.response.entity.TrustlySessionEntity
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

class InitTrustlySession(
    private val owner: TrustlySessionUseCase,
    private val label: String?
 ) {
    suspend operator fun invoke(): TrustlySession {
        val token = owner.walletRepository.refreshTickets()
        // The cast throws if the flow's first value is null or not a String, so the request is
        // never sent without an email.
        val email = owner.currencyRepository.createEmailFlow().first() as String
        val api = owner.apiService
        val url = ApiUrls.getTrustlyInitSessionUrl()
        val trustlyRequest = InitTrustlyRequest(email, label)
        val body = api.json.encodeToString(InitTrustlyRequest.serializer(), trustlyRequest).toRequestBody()
        val request = ApiRequest(url, HttpMethod.POST, api.authorizationHeader(token.jwt), body)
        val responseText = ApiResponseReader.readBody(request, api.json)
        val entity = api.json.decodeFromString(TrustlySessionEntity.serializer(), responseText)
        val customer = entity.customer
        val trustlyCustomer = TrustlyCustomer(
            customer.externalId,
            customer.email,
            customer.address,
            customer.phone,
            customer.name
        )
        val model = TrustlySession(
            entity.merchantId,
            entity.accessId,
            entity.paymentType,
            entity.currency,
            trustlyCustomer,
            entity.merchantReference,
            entity.requestSignature,
            entity.notificationUrl,
            entity.transactionId,
            entity.authToken
        )
        // Stored before returning, so the state is set even if the caller ignores the return
        // value.
        owner.limitRepository.token.value = model
        return model
    }
}
