/*
 * Loads the bank sessions for the Trustly payment methods. It gets a token, sends an authorized
 * GET, decodes the body as a list of entities and copies each one into the model. The list is also
 * published to shared state before it is returned.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.TrustlyBankSession
import com.valnetia.mobilewidget.model.response.entity.TrustlyBankSessionEntity
import kotlinx.serialization.builtins.ListSerializer

class LoadTrustlyBankSessionsLambda(
    private val useCase: GetBalanceUseCase
) : suspend () -> List<TrustlyBankSession> {
    override suspend fun invoke(): List<TrustlyBankSession> {
        // The JWT of the token returned here goes into the authorization header of the request
        // below.
        val token = useCase.tokenRepository.refreshTickets()

        return ApiRequest(
            url = ApiUrls.getTrustlyPaymentMethodsUrl(),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(token.jwt)
        ).executeRequest().let { response ->
            MobileApi.json.decodeFromString(
                ListSerializer(TrustlyBankSessionEntity.serializer()),
                response.string()
            ).map {
                // This is a field-by-field copy, so an empty JSON array yields an empty list.
                TrustlyBankSession(
                    id = it.id,
                    accountName = it.accountName,
                    bankName = it.bankName,
                    accountNumber = it.accountNumber,
                    providerId = it.providerId
                )
            }
        }.also {
            // As a side effect the same list is written to otpStore.history, so anything observing
            // that state sees what the caller gets.
            useCase.otpStore.history.value = it
        }
    }
}
