/*
 * Holds the two flags of a certificate check answer: Gson fills certCheckEnabled from the JSON key
 * cert_check_enabled, and result from a key spelled like the field.
 */
package com.quarenia.trade.model.cert;

import com.google.gson.annotations.SerializedName;

public class CertCheckResult {

    @SerializedName("cert_check_enabled")
    private boolean certCheckEnabled;

    private boolean result;

    public boolean isCertCheckEnabled() {
        return certCheckEnabled;
    }

    public boolean isResult() {
        return result;
    }

    public void setCertCheckEnabled(boolean certCheckEnabled) {
        this.certCheckEnabled = certCheckEnabled;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
