package com.quarenia.trade.model.assets.margin;

/**
 * Data the API sends or takes for IndexPriceConfigBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class IndexPriceConfigBean {
    private String sources;
    private String prec;

    public String getSources() {
        return sources;
    }

    public void setSources(String sources) {
        this.sources = sources;
    }

    public String getPrec() {
        return prec;
    }

    public void setPrec(String prec) {
        this.prec = prec;
    }
}
