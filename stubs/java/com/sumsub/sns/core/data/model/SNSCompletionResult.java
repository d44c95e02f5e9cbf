package com.sumsub.sns.core.data.model;

// Stands in for the identity-verification SDK's (Sumsub) session results.
public abstract class SNSCompletionResult {
    private SNSCompletionResult() {
    }

    /** The user went through the flow to its end. */
    public static final class SuccessTermination extends SNSCompletionResult {
        public static final SuccessTermination INSTANCE = new SuccessTermination();

        private SuccessTermination() {
        }
    }

    /** The session ended early, with the cause. */
    public static final class AbnormalTermination extends SNSCompletionResult {
        public final Exception exception;

        public AbnormalTermination(Exception exception) {
            this.exception = exception;
        }
    }
}
