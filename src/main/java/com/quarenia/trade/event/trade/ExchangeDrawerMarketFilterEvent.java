/*
 * Carries an optional coin filter string.
 */
package com.quarenia.trade.event.trade;

public class ExchangeDrawerMarketFilterEvent {

    private String coinFilter;

    /**
     * Leaves coinFilter null until setCoinFilter is called, so readers must allow for null.
     */
    public ExchangeDrawerMarketFilterEvent() {
    }

    public ExchangeDrawerMarketFilterEvent(String coinFilter) {
        this.coinFilter = coinFilter;
    }

    public String getCoinFilter() {
        return coinFilter;
    }

    public void setCoinFilter(String coinFilter) {
        this.coinFilter = coinFilter;
    }

}
