package com.quarenia.trade.model.websocket.quotation;

/**
 * Data the API sends or takes for KLineResponse; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class KLineResponse {
    private String result;
    private String params;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }
}
