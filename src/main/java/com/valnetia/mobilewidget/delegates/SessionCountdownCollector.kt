/*
 * Turns each tick into a timer state through ConfirmationTimer.buildTimerState using the session's
 * confirmation session, and emits it downstream. With no session, it emits null on every tick.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.model.local.EmailCodeCountdown
import com.valnetia.mobilewidget.model.response.OtpSessionData
import kotlinx.coroutines.flow.FlowCollector

class SessionCountdownCollector(
    private val upstream: FlowCollector<EmailCodeCountdown?>,
    private val session: OtpSessionData?,
    private val mapper: ConfirmationTimer
) : FlowCollector<Long> {
    override suspend fun emit(tick: Long) {
        val result = session?.let {
            ConfirmationTimer.buildTimerState(mapper, it.confirmationSession, tick)
        }
        upstream.emit(result)
    }
}
