package com.quarenia.trade.model.websocket.trade;

/**
 * One trade of a market as the deals stream and the deals list send it: its id, time in seconds
 * (with a fraction), price, amount, and the taker side ("buy" or "sell").
 */
public class DealItem {

    private long id;
    private double time;
    private String price;
    private String amount;
    private String type;

    public long getId() {
        return id;
    }

    public double getTime() {
        return time;
    }

    public String getPrice() {
        return price;
    }

    public String getAmount() {
        return amount;
    }

    public String getType() {
        return type;
    }
}
