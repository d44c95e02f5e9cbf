/*
 * Sends an authenticated PUT with an empty JSON body to the cancel URL of the given transaction.
 * The session comes from the owner AccountUseCase's user repository, and the header and body come
 * from its API service.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod

internal class RequestPutLambda(
    private val owner: AccountUseCase,
    private val transactionId: String
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A null session throws NullPointerException here, so no request is built or sent.
        val session = owner.userRepository.refreshTickets()!!
        owner.apiService.let { service ->
            val response = ApiRequest(
                url = ApiUrls.getTransactionCancelUrl(transactionId),
                method = HttpMethod.PUT,
                authorization = service.authorizationHeader(session.jwt),
                body = service.emptyJsonBody()
            )
            response.executeRequest()
        }
    }
}
