/*
 * Holds one boolean; the field and its getter are both named isShowDeal, while the setter is
 * setShowDeal.
 */
package com.quarenia.trade.event.quotation;

/**
 * 移动端行情交易侧拉栏筛选
 */
public class ExchangeDrawerShowTypeEvent {

    private boolean isShowDeal;

    public ExchangeDrawerShowTypeEvent(boolean isShowDeal) {
        this.isShowDeal = isShowDeal;
    }

    public boolean isShowDeal() {
        return isShowDeal;
    }

    public void setShowDeal(boolean showDeal) {
        isShowDeal = showDeal;
    }
}
