/*
 * Holds an order book snapshot for one market: ask and bid levels as lists of string arrays, the
 * last, index and sign prices, and an isRefresh flag. Gson fills it through the no-arg
 * constructor. The other constructors build snapshots in code, and the copy constructor hands
 * fresh list instances to the full one.
 */
package com.quarenia.trade.model.perpetual;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PerpetualDepthData {

    /**
     * Each level is a String array whose length and order nothing here checks; the setters and the
     * full constructor store the given list itself.
     */
    private List<String[]> asks;
    private List<String[]> bids;
    /**
     * Only last starts as an empty string; indexPrice, signPrice and market start as null.
     */
    private String last = "";
    @SerializedName("index_price")
    private String indexPrice;
    @SerializedName("sign_price")
    private String signPrice;
    /**
     * Has no annotation, so Gson reads it from a key named isRefresh; its accessors are isRefresh
     * and setRefresh.
     */
    private boolean isRefresh;
    private String market;

    /**
     * Starts both lists empty, so a JSON object without asks or bids still gives non-null lists.
     */
    public PerpetualDepthData() {
        asks = new ArrayList<>();
        bids = new ArrayList<>();
    }

    public List<String[]> getAsks() {
        return asks;
    }

    public List<String[]> getBids() {
        return bids;
    }

    public String getIndexPrice() {
        return indexPrice;
    }

    public String getLast() {
        return last;
    }

    public String getMarket() {
        return market;
    }

    public String getSignPrice() {
        return signPrice;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setAsks(List<String[]> asks) {
        this.asks = asks;
    }

    public void setBids(List<String[]> bids) {
        this.bids = bids;
    }

    public void setIndexPrice(String indexPrice) {
        this.indexPrice = indexPrice;
    }

    public void setLast(String last) {
        this.last = last;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public void setSignPrice(String signPrice) {
        this.signPrice = signPrice;
    }

    public PerpetualDepthData(String market) {
        asks = new ArrayList<>();
        bids = new ArrayList<>();
        this.market = market;
    }

    public PerpetualDepthData(String market, boolean isRefresh, String last, String signPrice, String indexPrice, List<String[]> asks, List<String[]> bids) {
        this.market = market;
        this.isRefresh = isRefresh;
        this.last = last;
        this.signPrice = signPrice;
        this.indexPrice = indexPrice;
        this.asks = asks;
        this.bids = bids;
    }

    /**
     * A copy of another snapshot. The level lists are new lists holding the same entries, so
     * later changes to the source's lists don't show up in the copy.
     */
    public PerpetualDepthData(PerpetualDepthData other) {
        // A null list in the source becomes an empty list here, not null.
        this(other.market, other.isRefresh, other.last, other.signPrice, other.indexPrice,
                other.asks == null ? new ArrayList<>() : new ArrayList<>(other.asks),
                other.bids == null ? new ArrayList<>() : new ArrayList<>(other.bids));
    }
}
