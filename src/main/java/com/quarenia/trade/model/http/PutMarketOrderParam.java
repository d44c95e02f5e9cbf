/*
 * Holds a market order with no price field: amount, market, type and trade password, each set once
 * by the constructor.
 */
package com.quarenia.trade.model.http;

public class PutMarketOrderParam {

    /**
     * amount : 0.55000000
     * market : ltcbtc
     * type : buy
     * trade_password : (encrypted)
     */

    private String amount;
    private String market;
    private String type;
    private String trade_password;

    /**
     * Password comes third and type comes last, which differs from the field order. All four are
     * Strings, so a swap is not caught by the compiler.
     */
    public PutMarketOrderParam(String amount, String market, String password, String type) {
        this.amount = amount;
        this.market = market;
        trade_password = password;
        this.type = type;
    }
}
