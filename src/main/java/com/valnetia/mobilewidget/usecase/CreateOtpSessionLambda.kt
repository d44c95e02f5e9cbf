/*
 * Always requests a new email confirmation, with no check for a stored session. It stores the
 * returned session together with the request's email and id, then returns the email.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.api.MobileApi
import com.valnetia.mobilewidget.model.request.EmailConfirmation
import com.valnetia.mobilewidget.model.response.OtpSessionData
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore

/**
 * Initiates email confirmation (OTP session), stores the session and returns the email.
 */
class CreateOtpSessionLambda(
    val owner: BalanceUseCase,
    val request: EmailConfirmation,
) {
    suspend operator fun invoke(): String {
        val useCase = owner
        run {
            // Throws ClassCastException if the owner's orderRepository is not an OtpSessionStore.
            val store = (useCase.orderRepository as OtpSessionStore)
            val session = OtpSessionData(
                confirmationSession = MobileApi.requestEmailConfirmation(request),
                email = request.email,
                requestId = request.requestId
            )
            // Runs only after the confirmation request returns. If that request throws, nothing is
            // stored.
            store.saveSession(session)
        }
       return request.email
    }
}
