/*
 * Pairs a trading-area name with the list of market names in that area, and stores both as given.
 */
package com.quarenia.trade.model.marketinfo;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class TradingAreaMarket {

    private String tradingArea;
    private List<String> market;

    public TradingAreaMarket(String tradingArea, List<String> market) {
        this.tradingArea = tradingArea;
        this.market = market;
    }

    public TradingAreaMarket() {
    }

    /**
     * Returns the stored list without copying it. After the no-argument constructor it is null
     * until setMarket is called.
     */
    public List<String> getMarket() {
        return market;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public void setMarket(List<String> market) {
        this.market = market;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }
}
