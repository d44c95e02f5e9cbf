/*
 * Carries one integer progress value, set at construction and publicly mutable.
 */
package com.quarenia.trade.event.account;

public class AppUpdateEvent {
    public int progress;

    public AppUpdateEvent(int progress) {
        this.progress = progress;
    }
}
