/*
 * Pairs a trade area name with whether that area has data; both fields are public and mutable.
 */
package com.quarenia.trade.event.quotation;

public class DrawerCheckDataCountEvent {
    public String tradeArea;
    public boolean hasData;

    public DrawerCheckDataCountEvent(String tradeArea, boolean hasData) {
        this.tradeArea = tradeArea;
        this.hasData = hasData;
    }
}
