/*
 * Holds a market list together with the selected market and a base coin. All three are set by the
 * constructor and can be replaced through plain setters. Nothing here checks that the selected
 * market is in the list.
 */
package com.quarenia.trade.model.bean;

import java.util.List;

public class PopuMarketsBean {

    private List<String> marketList;
    /**
     * The only constructor always overwrites these empty-string initializers, so a null argument
     * leaves the field null rather than empty.
     */
    private String mSelectedMarket = "";
    private String mBaseCoin = "";

    public PopuMarketsBean(String mSelectedMarket, String mBaseCoin, List<String> marketList) {
        this.mSelectedMarket = mSelectedMarket;
        this.mBaseCoin = mBaseCoin;
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show through getMarketList.
        this.marketList = marketList;
    }

    public String getBaseCoin() {
        return mBaseCoin;
    }

    public List<String> getMarketList() {
        return marketList;
    }

    public String getSelectedMarket() {
        return mSelectedMarket;
    }

    public void setBaseCoin(String mBaseCoin) {
        this.mBaseCoin = mBaseCoin;
    }

    public void setMarketList(List<String> marketList) {
        this.marketList = marketList;
    }

    public void setSelectedMarket(String mSelectedMarket) {
        this.mSelectedMarket = mSelectedMarket;
    }
}
