package com.quarenia.trade.model.assets;

import com.google.gson.annotations.SerializedName;

/**
 * Data the API sends or takes for SmallExchangeBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class SmallExchangeBody {
    @SerializedName("to_string")
    private String toString;

    public SmallExchangeBody() {
    }

    public SmallExchangeBody(String toString) {
        this.toString = toString;
    }

    public String getToString() {
        return toString;
    }

    public void setToString(String toString) {
        this.toString = toString;
    }
}
