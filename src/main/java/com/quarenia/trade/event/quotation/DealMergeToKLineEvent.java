/*
 * Holds a list of DealItem entries, an int type and a market string. All three fields are final,
 * so the references cannot change after construction.
 */
package com.quarenia.trade.event.quotation;

import com.quarenia.trade.model.websocket.trade.DealItem;

import java.util.List;

public class DealMergeToKLineEvent {
    private final List<DealItem> recentDealList;
    private final int type;
    private final String market;

    /**
     * The list itself is not copied, so its contents can still change through the caller's
     * reference.
     */
    public DealMergeToKLineEvent(List<DealItem> recentDealList, int type, String market) {
        this.recentDealList = recentDealList;
        this.type = type;
        this.market = market;
    }

    public String getMarket() {
        return market;
    }

    public List<DealItem> getRecentDealList() {
        return recentDealList;
    }

    public int getType() {
        return type;
    }
}
