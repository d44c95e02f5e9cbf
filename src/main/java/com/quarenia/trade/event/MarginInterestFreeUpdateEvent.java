/*
 * Field-less signal type; the class itself is the whole message.
 */
package com.quarenia.trade.event;

public class MarginInterestFreeUpdateEvent {

    public MarginInterestFreeUpdateEvent() {

    }
}
