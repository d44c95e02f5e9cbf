package com.quarenia.trade.model.account.webauthn;

import java.util.List;

/**
 * The WebAuthn request options a web page passes in for a sign-in check; the same as
 * CredentialVerificationOption except that each allowed credential's id is a byte buffer.
 */
public class CredentialVerificationWebOption {

    private List<AllowCredentialWeb> allowCredentials;
    private String challenge;
    private String rpId;
    private int timeout;
    private String userVerification;

    public List<AllowCredentialWeb> getAllowCredentials() {
        return allowCredentials;
    }

    public String getChallenge() {
        return challenge;
    }

    public String getRpId() {
        return rpId;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUserVerification() {
        return userVerification;
    }
}
