/*
 * Times the steps of a websocket connection attempt and gives each attempt a numbered tracker. A
 * controller gets a tracker from a Factory for each attempt, calls markOpenStart before
 * connecting, and calls markOpenEnd or markFailed from the socket callbacks. Each factory keeps
 * its own counter, so ids are unique only within one factory.
 */
package com.quarenia.trade.base.server.wsmanager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class WsCallTracker {
    private final long id;
    private final String callName;
    private long startOpenTime;
    private long startMessageTime;
    private String method;

    public WsCallTracker(long id, String callName) {
        this.id = id;
        this.callName = callName;
    }

    /**
     * Picks its action from the event string. The two start events store the current wall-clock
     * time and return early. The open-end, failure and message-end events take an end time and a
     * method tag. The open events match case-sensitively, while the message events match ignoring
     * case.
     */
    private void recordEvent(final String event) {
        long endTime = 0;
        Map<String, Object> attr = new HashMap<>();
        if (event.equals("callStartOpen")) {
            startOpenTime = System.currentTimeMillis();
            return;
        }
        if (event.equalsIgnoreCase("CallStartMessage")) {
            startMessageTime = System.currentTimeMillis();
            return;
        }
        if ((event.equals("callEndOpen")) || (event.equals("callFailed"))) {
            endTime = System.currentTimeMillis();
            attr.put("method", "open");
        }
        if (event.equalsIgnoreCase("CallEndMessage")) {
            endTime = System.currentTimeMillis();
            attr.put("method", method);
        }
    }

    public void markOpenStart() { recordEvent("callStartOpen"); }

    public void markOpenEnd() { recordEvent("callEndOpen"); }

    public void markFailed() { recordEvent("callFailed"); }

    public static Factory factory() {
        return new Factory() {
            // An AtomicLong keeps ids distinct when create is called from several threads. The
            // first tracker gets id 1, then 2, 3 and so on.
            final AtomicLong idCounter = new AtomicLong(1);

            @Override
            public WsCallTracker create(String callName) {
                return new WsCallTracker(idCounter.getAndIncrement(), callName);
            }
        };
    }

    public interface Factory {
        WsCallTracker create(String callName);
    }
}
