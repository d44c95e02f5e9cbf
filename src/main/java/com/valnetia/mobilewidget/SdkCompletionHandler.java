/*
 * Routes SNS SDK completion to the success or failure callback, unless the launcher's finished
 * flag says this callback is to be skipped.
 */
package com.valnetia.mobilewidget;

import com.sumsub.sns.core.data.listener.SNSCompleteHandler;
import com.sumsub.sns.core.data.model.SNSCompletionResult;
import com.sumsub.sns.core.data.model.SNSSDKState;

import kotlin.jvm.functions.Function0;

public final class SdkCompletionHandler implements SNSCompleteHandler {

    public final SdkLauncher owner;
    public final Function0 onSuccess;
    public final Function0 onFailure;

    public SdkCompletionHandler(SdkLauncher owner, Function0 onSuccess, Function0 onFailure) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onComplete(SNSCompletionResult result, SNSSDKState state) {
        if (result instanceof SNSCompletionResult.SuccessTermination) {
            // A success termination counts as success only with state Ready, Failed, Initial or
            // Incomplete. With any other state, it falls through to the rejection check below.
            if (state instanceof SNSSDKState.Ready ||
                    state instanceof SNSSDKState.Failed ||
                    state instanceof SNSSDKState.Initial ||
                    state instanceof SNSSDKState.Incomplete) {
                Function0 proceed = onSuccess;
                SdkLauncher sdkLauncher = owner;
                if (!sdkLauncher.finished) {
                    proceed.invoke();
                } else {
                    sdkLauncher.finished = false;
                }
                return;
            }
        }

        // FinallyRejected calls onFailure whatever the result type. Any other state not matched
        // above invokes neither callback and leaves the flag unchanged.
        if (state instanceof SNSSDKState.FinallyRejected) {
            Function0 proceed = onFailure;
            SdkLauncher sdkLauncher = owner;
            if (!sdkLauncher.finished) {
                proceed.invoke();
            } else {
                sdkLauncher.finished = false;
            }
        }
    }
}
