/*
 * Holds a boxed tag position, so unlike an int field it can be null.
 */
package com.quarenia.trade.event.quotation;

public class JumpQuotationCoinTagPageEvent {

    private Integer tagPosition;

    /**
     * No unboxing happens, so a null argument is stored and getTagPosition returns it as is.
     */
    public JumpQuotationCoinTagPageEvent(Integer tagPosition) {
        this.tagPosition = tagPosition;
    }

    public Integer getTagPosition() {
        return tagPosition;
    }

    public void setTagPosition(Integer tagPosition) {
        this.tagPosition = tagPosition;
    }
}
