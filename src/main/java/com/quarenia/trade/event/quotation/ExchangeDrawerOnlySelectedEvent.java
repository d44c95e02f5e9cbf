/*
 * Holds one boolean filter flag, given at construction and changeable later through
 * setOnlySelected; readers get it from isOnlySelected, never from the field.
 */
package com.quarenia.trade.event.quotation;

/**
 * 交易界面左侧 drawer 中过滤是否仅显示自选
 */
public class ExchangeDrawerOnlySelectedEvent {

    private boolean mOnlySelected;

    public ExchangeDrawerOnlySelectedEvent(boolean isOnlySelected) {
        mOnlySelected = isOnlySelected;
    }

    public boolean isOnlySelected() {
        return mOnlySelected;
    }

    public void setOnlySelected(boolean onlySelected) {
        mOnlySelected = onlySelected;
    }

}
