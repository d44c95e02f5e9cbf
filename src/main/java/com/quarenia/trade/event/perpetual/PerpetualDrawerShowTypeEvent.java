package com.quarenia.trade.event.perpetual;

/**
 * The column the perpetual drawer's market list shows on the right: 0 the price change, 1 the 24h
 * turnover, 2 the monthly change. The older drawer only switches between change and turnover.
 */
public class PerpetualDrawerShowTypeEvent {

    private int showType;

    public PerpetualDrawerShowTypeEvent(int showType) {
        this.showType = showType;
    }

    public PerpetualDrawerShowTypeEvent(boolean showDeal) {
        this.showType = showDeal ? 1 : 0;
    }

    public int getShowType() {
        return showType;
    }

    public boolean isShowDeal() {
        return showType == 1;
    }
}
