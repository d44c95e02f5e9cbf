package com.quarenia.trade.model.quotation;

import java.util.List;

/**
 * Data the API sends or takes for CoinCollectionBody; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class CoinCollectionBody {
    private List<String> collections;
    private String value0;

    public CoinCollectionBody() {
    }

    public CoinCollectionBody(List<String> collections) {
        this.collections = collections;
    }

    public CoinCollectionBody(String value0) {
        this.value0 = value0;
    }

    public List<String> getCollections() {
        return collections;
    }

    public void setCollections(List<String> collections) {
        this.collections = collections;
    }

    public String getValue0() {
        return value0;
    }

    public void setValue0(String value0) {
        this.value0 = value0;
    }
}
