package com.quarenia.trade.base.model;

/**
 * The result of a websocket sign-in: {"status": "success"} when the token was accepted.
 */
public class Auth {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
