package com.quarenia.trade.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for VerifyCaptchaData; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class VerifyCaptchaData {
    @SerializedName("operate_token")
    private String operateToken;

    public String getOperateToken() {
        return operateToken;
    }

    public void setOperateToken(String operateToken) {
        this.operateToken = operateToken;
    }
}
