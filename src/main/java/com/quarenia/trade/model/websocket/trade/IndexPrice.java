/*
 * Serializable holder for one market's index value, kept as a string, with a long time. The
 * no-argument constructor leaves the market and index null and the time at 0.
 */
package com.quarenia.trade.model.websocket.trade;

import java.io.Serializable;

public class IndexPrice implements Serializable {
    private String market;
    private String index;
    private long time;

    public IndexPrice() {
    }

    public String getIndex() {
        return index;
    }

    public String getMarket() {
        return market;
    }

    public long getTime() {
        return time;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Prints only the time and the index; the market is left out.
     */
    @Override
    public String toString() {
        return "IndexPrice{" +
                "time=" + time +
                ", index='" + index + '\'' +
                '}';
    }

    /**
     * Sets the market and the index, but the time stays 0 until setTime is called.
     */
    public IndexPrice(String market, String index) {
        this.market = market;
        this.index = index;
    }
}
