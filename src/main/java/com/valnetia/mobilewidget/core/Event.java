/*
 * Base type for the singleton events that SiftLifecycleTracker sends through its channels.
 */
package com.valnetia.mobilewidget.core;

public abstract class Event {
}
