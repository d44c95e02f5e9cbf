package com.quarenia.trade.event.wallet;

/**
 * The coin chosen on the withdraw screen changed; its pages redraw for the new coin.
 */
public class UpdateWithdrawCoinEvent {

    private String coin;

    public UpdateWithdrawCoinEvent(String coin) {
        this.coin = coin;
    }

    public String getCoin() {
        return coin;
    }
}
