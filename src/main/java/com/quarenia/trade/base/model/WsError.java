package com.quarenia.trade.base.model;

/**
 * The "error" object of a websocket reply: a code and its message.
 */
public class WsError {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
