/*
 * Confirms an email one-time code: reads the current OTP session id, POSTs the code to that
 * session's confirm URL, turns the reply into a Token with zoned expiry times, then fetches the
 * user with that JWT. Stores are written only after the user fetch succeeds, so a failure at any
 * earlier step leaves them untouched.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.api.ApiResponseReader
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.entity.ConfirmEmailCodeRequest
import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.entity.TokenEntity
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore
import com.valnetia.mobilewidget.repository.impl.UserPreferencesRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody
import org.threeten.bp.LocalDateTime

class ConfirmEmailCodeLambda(
    private val useCase: TimerUseCase,
    private val code: String,
    private val email: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // otp
        val otp = (useCase.orderRepository as OtpSessionStore).sessionFlow.first()!!
        val sessionId = otp.confirmationSession.sessionId
        // url
        val url = ApiUrls.getSessionConfirmUrl(sessionId)
        // body
        val body = MobileApi.json
            .encodeToString(
                ConfirmEmailCodeRequest(
                    otp = code,
                )
            )
            .toRequestBody()
        // http
        val response = ApiResponseReader.readBody(ApiRequest(
            url = url,
            method = HttpMethod.POST,
            body = body,
        ), MobileApi.json)
        // entity
        val entity = MobileApi.json.decodeFromString<TokenEntity>(response)
        // load
        val jwt = LocalDateTime.parse(entity.jwtExpiresAt, ModelMapper.isoFormatter)
            .atZone(ModelMapper.zoneId)
        // Both expiry strings must match ModelMapper.isoFormatter or parse throws; each is read as
        // local time in ModelMapper.zoneId.
        val refresh = LocalDateTime.parse(entity.refreshTokenExpiresAt, ModelMapper.isoFormatter)
            .atZone(ModelMapper.zoneId)
        val token = Token(
            jwt = entity.jwt,
            jwtExpiresAt = jwt,
            refreshToken = entity.refreshToken,
            refreshTokenExpiresAt = refresh,
            userId = entity.userId,
        )
        // Each failed fetch is retried after DelayedResultLambda waits useCase.timeout, up to
        // useCase.timeoutMillis retries; with 3 there are at most 4 attempts before the last error
        // propagates and nothing is saved.
        val user = flow { emit(useCase.apiService.fetchUser(token.jwt)) }
            .retry(useCase.timeoutMillis, DelayedResultLambda(useCase))
            .first()
        // save
        (useCase.transferRepository as UserPreferencesRepository).saveUser(user)
        // The user id is stored only when the response carried one.
        token.userId?.let { (useCase.transferRepository as UserPreferencesRepository).saveUserId(it) }
        useCase.sessionRepository.saveToken(token)
        (useCase.balanceRepository as EmailPrefsRepository).saveEmail(email)
    }
}
