package com.quarenia.trade.model;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for HostConfig; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class HostConfig {
    @SerializedName("web_url")
    private String webURL;
    @SerializedName("exchange_web_socket_url")
    private String exchangeWebSocketURL;
    @SerializedName("perpetual_web_socket_url")
    private String perpetualWebSocketURL;

    public String getWebURL() {
        return webURL;
    }

    public void setWebURL(String webURL) {
        this.webURL = webURL;
    }

    public String getExchangeWebSocketURL() {
        return exchangeWebSocketURL;
    }

    public void setExchangeWebSocketURL(String exchangeWebSocketURL) {
        this.exchangeWebSocketURL = exchangeWebSocketURL;
    }

    public String getPerpetualWebSocketURL() {
        return perpetualWebSocketURL;
    }

    public void setPerpetualWebSocketURL(String perpetualWebSocketURL) {
        this.perpetualWebSocketURL = perpetualWebSocketURL;
    }
}
