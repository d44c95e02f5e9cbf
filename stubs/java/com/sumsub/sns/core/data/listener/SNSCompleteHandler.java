package com.sumsub.sns.core.data.listener;

// Stands in for the identity-verification SDK's (Sumsub) completion callback.

import com.sumsub.sns.core.data.model.SNSCompletionResult;
import com.sumsub.sns.core.data.model.SNSSDKState;

public interface SNSCompleteHandler {
    void onComplete(SNSCompletionResult result, SNSSDKState state);
}
