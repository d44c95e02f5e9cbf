/*
 * Carries one integer sort mode.
 */
package com.quarenia.trade.event.quotation;

public class DrawerSortEvent {

    /**
     * The -1 initializer is always overwritten, because the only constructor assigns sortMode.
     */
    private int sortMode = -1;

    public DrawerSortEvent(int sortMode) {
        this.sortMode = sortMode;
    }

    public int getSortMode() {
        return sortMode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

}
