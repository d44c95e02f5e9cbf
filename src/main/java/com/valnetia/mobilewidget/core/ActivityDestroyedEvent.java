package com.valnetia.mobilewidget.core;

/**
 * Stateless shared event sent when a BaseActivity is destroyed.
 */
public final class ActivityDestroyedEvent extends Event {
    public static final ActivityDestroyedEvent instance = new ActivityDestroyedEvent();
}
