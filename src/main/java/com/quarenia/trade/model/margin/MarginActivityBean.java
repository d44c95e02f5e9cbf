/*
 * Holds one interest-free flag with a getter and a setter; the flag is false until it is set.
 */
package com.quarenia.trade.model.margin;

public class MarginActivityBean {
    private boolean interest_free;

    public boolean isInterest_free() {
        return interest_free;
    }

    public void setInterest_free(boolean interest_free) {
        this.interest_free = interest_free;
    }
}
