// Stands in for the Kotlin builder option of the identity-verification SDK (Sumsub) that takes
// named handlers; only the state-change handler is served.
package com.sumsub.sns.core

import com.sumsub.sns.core.data.model.SNSSDKState

fun SNSMobileSDK.Builder.withHandlers(
    onStateChanged: ((newState: SNSSDKState, prevState: SNSSDKState) -> Unit)? = null,
): SNSMobileSDK.Builder = withStateChangedHandler(
    onStateChanged?.let { handler -> SNSMobileSDK.StateChangedHandler { newState, prevState -> handler(newState, prevState) } }
)
