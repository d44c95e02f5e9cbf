/*
 * Holds a long tag id and an int position, both changeable through setters.
 */
package com.quarenia.trade.event.perpetual;

public class PerpetualDrawerTagFilterEvent {

    private long tagId;
    private int position;

    /**
     * Here position keeps the int default of 0, which cannot be told apart from an explicit
     * position of 0.
     */
    public PerpetualDrawerTagFilterEvent(long tagId) {
        this.tagId = tagId;
    }


    public PerpetualDrawerTagFilterEvent(long tagId, int position) {
        this.tagId = tagId;
        this.position = position;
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
}
