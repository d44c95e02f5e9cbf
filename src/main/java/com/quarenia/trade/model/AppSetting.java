package com.quarenia.trade.model;

import com.google.gson.annotations.SerializedName;

/**
 * App settings from the server; the community screen reads the chat group link from it.
 */
public class AppSetting {

    @SerializedName("wechat_grp_url")
    private String wechatGrpUrl;

    public String getWechatGrpUrl() {
        return wechatGrpUrl;
    }
}
