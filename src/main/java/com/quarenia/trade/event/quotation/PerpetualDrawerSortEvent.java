/*
 * Holds two ints, a sort mode and a tab position, set together by the constructor and changeable
 * through setters.
 */
package com.quarenia.trade.event.quotation;

public class PerpetualDrawerSortEvent {

    private int sortMode;
    private int tabPosition;

    /**
     * sortMode comes first and tabPosition second; because both are int, swapping them still
     * compiles.
     */
    public PerpetualDrawerSortEvent(int sortMode, int tabPosition) {
        this.sortMode = sortMode;
        this.tabPosition = tabPosition;
    }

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
}
