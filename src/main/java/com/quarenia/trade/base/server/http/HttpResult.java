package com.quarenia.trade.base.server.http;

import com.google.gson.annotations.SerializedName;

/**
 * The envelope every REST answer comes in: {"code", "message", "data"}. code 0 means success;
 * any other code is a business failure whose message is meant for the user.
 */
public class HttpResult<T> {

    public static final int CODE_SUCCESS = 0;

    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private T data;

    public HttpResult() {
    }

    public HttpResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
