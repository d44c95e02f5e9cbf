package com.quarenia.trade.model.cert;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for CertCheckBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CertCheckBody {
    @SerializedName("cert_value")
    private String certValue;

    public CertCheckBody() {
    }

    public CertCheckBody(String certValue) {
        this.certValue = certValue;
    }

    public String getCertValue() {
        return certValue;
    }

    public void setCertValue(String certValue) {
        this.certValue = certValue;
    }
}
