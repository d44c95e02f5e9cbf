/*
 * Fetches a WorldPay DDC session for the given session id. It refreshes tickets for a JWT, sends
 * an authorized GET with no body, and decodes the response into an entity. Only the entity's bin
 * and jwt go into the returned WorldPayDdcSession.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.WorldPayDdcSession
import com.valnetia.mobilewidget.model.response.entity.WorldPayDdcSessionEntity
import kotlinx.serialization.decodeFromString
import okhttp3.ResponseBody

class FetchDdcSessionAction(
    private val service: com.valnetia.mobilewidget.core.UseCase,
    private val sessionId: String,
) {

    suspend fun execute(): WorldPayDdcSession {
        val tokenOwner: Token = service.walletRepository.refreshTickets()

        val endpoint: ApiRequest = ApiRequest(
            url = ApiUrls.getWorldPayDdcUrl(sessionId),
            method = HttpMethod.GET,
            authorization = MobileApi.authorizationHeader(tokenOwner.jwt),
            body = null,
        )

        // OkHttp's string() reads the whole body and closes it, so the body cannot be read a
        // second time.
        val result: ResponseBody = endpoint.executeRequest()
        val payload: WorldPayDdcSessionEntity =
            MobileApi.json.decodeFromString<WorldPayDdcSessionEntity>(result.string())
        return WorldPayDdcSession(payload.bin, payload.jwt)
    }
}
