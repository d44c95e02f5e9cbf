/*
 * Carries either a show type or a turnover flag; each constructor sets one, leaving the other at 0
 * or false.
 */
package com.quarenia.trade.event.trade.drawer;

public class ExchangeDrawerShowTypeEvent {

    /**
     * 0 is both the default and a possible explicit value, so it cannot show whether a show type
     * was given.
     */
    private int showType;
    private boolean isShowTurnover;

    public int getShowType() {
        return showType;
    }

    public boolean isShowTurnover() {
        return isShowTurnover;
    }

    public void setShowTurnover(boolean showTurnover) {
        isShowTurnover = showTurnover;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public ExchangeDrawerShowTypeEvent(boolean isShowTurnover) {
        this.isShowTurnover = isShowTurnover;
    }

    public ExchangeDrawerShowTypeEvent(int showType) {
        this.showType = showType;
    }
}
