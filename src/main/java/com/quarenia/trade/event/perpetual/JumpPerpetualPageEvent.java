/*
 * Carries an int page code. Two static fields give the codes a caller can pass: 0 for transaction
 * and 1 for strategy.
 */
package com.quarenia.trade.event.perpetual;

public class JumpPerpetualPageEvent {
    public static int PERPETUAL_STRATEGY_PAGE = 1;
    public static int PERPETUAL_TRANSACTION_PAGE = 0;
    private int page;

    /**
     * The Integer is unboxed, so a null argument throws NullPointerException.
     */
    public JumpPerpetualPageEvent(Integer page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
