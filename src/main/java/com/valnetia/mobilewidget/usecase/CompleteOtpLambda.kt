/*
 * Completes an OTP check: it takes the first stored challenge, refreshes the session, then reads
 * the entered code and passes the challenge id, target and code to the owner's verify.
 */
package com.valnetia.mobilewidget.usecase

import com.valnetia.mobilewidget.model.local.OtpVerification
import com.valnetia.mobilewidget.repository.impl.OtpChallengeFlow
import kotlinx.coroutines.flow.first

class CompleteOtpLambda(
    private val owner: OtpUseCase
) {
    suspend operator fun invoke(): OtpVerification? {
        val challenge = OtpChallengeFlow(owner.challengeStore.challenge).first()
        owner.sessionRefresher.refresh()
        // Without an entered code there is nothing to verify.
        val code = owner.codeStore.code.first() ?: return null
        return owner.verify(challenge.id, challenge.target, code)
    }
}
