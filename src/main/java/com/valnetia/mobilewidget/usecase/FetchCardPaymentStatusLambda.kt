/*
 * Fetches a card payment's status by sending an authorised GET for the given paymentId. The JSON
 * body is decoded into a status and error code.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.CardPaymentStatus
import com.valnetia.mobilewidget.model.response.entity.CardPaymentStatusEntity

/** Loads the status of a card payment. */
class FetchCardPaymentStatusLambda(val owner: GetWalletUseCase, val paymentId: String) {
    suspend operator fun invoke(): CardPaymentStatus {
        val access = owner.tokenRepository.refreshTickets()
        // The ticket refresh happens on every call, so each status poll sends a fresh JWT.
        val body = ApiRequest(
            ApiUrls.getPaymentStatusUrl(paymentId),
            HttpMethod.GET,
            MobileApi.authorizationHeader(access.jwt)
        ).executeRequest()
        val json = MobileApi.json
        val entity = json.decodeFromString(CardPaymentStatusEntity.serializer(), body.string())
        return CardPaymentStatus(entity.status, entity.errorCode)
    }
}
