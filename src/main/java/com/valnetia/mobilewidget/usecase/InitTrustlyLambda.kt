/*
 * Creates a Trustly payment for the stored account number by sending a POST with a bearer token.
 * If a pending payment exists, it is handled first.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.entity.InitTrustlyRequest
import kotlinx.coroutines.flow.first
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Creates a Trustly payment for the stored account number.
 *
 * When a pending payment is set, the pending payment use case runs first.
 */
class InitTrustlyLambda(
    val owner: OrderUseCase,
    val returnUrl: String,
) {
    suspend operator fun invoke() {
        val useCase = owner
        // Refreshes the tickets before any other step, so each later call uses a current jwt.
        val jwt = useCase.userRepository.refreshTickets().jwt
        // Uses only the first value emitted by the account number flow.
        val accountNumber = useCase.accountRepository.accountNumber().first()
        if (useCase.paymentState.pending.first() != null) {
            // getOrThrow rethrows a failed pending payment, and then no Trustly payment is
            // created.
            useCase.pendingPaymentUseCase().getOrThrow()
        }
        val bearerToken = MobileApi.authorizationHeader(token = jwt)
        val url = ApiUrls.getTrustlyCreatePaymentUrl()
        // The body is the JSON form of the account number and the return URL, built with the
        // shared MobileApi serializer.
        val string1 = MobileApi.json.encodeToString(
            serializer = InitTrustlyRequest.serializer(), value = InitTrustlyRequest(
                accountNumber,
                returnUrl
            )
        )
        val request2 = string1.toRequestBody()
        // The response of the request is not read. The call only succeeds or throws.
        ApiRequest(
            url, HttpMethod.POST,
            authorization = bearerToken, body = request2
        ).executeRequest()
    }
}
