/*
 * Sends an authorized DELETE with no body to the card URL built from the given currency, after
 * refreshing tickets to get a fresh JWT.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi

class DeleteRequestLambda(
    private val owner: com.valnetia.mobilewidget.core.UseCase,
    private val currency: String
) {
    suspend operator fun invoke() {
        val token = owner.walletRepository.refreshTickets()
        val request = ApiRequest(
            ApiUrls.getCardByIdUrl(currency),
            HttpMethod.DELETE,
            MobileApi.authorizationHeader(token.jwt),
            null
        )
        // The response is discarded; any failure thrown by the request reaches the caller.
        request.executeRequest()
    }
}
