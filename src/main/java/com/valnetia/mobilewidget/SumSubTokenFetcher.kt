/*
 * Fetches a liveness access token by sending an authorized GET request to the liveness URL and
 * decoding the JSON body into a token entity, then returns its access token. Any throwable from
 * the header, the request, the body read or the decoding yields null instead of propagating.
 */
package com.valnetia.mobilewidget

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.response.entity.SumSubTokenEntity

internal class SumSubTokenFetcher(private val service: SdkLauncher, private val request: AccessTokenRefresher) {
    suspend operator fun invoke(): String? = try {
        // The header is built from the refresher's current token inside the service API's scope.
        val authHeader = with(service.api) { request.token.authorizationHeader() }
        val response = ApiRequest(
            url = ApiUrls.getLivenessUrl(),
            method = HttpMethod.GET,
            authorization = authHeader,
        ).executeRequest().string().let {
            MobileApi.json.decodeFromString(SumSubTokenEntity.serializer(), it)
        }
        ModelMapper.isoFormatterHolder
        val accessToken = response.accessToken
        response.apiUrl
        response.levelName
        accessToken
    } catch (e: Throwable) {
        null
    }
}
