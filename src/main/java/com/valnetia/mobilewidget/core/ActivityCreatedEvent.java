package com.valnetia.mobilewidget.core;

/**
 * Stateless shared event sent when a BaseActivity2 is created.
 */
public final class ActivityCreatedEvent extends Event {
    public static final ActivityCreatedEvent instance = new ActivityCreatedEvent();
}
