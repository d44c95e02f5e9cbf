/*
 * Carries a tag id and a list position for a tag filter selection.
 */
package com.quarenia.trade.event.trade.drawer;

public class ExchangeDrawerTagFilterEvent {

    private long tagId;
    private int position;

    /**
     * Leaves position at 0, the same value an explicit first position would have.
     */
    public ExchangeDrawerTagFilterEvent(long tagId) {
        this.tagId = tagId;
    }

    public int getPosition() {
        return position;
    }

    public long getTagId() {
        return tagId;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public ExchangeDrawerTagFilterEvent(long tagId, int position) {
        this.tagId = tagId;
        this.position = position;
    }
}
