package com.quarenia.trade.model.common;

/**
 * Data the API sends or takes for KeyNameItem; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class KeyNameItem {
    private String name;
    private String key;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
