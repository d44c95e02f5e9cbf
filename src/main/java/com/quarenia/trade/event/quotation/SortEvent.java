/*
 * Holds two mutable ints, a sort mode and a type.
 */
package com.quarenia.trade.event.quotation;

import androidx.annotation.Keep;

@Keep
public class SortEvent {

    private int sortMode;
    private int type;

    /**
     * Arguments come in the same order as the getters below: sortMode first, then type.
     */
    public SortEvent(int sortMode, int type) {
        this.sortMode = sortMode;
        this.type = type;
    }

    public int getSortMode() {
        return sortMode;
    }

    public int getType() {
        return type;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setType(int type) {
        this.type = type;
    }
}
