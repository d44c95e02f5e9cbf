package com.quarenia.trade.model.websocket.trade;

/**
 * One trade of a market as the deals stream and the deals list send it: its id, time in seconds
 * (with a fraction), price, amount, and the taker side ("buy" or "sell").
 */
public class DealItem implements Comparable<DealItem> {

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

    /**
     * The natural order is newest first: the later time comes first, and for the same time the
     * higher id does.
     */
    @Override
    public int compareTo(DealItem other) {
        if (time != other.time) {
            return Double.compare(other.time, time);
        }
        return Long.compare(other.id, id);
    }
}
