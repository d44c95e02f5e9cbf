/*
 * Wraps a single google_challenge string, given at construction and replaceable through its
 * setter; no value is checked, so null is kept as is.
 */
package com.quarenia.trade.model.account.grecaptcha;

public class GoogletestBody {
    private String google_challenge;

    public GoogletestBody(String google_challenge) {
        this.google_challenge = google_challenge;
    }

    public String getGoogle_challenge() {
        return google_challenge;
    }

    public void setGoogle_challenge(String google_challenge) {
        this.google_challenge = google_challenge;
    }
}
