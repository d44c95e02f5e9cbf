package com.quarenia.trade.base.model;

/**
 * A websocket reply to a request: {"id", "result", "error"}. The id is the one the request was
 * sent with.
 */
public class Response<T> {
    private int id;
    private T result;
    private WsError error;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public WsError getError() {
        return error;
    }

    public void setError(WsError error) {
        this.error = error;
    }
}
