/*
 * Adds a coin name and icon URL to CoinDetailBaseViewModel as plain mutable fields; both stay null
 * until their setters run, and bindHeader reads them as they stand.
 */
package com.quarenia.trade.modules.coin.viewmodel;

public class CoinDetailViewModel extends CoinDetailBaseViewModel {
    private String coinName;
    private String coinIconUrl;

    public CoinDetailViewModel() {
    }

    public String getCoinName() {
        return coinName;
    }

    public String getCoinIconUrl() {
        return coinIconUrl;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public void setCoinIconUrl(String coinIconUrl) {
        this.coinIconUrl = coinIconUrl;
    }
}
