package com.quarenia.trade.event.wallet;

/**
 * Used to refresh liquidity info.
 */
public class UpdateLiquidityEvent {

    /**
     * Takes no arguments because the event carries no payload.
     */
    public UpdateLiquidityEvent() {
    }
}
