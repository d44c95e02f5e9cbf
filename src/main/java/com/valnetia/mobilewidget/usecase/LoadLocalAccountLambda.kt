package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.WidgetAccess
import com.valnetia.mobilewidget.model.local.AddressWrapper
import com.valnetia.mobilewidget.model.local.IdleState
import com.valnetia.mobilewidget.model.local.PaymentResult
import kotlinx.coroutines.flow.first
import org.threeten.bp.ZonedDateTime

/**
 * The local lookup the widget start makes first: a verification session saved on this device for
 * the same request and not yet expired resumes at the code-entry step for its email. Otherwise
 * (none saved, another request's, or expired) it gives null and the start goes on.
 */
internal class LoadLocalAccountLambda(private val owner: OtpConfirmationUseCase) : suspend () -> PaymentResult? {
    override suspend fun invoke(): PaymentResult? {
        val request = WidgetAccess.requireWidget().repoProvider().sessionStateHolder.request.first()
        // A session saved for another request is dropped here.
        owner.validateRequestId(request)
        val session = owner.sessionRepository.sessionFlow.first() ?: return null
        if (session.confirmationSession.expirationTime.isBefore(ZonedDateTime.now())) return null
        return AddressWrapper(session.email, IdleState.INSTANCE)
    }
}
