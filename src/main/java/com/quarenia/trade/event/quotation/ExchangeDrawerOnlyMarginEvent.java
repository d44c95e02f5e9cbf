/*
 * Holds one boolean filter flag, given at construction and changeable later through setOnlyMargin;
 * readers get it from isOnlyMargin.
 */
package com.quarenia.trade.event.quotation;

/**
 * 交易界面左侧 drawer 中过滤是否仅显示margin
 */
public class ExchangeDrawerOnlyMarginEvent {

    private boolean mOnlyMargin;

    public ExchangeDrawerOnlyMarginEvent(boolean onlyMargin) {
        mOnlyMargin = onlyMargin;
    }

    public boolean isOnlyMargin() {
        return mOnlyMargin;
    }

    public void setOnlyMargin(boolean onlyMargin) {
        mOnlyMargin = onlyMargin;
    }
}
