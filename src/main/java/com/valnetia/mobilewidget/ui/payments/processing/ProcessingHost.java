/*
 * Marker interface with no members; StatusCollector requires its host fragment or activity to
 * implement it.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public interface ProcessingHost {
}
