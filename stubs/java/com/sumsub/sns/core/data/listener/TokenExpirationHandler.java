package com.sumsub.sns.core.data.listener;

// Stands in for the identity-verification SDK's (Sumsub) token renewal callback.
public interface TokenExpirationHandler {
    /** Returns a new access token once the current one has expired. */
    String onTokenExpired() throws Exception;
}
