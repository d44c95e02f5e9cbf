/*
 * Holds an order-book snapshot for one market: ask and bid levels as String arrays of price then
 * amount, the latest trade price, and an update time. The copy constructor lets one instance be
 * handed on while the source keeps being edited. Equality and hashing use the market, last, time
 * and both level lists but not the refresh flag, so two snapshots that differ only in isRefresh
 * compare equal.
 */
package com.quarenia.trade.model.websocket.trade;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

public class DepthData {

    private String market;

    private boolean isRefresh;

    /**
     * Starts as an empty string, but the six-argument constructor and setLast store whatever they
     * are given, null included.
     */
    private String last = "";     //最新成交价

    private long time;      //最后更新时间

    /**
     * Both lists start empty for the no-argument and market-only constructors. The full
     * constructor and the setters store the caller's list itself, so later changes by the caller
     * show through here.
     */
    private List<String[]> asks = new ArrayList<>();    //卖方深度[‘价格’,‘量’,...]

    private List<String[]> bids = new ArrayList<>();    //买方深度[‘价格’,‘量’,...]


    public DepthData(String market, boolean isRefresh, String last, long time, List<String[]> asks, List<String[]> bids) {
        this.market = market;
        this.isRefresh = isRefresh;
        this.last = last;
        this.time = time;
        this.asks = asks;
        this.bids = bids;
    }

    public DepthData() {
    }

    /**
     * A copy of other for posting while the original keeps changing: the level lists are new
     * lists (the [price, amount] arrays in them are shared).
     */
    public DepthData(DepthData other) {
        this(other.market, other.isRefresh, other.last, other.time,
                other.asks == null ? null : new ArrayList<>(other.asks),
                other.bids == null ? null : new ArrayList<>(other.bids));
    }

    public DepthData(String market) {
        this.market = market;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DepthData data = (DepthData) o;
        // List equality compares the String[] elements by identity, not content. Two books holding
        // equal prices in different array objects are therefore not equal, while a copy made by
        // the copy constructor is, because it shares the arrays.
        return time == data.time &&
                Objects.equals(market, data.market) &&
                Objects.equals(last, data.last) &&
                Objects.equals(asks, data.asks) &&
                Objects.equals(bids, data.bids);
    }

    @Override
    public int hashCode() {

        // Uses the same fields as equals, so snapshots that are equal also hash alike.
        return Objects.hash(market, last, time, asks, bids);
    }

    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public List<String[]> getAsks() {
        return asks;
    }

    public void setAsks(List<String[]> asks) {
        this.asks = asks;
    }

    public List<String[]> getBids() {
        return bids;
    }

    public void setBids(List<String[]> bids) {
        this.bids = bids;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
