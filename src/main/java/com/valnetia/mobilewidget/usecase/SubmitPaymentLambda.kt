/*
 * Refreshes the user's token, then sends a POST with an empty JSON body to the terms URL using
 * that token's jwt; the request's return value is not used.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi

class SubmitPaymentLambda(private val parent: SettingsUseCase) {
    suspend fun invoke() {
        val token = parent.userRepository.refreshTickets()
        ApiRequest(
            url = ApiUrls.getZerohashTermsUrl(),
            method = HttpMethod.POST,
            authorization = MobileApi.authorizationHeader(token.jwt),
            body = MobileApi.emptyJsonBody()
        ).executeRequest()
    }
}
