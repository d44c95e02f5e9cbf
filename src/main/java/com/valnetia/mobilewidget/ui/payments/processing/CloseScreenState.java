/*
 * Stateless ViewState singleton that ResultStateCollector and SendCollector post through INSTANCE.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public final class CloseScreenState extends ViewState {
    public static final CloseScreenState INSTANCE = new CloseScreenState();
}
