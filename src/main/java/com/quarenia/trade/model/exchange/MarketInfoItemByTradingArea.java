/*
 * Groups the market entries for one trading area with that area's name and the list of all area
 * names. It is Serializable so it can be put in a Bundle or an Intent.
 */
package com.quarenia.trade.model.exchange;

import com.quarenia.trade.model.marketinfo.MarketInfoItem;

import java.io.Serializable;
import java.util.List;

public class MarketInfoItemByTradingArea implements Serializable {

    /**
     * Java serialization of this object succeeds only if the list and every MarketInfoItem in it
     * are serializable too.
     */
    private List<MarketInfoItem> marketInfoList;
    private String tradingArea;
    private List<String> tradingAreaList;

    public List<MarketInfoItem> getMarketInfoList() {
        return marketInfoList;
    }

    public String getTradingArea() {
        return tradingArea;
    }

    public List<String> getTradingAreaList() {
        return tradingAreaList;
    }

    public void setMarketInfoList(List<MarketInfoItem> marketInfoList) {
        this.marketInfoList = marketInfoList;
    }

    public void setTradingArea(String tradingArea) {
        this.tradingArea = tradingArea;
    }

    public void setTradingAreaList(List<String> tradingAreaList) {
        this.tradingAreaList = tradingAreaList;
    }
}
