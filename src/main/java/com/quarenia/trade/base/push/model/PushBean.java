package com.quarenia.trade.base.push.model;

/**
 * The extras of a push notification: the page its tap opens.
 */
public class PushBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
