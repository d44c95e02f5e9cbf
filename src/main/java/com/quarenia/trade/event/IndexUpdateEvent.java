/*
 * Pairs a market string with an IndexPrice in one mutable object, filled by either constructor or
 * by the setters. The no-argument form leaves both fields null until they are set.
 */
package com.quarenia.trade.event;

import com.quarenia.trade.model.websocket.trade.IndexPrice;

public class IndexUpdateEvent {
    private String market;
    private IndexPrice indexPrice;

    public IndexUpdateEvent() {
    }

    public IndexUpdateEvent(String market, IndexPrice indexPrice) {
        this.market = market;
        this.indexPrice = indexPrice;
    }

    public IndexPrice getIndexPrice() {
        return indexPrice;
    }

    public String getMarket() {
        return market;
    }

    public void setIndexPrice(IndexPrice indexPrice) {
        this.indexPrice = indexPrice;
    }

    public void setMarket(String market) {
        this.market = market;
    }
}
