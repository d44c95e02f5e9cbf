/*
 * Carries an unread count and an isSet flag, both public and mutable.
 */
package com.quarenia.trade.event;

public class UnreadMessageEvent {

    public int count;
    public boolean isSet;
    /**
     * The single-argument form always sets isSet to true.
     */
    public UnreadMessageEvent(int count) {
        this.count = count;
        this.isSet = true;
    }

    public UnreadMessageEvent(int count, boolean isSet){
        this.count = count;
        this.isSet = isSet;
    }
}
