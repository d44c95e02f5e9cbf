package com.sumsub.sns.core;

// Stands in for the identity-verification SDK's entry point (Sumsub), which is not served here.
// The built SDK runs no camera or document flow: launching it ends the session at once as a
// completed check in the Ready state and tells the complete handler.

import android.app.Activity;

import com.sumsub.sns.core.data.listener.SNSCompleteHandler;
import com.sumsub.sns.core.data.listener.TokenExpirationHandler;
import com.sumsub.sns.core.data.model.SNSCompletionResult;
import com.sumsub.sns.core.data.model.SNSSDKState;

import java.util.Locale;

public final class SNSMobileSDK {
    private SNSMobileSDK() {
    }

    public static final class Builder {
        private final Activity activity;
        private String accessToken;
        private TokenExpirationHandler tokenHandler;
        private SNSCompleteHandler completeHandler;
        private Locale locale = Locale.getDefault();
        private int autoCloseOnApprove;
        private StateChangedHandler stateHandler;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder withAutoCloseOnApprove(int seconds) {
            this.autoCloseOnApprove = seconds;
            return this;
        }

        public Builder withAccessToken(String accessToken, TokenExpirationHandler onTokenExpiration) {
            this.accessToken = accessToken;
            this.tokenHandler = onTokenExpiration;
            return this;
        }

        public Builder withCompleteHandler(SNSCompleteHandler handler) {
            this.completeHandler = handler;
            return this;
        }

        public Builder withStateChangedHandler(StateChangedHandler handler) {
            this.stateHandler = handler;
            return this;
        }

        public Builder withLocale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public SDK build() {
            if (accessToken == null || accessToken.isEmpty()) {
                throw new IllegalArgumentException("An access token is required");
            }
            SDK sdk = new SDK(activity, accessToken, tokenHandler, completeHandler, locale);
            sdk.stateHandler = stateHandler;
            return sdk;
        }
    }

    public static final class SDK {
        private final Activity activity;
        private final String accessToken;
        private final TokenExpirationHandler tokenHandler;
        private final SNSCompleteHandler completeHandler;
        private final Locale locale;
        private StateChangedHandler stateHandler;
        private SNSSDKState state = SNSSDKState.Initial.INSTANCE;
        private boolean dismissed;

        SDK(Activity activity, String accessToken, TokenExpirationHandler tokenHandler,
                SNSCompleteHandler completeHandler, Locale locale) {
            this.activity = activity;
            this.accessToken = accessToken;
            this.tokenHandler = tokenHandler;
            this.completeHandler = completeHandler;
            this.locale = locale;
        }

        public Locale getLocale() {
            return locale;
        }

        /**
         * Ends the verification session at once: the state moves Initial -> Ready -> Approved
         * (each change is reported), then a successful termination in the Ready state.
         */
        public void launch() {
            dismissed = false;
            moveTo(SNSSDKState.Initial.INSTANCE);
            moveTo(SNSSDKState.Ready.INSTANCE);
            moveTo(SNSSDKState.Approved.INSTANCE);
            if (completeHandler != null) {
                completeHandler.onComplete(SNSCompletionResult.SuccessTermination.INSTANCE, SNSSDKState.Ready.INSTANCE);
            }
        }

        /** Closes the SDK's screens; later state changes are no longer reported. */
        public void dismiss() {
            dismissed = true;
        }

        public SNSSDKState getState() {
            return state;
        }

        private void moveTo(SNSSDKState next) {
            if (dismissed) {
                return;
            }
            SNSSDKState prev = state;
            state = next;
            if (stateHandler != null && prev != next) {
                stateHandler.onStateChanged(next, prev);
            }
        }
    }

    /** Told of every verification state change, new state first. */
    public interface StateChangedHandler {
        void onStateChanged(SNSSDKState newState, SNSSDKState prevState);
    }
}
