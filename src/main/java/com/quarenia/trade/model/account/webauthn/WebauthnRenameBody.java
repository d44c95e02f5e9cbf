package com.quarenia.trade.model.account.webauthn;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for WebauthnRenameBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class WebauthnRenameBody {
    @SerializedName("app_id")
    private String appId;
    private String name;

    public WebauthnRenameBody() {
    }

    public WebauthnRenameBody(String appId, String name) {
        this.appId = appId;
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
