/*
 * Stateless ViewState singleton; ViewStateCollector navigates to CloseDestination when it arrives.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public final class SuccessState extends ViewState {
    public static final SuccessState INSTANCE = new SuccessState();
}
