/*
 * Runs a countdown by collecting a tick flow into a SessionCountdownCollector, which maps each
 * tick and the OTP session to an EmailCodeCountdown for the given collector. Because collect
 * suspends until the tick flow completes, this call lasts as long as the ticking.
 */
package com.valnetia.mobilewidget.delegates

import com.valnetia.mobilewidget.core.TimeTickFlow
import com.valnetia.mobilewidget.model.local.EmailCodeCountdown
import com.valnetia.mobilewidget.model.response.OtpSessionData
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.Duration

class CountdownFlowLambda(
    private val mapper: ConfirmationTimer
) : suspend (FlowCollector<EmailCodeCountdown?>, OtpSessionData?) -> Unit {

    override suspend fun invoke(
        flow: FlowCollector<EmailCodeCountdown?>,
        session: OtpSessionData?
    ) {
        // Ticks every second, starting without delay
        kotlinx.coroutines.flow.flow<Long> { TimeTickFlow(Duration.ZERO, Duration.ofSeconds(1L)).invoke(this) }
            .collect(SessionCountdownCollector(flow, session, mapper))
    }
}
