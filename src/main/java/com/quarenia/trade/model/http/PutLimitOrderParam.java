/*
 * Holds a limit order's amount, market, price, trade password and type, all as Strings and fixed
 * at construction.
 */
package com.quarenia.trade.model.http;

public class PutLimitOrderParam {
    private String amount;
    private String market;
    private String price;
    private String trade_password;
    private String type;

    /**
     * All five parameters are Strings, so passing them in the wrong order still compiles. The
     * expected order is amount, market, price, password, then type.
     */
    public PutLimitOrderParam(String amount, String market, String price, String tradePassword, String type) {
        this.amount = amount;
        this.market = market;
        this.price = price;
        trade_password = tradePassword;
        this.type = type;
    }
}
