/*
 * Marker interface with no members, implemented by SiftLifecycleTracker.
 */
package com.valnetia.mobilewidget.core;

public interface SiftHost {
}
