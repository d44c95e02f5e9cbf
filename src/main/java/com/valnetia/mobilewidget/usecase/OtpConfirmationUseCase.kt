/*
 * Manages a confirmation-code session kept in the order repository, plus the login and user data
 * saved after confirmation. ensureOtpSession requests a new session when none is stored, or
 * resends the code when the stored one has expired. validateRequestId drops a stored session that
 * belongs to another request. syncUserEmail gets a token, fetches the user, and saves token, email
 * and user. Requests use the first language value from a TransformingFlow over the language
 * manager's state.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.TransformingFlow
import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.api.ApiException
import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.core.EmptyMarker
import com.valnetia.mobilewidget.core.UseCase
import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.model.local.ProcessingState
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.model.response.OtpSessionData
import com.valnetia.mobilewidget.model.response.Request
import kotlinx.coroutines.flow.first
import org.threeten.bp.ZonedDateTime

class OtpConfirmationUseCase : UseCase() {

    internal val api = MobileApi
    private val tokenStorage = WidgetAccess.requireWidget().repoProvider().tokenStorage
    internal val sessionStateHolder = WidgetAccess.requireWidget().repoProvider().sessionStateHolder
    internal val sessionRepository = WidgetAccess.requireWidget().repoProvider().orderRepository
    internal val preferences = WidgetAccess.requireWidget().repoProvider().emailRepository
    private val accountRepository = WidgetAccess.requireWidget().repoProvider().userPreferencesRepository
    private val requestLock = kotlinx.coroutines.sync.Mutex()
    private val appConfig = EmptyMarker.instance
    private val languageManager = WidgetAccess.requireWidget().languageManager()

    suspend fun refreshOtpSession(result: OtpSessionData) {
        // The first emitted language is cast to String, so any other value throws
        // ClassCastException.
        val language = TransformingFlow(languageManager.languageState, languageManager).first() as String
        val session = api.resendCode(result.confirmationSession.sessionId, language)
        // copy replaces only confirmationSession, keeping the stored phone and requestId.
        sessionRepository.saveSession(result.copy(confirmationSession = session))
    }

    suspend fun requestOtpSession(request: Request, phone: String) {
        val language = TransformingFlow(languageManager.languageState, languageManager).first() as String
        val conf = EmailConfirmation(
            phone,
            language,
            request.themeId,
            request.requestId,
            request.productId
        )
        val session = api.requestEmailConfirmation(conf)
        // The request's requestId is stored with the session so validateRequestId can compare it
        // later.
        sessionRepository.saveSession(
            OtpSessionData(
                session,
                phone,
                request.requestId
            )
        )
    }

    suspend fun syncUserEmail(phone: String, code: String, lang: String): ProcessingState? {
        try {
            val user = accountRepository.userFlow.first()
            // The "key.user_email" preference is read only when no user is stored or the stored
            // user has no email.
            var savedEmail = user?.email ?: preferences.prefs.getString("key.user_email", null)
            // For example, code "a@b" with saved email "a@b" reuses a refreshed ticket, while a
            // null saved email always forces login.
            val isSameUser = code == savedEmail
            // The stored token is only reused for the same user, otherwise a new login is made
            val token = walletRepository.refreshTickets()?.takeIf { isSameUser }
                ?: api.login(phone, lang)
            // The user is fetched before anything is saved, so a failing fetch leaves the stored
            // token, email and user unchanged.
            val loggedInUser = api.fetchUser(token.jwt)
            tokenStorage.saveToken(token)
            preferences.saveEmail(code)
            accountRepository.saveUser(loggedInUser)
            // null means success; the catch block returns ProcessingState only for a ban.
            return null
        } catch (e: Throwable) {
            // Only a ban is reported, by flagging the widget and returning ProcessingState. Any
            // other failure, including cancellation, is rethrown to the caller.
            if (e is ApiException.Server.Banned) {
                WidgetAccess.requireWidget().isUserBanned().value = true
                return ProcessingState
            }
            throw e
        }
    }

    suspend fun validateRequestId(request: Request) {
        val currentSession = sessionRepository.sessionFlow.first()
        // A missing stored session has a null requestId, so it also leads to clearSession unless
        // the request's id is null too.
        if (currentSession?.requestId != request.requestId) {
            sessionRepository.clearSession()
        }
    }

    suspend fun ensureOtpSession(request: Request, phone: String, state: ParcelableState): AddressWrapper {
        val existing = sessionRepository.sessionFlow.first()
        if (existing == null) {
            requestOtpSession(request, phone)
        } else if (existing.confirmationSession.expirationTime.isBefore(ZonedDateTime.now())) {
            refreshOtpSession(existing)
        }
        val result = AddressWrapper(phone, state)
        // The phone is saved through saveEmail only after the session step, so a failed request or
        // resend leaves it unsaved.
        preferences.saveEmail(phone)
        return result
    }
}
