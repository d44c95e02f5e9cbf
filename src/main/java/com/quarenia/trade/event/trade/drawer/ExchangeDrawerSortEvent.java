/*
 * Carries a sort mode and the tab position it applies to; the only constructor requires both, and
 * setters allow changing them afterwards.
 */
package com.quarenia.trade.event.trade.drawer;

public class ExchangeDrawerSortEvent {

    private int sortMode;
    private int tabPosition;

    public int getSortMode() {
        return sortMode;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    public ExchangeDrawerSortEvent(int sortMode, int tabPosition) {
        this.sortMode = sortMode;
        this.tabPosition = tabPosition;
    }
}
