package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.ApiRequest
import com.valnetia.mobilewidget.api.ApiUrls
import com.valnetia.mobilewidget.api.HttpMethod
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.api.readBody
import com.valnetia.mobilewidget.model.ModelMapper
import com.valnetia.mobilewidget.model.request.entity.ConfirmEmailCodeRequest
import com.valnetia.mobilewidget.model.response.Token
import com.valnetia.mobilewidget.model.response.entity.TokenEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.retry
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import okhttp3.RequestBody.Companion.toRequestBody
import org.threeten.bp.LocalDateTime

class ConfirmEmailCodeLambda(
    private val useCase: SessionUseCase,
    private val code: String,
    private val email: String,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // otp
        val otp = useCase.otpSessionStore.sessionFlow.first()
        val sessionId = otp.confirmationSession.sessionId
        // url
        val url = ApiUrls.getSessionConfirmUrl(sessionId)
        // body
        val body = MobileApi.json
            .encodeToString(
                ConfirmEmailCodeRequest(
                    code = code,
                )
            )
            .toRequestBody()
        // http
        val response = ApiRequest(
            url = url,
            method = HttpMethod.POST,
            body = body,
        ).readBody(MobileApi.json)
        // entity
        val entity = MobileApi.json.decodeFromString<TokenEntity>(response)
        // load
        val jwt = LocalDateTime.parse(entity.jwtExpiresAt, ModelMapper.dateFormatter)
            .atZone(ModelMapper.zoneId)
        // Both expiry times use the shared formatter and zone; a parse failure throws here, before
        // anything is saved.
        val refresh = LocalDateTime.parse(entity.refreshTokenExpiresAt, ModelMapper.dateFormatter)
            .atZone(ModelMapper.zoneId)
        val token = Token(
            jwt = entity.jwt,
            jwtExpiredAt = jwt,
            refreshToken = entity.refreshToken,
            refreshTokenExpiredAt = refresh,
            userId = entity.userId,
        )
        // The user load is retried up to retryCount times with the delay between tries; if every
        // try fails, the exception propagates and nothing below runs.
        val user = flow(UserLoadLambda(useCase, token))
            .retry(useCase.retryCount, DelayedResultLambda(useCase))
            .first()
        // save
        useCase.userRepository.saveUser(user)
        // Storage writes happen only after the user has loaded, so a failed load leaves no token
        // or email stored.
        useCase.userRepository.saveUserId(token.userId)
        useCase.tokenStorage.saveToken(token)
        useCase.emailRepository.saveEmail(email)
    }
}
