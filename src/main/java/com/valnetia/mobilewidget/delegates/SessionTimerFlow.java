/*
 * Cold flow that collects its upstream through a SessionCountdownCollector holding the downstream
 * collector, an OTP session and the confirmation timer. Session and timer are fixed at
 * construction, so every collection hands the collector that same pair. A suspended upstream
 * yields the suspension marker; a finished one yields Unit.
 */
package com.valnetia.mobilewidget.delegates;

import com.valnetia.mobilewidget.model.response.OtpSessionData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SessionTimerFlow implements Flow {
    public final Flow upstream;
    public final OtpSessionData session;
    public final ConfirmationTimer timer;

    public SessionTimerFlow(Flow upstream, OtpSessionData otpSessionData, ConfirmationTimer confirmationTimer) {
        this.upstream = upstream;
        this.session = otpSessionData;
        this.timer = confirmationTimer;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = this.upstream.collect(new SessionCountdownCollector(flowCollector, this.session, this.timer), continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
