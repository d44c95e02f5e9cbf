package com.valnetia.mobilewidget.core;

/**
 * Stateless shared event sent when a BaseActivity is created.
 */
public final class ActivityCreatedEvent extends Event {
    public static final ActivityCreatedEvent instance = new ActivityCreatedEvent();
}
