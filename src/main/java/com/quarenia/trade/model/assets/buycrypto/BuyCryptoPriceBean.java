package com.quarenia.trade.model.assets.buycrypto;

/**
 * Data the API sends or takes for BuyCryptoPriceBean; the fields are the ones its callers use, named in the
 * server's snake_case.
 */
public class BuyCryptoPriceBean {
    private String price;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
