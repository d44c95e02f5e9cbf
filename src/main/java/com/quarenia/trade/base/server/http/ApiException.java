package com.quarenia.trade.base.server.http;

import org.json.JSONObject;

/**
 * A business failure of the REST API carried as a throwable: the server's code, message and data
 * object. ResponseError.fromThrowable keeps all three.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final JSONObject data;

    public ApiException(int code, String message, JSONObject data) {
        super(message);
        this.code = code;
        this.data = data;
    }

    public ApiException(ResponseError error) {
        this(error.getCode(), error.getMessage(), error.getData());
    }

    public int getCode() {
        return code;
    }

    public JSONObject getData() {
        return data;
    }
}
