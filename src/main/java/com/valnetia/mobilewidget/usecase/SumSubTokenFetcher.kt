/*
 * Fetches a SumSub token for the questionnaire tied to the verification's extra id, after
 * refreshing the tickets. The request is a GET to a URL built from that id, authorized with the
 * refreshed token. The response is decoded into a SumSubToken.
 */
package com.valnetia.mobilewidget.usecase

import kotlinx.coroutines.flow.filterNotNull
import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.SumSubToken
import com.valnetia.mobilewidget.model.response.entity.SumSubTokenEntity
import kotlinx.coroutines.flow.first

class SumSubTokenFetcher(
    private val useCase: GetTransactionsUseCase,
) {
    suspend fun execute(): SumSubToken {
        val jwtToken = useCase.walletRepository.refreshTickets()
        // filterNotNull waits for a non-null verification value, but the extra id taken from it
        // may still be null.
        val extraId = ExtraIdFlow((useCase.verificationRepository.source).filterNotNull()).first()
        // A null id throws IllegalArgumentException with this message, before any request is made.
        val id = requireNotNull(extraId) { "Extra id cannot be null when accessing sumsub questionnaire!" }
        val url = ApiUrls.getSumSubUrl(id)
        // The authorization header here is built from the refreshed token's value field.
        val body = ApiRequest(url, HttpMethod.GET, MobileApi.authorizationHeader(jwtToken.value)).executeRequest()
        val raw = body.string()
        val entity = MobileApi.json.decodeFromString(SumSubTokenEntity.serializer(), raw)
        ModelMapper.isoFormatter
        return SumSubToken(entity.accessToken, entity.apiUrl, entity.levelName)
    }
}
