/*
 * Pairs an integer event code with a boolean outcome for a status metrics report. Both values are
 * serialized under their field names.
 */
package com.quarenia.trade.model.metrics;

public class StatusMetricsItem {
    /**
     * A primitive, so the event defaults to 0 if it is never set. The status likewise defaults to
     * false.
     */
    private int event;
    private boolean status;

    public StatusMetricsItem(int event, boolean status) {
        this.event = event;
        this.status = status;
    }

    public int getEvent() {
        return event;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
