package com.quarenia.trade.base.model;

/**
 * A websocket push the server sends unasked: {"method", "params", "id"}. id is null for pushes.
 */
public class Notify<T> {
    private String method;
    private T params;
    private Integer id;

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public T getParams() {
        return params;
    }

    public void setParams(T params) {
        this.params = params;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
