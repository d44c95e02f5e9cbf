/*
 * Carries one coin string fixed at construction; there is no setter, so it cannot change
 * afterwards.
 */
package com.quarenia.trade.event.quotation;

public class UpdateDrawerStableCoinEvent {

    private String coin;

    public UpdateDrawerStableCoinEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }

}
