package com.valnetia.mobilewidget;

import com.sumsub.sns.core.data.listener.TokenExpirationHandler;

/**
 * Supplies a new access token when the verification SDK's token expires. token is the refresh
 * token passed in by SdkLauncher.
 */
public final class AccessTokenRefresher implements TokenExpirationHandler {

    public final SdkLauncher owner;
    public final String token;

    public AccessTokenRefresher(SdkLauncher owner, String token) {
        this.owner = owner;
        this.token = token;
    }

    /**
     * Called when the SumSub access token has expired.
     *
     * @return new access token for the SumSub SDK.
     */
    @Override
    public final String onTokenExpired() throws InterruptedException {
        return kotlinx.coroutines.BuildersKt.runBlocking(
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> new SumSubTokenFetcher(owner, this).invoke(continuation)
        );
    }
}
