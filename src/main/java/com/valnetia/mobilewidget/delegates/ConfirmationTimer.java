/*
 * Turns the stored code session into a countdown state for the confirmation screen. Sessions from
 * the store pass through transformLatest with a lambda bound to this timer, so a new session
 * cancels the work begun for the old one. The resulting state, possibly null, feeds both public
 * LiveData.
 */
package com.valnetia.mobilewidget.delegates;

import android.text.format.DateUtils;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.valnetia.mobilewidget.model.local.CountdownStatus;
import com.valnetia.mobilewidget.model.local.EmailCodeCountdown;
import com.valnetia.mobilewidget.model.response.ConfirmationSession;
import com.valnetia.mobilewidget.repository.OrderRepository;
import com.valnetia.mobilewidget.repository.impl.OtpSessionStore;

import kotlin.jvm.functions.Function1;

public final class ConfirmationTimer {
    public final LiveData countdown;
    public final LiveData resendAvailable;

    public ConfirmationTimer(OrderRepository orderRepository) {
        // The repository must be an OtpSessionStore or the cast throws.
        LiveData timerState = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.transformLatest(((OtpSessionStore) orderRepository).getSessionFlow(), new CountdownFlowLambda(this)));
        // filterNotNull keeps null states away from countdown observers, while resendAvailable
        // below still sees them.
        this.countdown = FlowLiveDataConversions.asLiveData(kotlinx.coroutines.flow.FlowKt.filterNotNull(FlowLiveDataConversions.asFlow(timerState)));
        this.resendAvailable = Transformations.map(timerState, new Function1() {
            @Override // kotlin.jvm.functions.Function1
            public final Object invoke(Object obj) {
                boolean isExpired;
                isExpired = ConfirmationTimer.isExpired((EmailCodeCountdown) obj);
                return Boolean.valueOf(isExpired);
            }
        });
    }

    // Seconds until resend and until expiry are measured from the given time.
    public static final EmailCodeCountdown buildTimerState(ConfirmationTimer confirmationTimer, ConfirmationSession confirmationSession, long time) {
        long now = org.threeten.bp.Instant.ofEpochMilli(time).getEpochSecond();
        // E.g. time 1,000,000 ms gives now 1000; a resend time at second 1090 leaves 90.
        long resendSeconds = confirmationSession.getCanResendAfter().toEpochSecond() - now;
        long expirySeconds = confirmationSession.getExpirationTime().toEpochSecond() - now;
        // 90 shows as "01:30" and any negative gap as "00:00". Zero attempts outranks expiry, and
        // resend opens only below zero, so at exactly 0 it stays shut.
        return new EmailCodeCountdown(DateUtils.formatElapsedTime(resendSeconds > 0 ? Long.valueOf(resendSeconds).longValue() : 0L), confirmationSession.getAttempts() == 0 ? CountdownStatus.LIMIT_EXCEEDED : expirySeconds < 0 ? CountdownStatus.EXPIRED : CountdownStatus.STARTED, resendSeconds < 0);
    }

    public static final boolean isExpired(EmailCodeCountdown emailCodeCountdown) {
        // Null gives false.
        return emailCodeCountdown != null && emailCodeCountdown.getCanResend();
    }
}
