/*
 * Chooses the next OTP confirmation step. It waits for the first non-null request, validates its
 * request id, and takes a non-blank email from the request or else from the current session. With
 * no email it clears the saved email and returns a ProcessingStatus. Otherwise it returns null or
 * the result of ensureOtpSession.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.local.ParcelableState
import com.valnetia.mobilewidget.model.local.ProcessingStatus
import com.valnetia.mobilewidget.model.local.PaymentResult
import com.valnetia.mobilewidget.repository.impl.EmailPrefsRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

class ResolveEmailAction(
    private val owner: OtpConfirmationUseCase,
    private val state: ParcelableState,
) {

    suspend fun execute(): PaymentResult? {
        val request = owner.sessionStateHolder.source.filterNotNull().first()
        owner.validateRequestId(request)

        // A blank request email counts as absent, so a request email "" and a session email "a@b"
        // resolve to "a@b".
        val email = request.email?.takeIf { it.isNotBlank() }
            ?: owner.sessionRepository.sessionFlow.first()?.email?.takeIf { it.isNotBlank() }


        return if (email == null) {
            (owner.preferences as EmailPrefsRepository).saveEmail(null)
            ProcessingStatus(state)
        } else {
            // Nothing is requested when tickets are already present
            if (owner.walletRepository.requestUpdate() != null) {
                return null
            }
            owner.ensureOtpSession(
                request,
                email,
                state
            )
        }
    }
}
