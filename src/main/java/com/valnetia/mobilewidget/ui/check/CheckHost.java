/*
 * Marker interface that the check fragments require their parent fragment or activity to
 * implement.
 */
package com.valnetia.mobilewidget.ui.check;

public interface CheckHost {
}
