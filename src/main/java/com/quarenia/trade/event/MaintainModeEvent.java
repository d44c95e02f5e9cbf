package com.quarenia.trade.event;

/**
 * The whole service is under maintenance until endTime (seconds); url leads to the notice.
 */
public class MaintainModeEvent {

    private long endTime;

    private String url;

    public MaintainModeEvent(long endTime, String url) {
        this.endTime = endTime;
        this.url = url;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getUrl() {
        return url;
    }
}
