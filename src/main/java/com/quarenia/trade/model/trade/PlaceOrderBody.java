/*
 * Mutable body for placing an order, holding amount, market, price, trade password, type, an
 * operate token and an account id. The four constructors fill progressively larger sets of fields.
 * Any field a constructor leaves out stays null, or 0 for account_id, until a setter is called.
 * The getters and setters cover every field except operate_token, which can only be given through
 * the six- and seven-argument constructors and is never read back here. All values except
 * account_id are kept as strings exactly as passed, with no parsing or checks.
 */
package com.quarenia.trade.model.trade;

public class PlaceOrderBody {
    private String amount;
    private String market;
    private String trade_password;
    private String type;
    private String price;
    private String operate_token;

    /**
     * A primitive int, so it reads 0 rather than null when a constructor other than the
     * seven-argument one is used.
     */
    private int account_id;

    /**
     * Leaves price and operate_token null and account_id 0.
     */
    public PlaceOrderBody(String amount, String market, String trade_password, String type) {
        this.amount = amount;
        this.market = market;
        this.trade_password = trade_password;
        this.type = type;
    }



    /**
     * Price comes third, before trade_password; both are Strings, so swapping these two arguments
     * still compiles and silently stores the password as the price.
     */
    public PlaceOrderBody(String amount, String market, String price, String trade_password, String type) {
        this.amount = amount;
        this.market = market;
        this.price = price;
        this.trade_password = trade_password;
        this.type = type;
    }

    /**
     * Same argument order as the five-argument form plus the token; account_id stays 0.
     */
    public PlaceOrderBody(String amount, String market, String price, String trade_password, String type, String operate_token) {
        this.amount = amount;
        this.market = market;
        this.price = price;
        this.trade_password = trade_password;
        this.type = type;
        this.operate_token = operate_token;
    }

    /**
     * The only constructor that sets every field.
     */
    public PlaceOrderBody(String amount, String market, String price, String trade_password, String type, String operate_token, int account_id) {
        this.amount = amount;
        this.market = market;
        this.price = price;
        this.trade_password = trade_password;
        this.type = type;
        this.operate_token = operate_token;
        this.account_id = account_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getAmount() {
        return amount;
    }

    public String getMarket() {
        return market;
    }

    public String getPrice() {
        return price;
    }

    public String getTrade_password() {
        return trade_password;
    }

    public String getType() {
        return type;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTrade_password(String trade_password) {
        this.trade_password = trade_password;
    }

    public void setType(String type) {
        this.type = type;
    }
}
