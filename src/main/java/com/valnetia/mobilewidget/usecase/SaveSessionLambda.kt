package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.model.response.OtpSessionData
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore
import kotlinx.coroutines.flow.first
import org.threeten.bp.ZonedDateTime as t

/**
 * Requests email confirmation.
 *
 * Starts a new session when none is stored. With a stored session, asks for the code to be
 * resent when it has no attempts left or when its expiration or resend time allows it, and
 * otherwise keeps the stored session as it is.
 */
class SaveSessionLambda(
    val parent: ProfileUseCase,
    val request: EmailConfirmation,
) {
    suspend operator fun invoke(): String {
        val useCase = parent
        val client = run {
            // Reads the stored session once; later changes are not seen by this call.
            val stored = (useCase.orderRepository as OtpSessionStore).sessionFlow.first()
            val now = t.now()
            val cached = stored?.confirmationSession
            if (cached == null) {
                MobileApi.requestEmailConfirmation(request)
            } else if (cached.attempts == 0 || cached.expirationTime.isBefore(now) || cached.canResendAfter.isBefore(now)) {
                MobileApi.resendCode(sessionId = cached.sessionId, locale = request.locale)
            } else {
                // Null keeps the stored session untouched, and nothing is saved.
                null
            }
        }
        // A new or resent session replaces the stored one and is saved with this request's email
        // and requestId.
        if (client != null) {
            val session = OtpSessionData(
                confirmationSession = client,
                email = request.email,
                requestId = request.requestId,
            )
            (useCase.orderRepository as OtpSessionStore).saveSession(session)
        }
        // The email is returned on every branch, including when nothing was sent.
        return request.email
    }
}
