/*
 * Polls the initiate-payment endpoint for the current transaction by posting an empty JSON body,
 * and returns once the reply stops marking credentials as not ready. Between attempts it waits the
 * configured polling interval.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.WidgetConfig
import com.valnetia.mobilewidget.model.response.entity.InitiatePaymentResponseEntity
import com.valnetia.mobilewidget.repository.impl.ResponseFlow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

/**
 * Re-calls initiate-payment for as long as the crypto payment credentials are reported as not ready.
 */
class CreatePaymentLambda(
    private val owner: InitiatePaymentUseCase,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The token and the transaction id are read once, so every retry reuses them even if the
        // repositories change meanwhile.
        val token = owner.tokenRepository.getToken().jwt
        val transactionId = ResponseFlow(owner.walletRepository.state).first().id
        while (true) {
            val authHeader = MobileApi.authorizationHeader(token)
            val jsonBody = MobileApi.emptyJsonBody()
            val initiateRequest =
                ApiRequest(
                    url = ApiUrls.getInitiatePaymentUrl(transactionId),
                    method = HttpMethod.POST,
                    auth = authHeader,
                    body = jsonBody,
                )
            val response = initiateRequest.execute()
            val responseBody = response.string()
            val entity =
                MobileApi.json.decodeFromString(
                    InitiatePaymentResponseEntity.serializer(),
                    responseBody,
                )
            // Only an explicit false keeps polling. A reply with true or null returns on the first
            // pass.
            if (entity.isCryptoPaymentCredentialsReady != false) {
                return
            }
            val delayMs = WidgetConfig.pollingInterval()
            // There is no attempt limit: the loop ends only on a non-false flag, on an exception
            // from the request or decoding, or when the caller is cancelled, for example during
            // this delay.
            delay(delayMs)
        }
    }
}
