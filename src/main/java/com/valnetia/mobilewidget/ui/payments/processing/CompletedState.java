/*
 * Stateless ViewState subclass exposed as the shared singleton INSTANCE.
 */
package com.valnetia.mobilewidget.ui.payments.processing;

public final class CompletedState extends ViewState {
    public static final CompletedState INSTANCE = new CompletedState();
}
