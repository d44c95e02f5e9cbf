/*
 * Carries a single market item, a list of market items, or both, plus a flag marking the update as
 * coming from the margin side. All three fields stay mutable through setters after construction.
 */
package com.quarenia.trade.event.trade;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.util.List;

public class MarketInfoUpdateEvent {

    /**
     * Stays false unless the three-argument constructor or setFromMargin sets it.
     */
    private boolean fromMargin;
    private MarketInfoItem marketInfoItem;
    private List<MarketInfoItem> marketInfoItemList;

    /**
     * Leaves the list null and fromMargin false, so readers of getMarketInfoItemList must handle
     * null.
     */
    public MarketInfoUpdateEvent(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }

    public MarketInfoItem getMarketInfoItem() {
        return marketInfoItem;
    }

    public List<MarketInfoItem> getMarketInfoItemList() {
        return marketInfoItemList;
    }

    public boolean isFromMargin() {
        return fromMargin;
    }

    public void setFromMargin(boolean fromMargin) {
        this.fromMargin = fromMargin;
    }

    public void setMarketInfoItem(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }

    public void setMarketInfoItemList(List<MarketInfoItem> marketInfoItemList) {
        this.marketInfoItemList = marketInfoItemList;
    }

    public MarketInfoUpdateEvent(MarketInfoItem marketInfoItem, boolean fromMargin,
                                 List<MarketInfoItem> marketInfoItemList) {
        this.marketInfoItem = marketInfoItem;
        this.fromMargin = fromMargin;
        this.marketInfoItemList = marketInfoItemList;
    }

    /**
     * Same as the three-argument form with fromMargin left false.
     */
    public MarketInfoUpdateEvent(MarketInfoItem marketInfoItem,
                                 List<MarketInfoItem> marketInfoItemList) {
        this.marketInfoItem = marketInfoItem;
        this.marketInfoItemList = marketInfoItemList;
    }
}
