package com.quarenia.trade.model.account.google;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for GetGoogleKeyData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class GetGoogleKeyData {
    @SerializedName("totp_auth_key")
    private String totpAuthKey;

    public String getTotpAuthKey() {
        return totpAuthKey;
    }

    public void setTotpAuthKey(String totpAuthKey) {
        this.totpAuthKey = totpAuthKey;
    }
}
