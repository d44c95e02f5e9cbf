package com.quarenia.trade.model.marketmaking;

/**
 * Data the API sends or takes for MarketMakingRankingBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class MarketMakingRankingBean {
    private String share;
    private String base_amount;
    private String quote_amount;
    private String base_asset;
    private String quote_asset;

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(String base_amount) {
        this.base_amount = base_amount;
    }

    public String getQuote_amount() {
        return quote_amount;
    }

    public void setQuote_amount(String quote_amount) {
        this.quote_amount = quote_amount;
    }

    /** base_amount under the camel-case name the Kotlin screens read. */
    public String getBaseAmount() {
        return base_amount;
    }

    /** quote_amount under the camel-case name the Kotlin screens read. */
    public String getQuoteAmount() {
        return quote_amount;
    }

    public String getBase_asset() {
        return base_asset;
    }

    public void setBase_asset(String base_asset) {
        this.base_asset = base_asset;
    }

    public String getQuote_asset() {
        return quote_asset;
    }

    public void setQuote_asset(String quote_asset) {
        this.quote_asset = quote_asset;
    }
}
