/*
 * Carries one MarketInfoItem to whoever receives the event; the setter lets the item be replaced
 * after construction, and nothing here rejects null.
 */
package com.quarenia.trade.event.trade;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;

public class UpdateMarketInfoEvent {
    private MarketInfoItem marketInfoItem;

    public UpdateMarketInfoEvent(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }

    public MarketInfoItem getMarketInfoItem() {
        return marketInfoItem;
    }

    public void setMarketInfoItem(MarketInfoItem marketInfoItem) {
        this.marketInfoItem = marketInfoItem;
    }
}
