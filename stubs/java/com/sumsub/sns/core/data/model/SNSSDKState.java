package com.sumsub.sns.core.data.model;

// Stands in for the identity-verification SDK's (Sumsub) verification states.
public abstract class SNSSDKState {
    private SNSSDKState() {
    }

    /** The state's name, as the SDK reports it in logs. */
    public String getName() {
        return getClass().getSimpleName();
    }

    /** A message about the state; only a failure carries one. */
    public String getMessage() {
        return null;
    }

    public static final class Approved extends SNSSDKState {
        public static final Approved INSTANCE = new Approved();
    }

    public static final class Initial extends SNSSDKState {
        public static final Initial INSTANCE = new Initial();
    }

    public static final class Ready extends SNSSDKState {
        public static final Ready INSTANCE = new Ready();
    }

    public static final class Incomplete extends SNSSDKState {
        public static final Incomplete INSTANCE = new Incomplete();
    }

    public static final class Failed extends SNSSDKState {
        public final String message;

        public Failed(String message) {
            this.message = message;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }

    public static final class FinallyRejected extends SNSSDKState {
        public static final FinallyRejected INSTANCE = new FinallyRejected();
    }
}
