/*
 * Confirms the stored OTP confirmation session with the server in the current language and saves
 * the returned confirmation along with the user id and the current request id. If the server
 * reports the session as not found, a new email confirmation is requested instead, built from the
 * current payment request. Both the read and the write go through the OTP session repository cast
 * to OtpSessionStore, so any other implementation makes the cast throw ClassCastException.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.LanguageFlow
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.model.response.OtpSessionData
import com.valnetia.mobilewidget.repository.impl.LoadingFlow
import com.valnetia.mobilewidget.repository.impl.OtpSessionFlow
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore
import kotlinx.coroutines.flow.first

class OtpSessionCreation(
    private val useCase: GetLanguageUseCase,
    private val userId: String,
) {
    suspend fun execute() {
        // first() suspends until the stored-session flow emits, so this call waits until a session
        // has been saved.
        val savedSession = OtpSessionFlow((useCase.otpSessionRepository as OtpSessionStore).sessionFlow).first()
        val sessionKey = savedSession.confirmationSession.sessionId
        val languageProvider = useCase.languageProvider
        val language = LanguageFlow(languageProvider.languageState, languageProvider).first()

        val confirmed = try {
            useCase.api.confirmSession(sessionKey, language)
        } catch (found: ApiException.Server.SessionNotFound) {
            // The stored session is gone on the server, so a new confirmation is requested.
            val user = LoadingFlow(useCase.paymentRepository.source).first()
            // Only SessionNotFound is caught; any other failure propagates out of execute and
            // nothing is saved.
            useCase.api.requestEmailConfirmation(
                EmailConfirmation(userId, language, user.partnerId, user.requestId, user.flowId),
            )
        }

        val store = useCase.otpSessionRepository
        // The payment request is read again here because the value in the catch branch only exists
        // when the fallback ran; only its requestId goes into the saved session.
        val request = LoadingFlow(useCase.paymentRepository.source).first()
        (store as OtpSessionStore).saveSession(
            OtpSessionData(
                confirmed,
                userId,
                request.requestId,
            ),
        )
    }
}
