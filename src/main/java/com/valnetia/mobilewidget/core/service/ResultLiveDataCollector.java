/*
 * Collects ServiceEvent values for a WidgetViewModel and posts the invoiceId of each RefreshAction
 * into resultLive, which drives lastResultFlow; every other event type is dropped.
 */
package com.valnetia.mobilewidget.core.service;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ResultLiveDataCollector implements FlowCollector {
    public final WidgetViewModel viewModel;

    public ResultLiveDataCollector(WidgetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        ServiceEvent serviceEvent = (ServiceEvent) obj;
        if (serviceEvent instanceof RefreshAction) {
            // postValue is safe to call off the main thread.
            this.viewModel.resultLive.postValue(((RefreshAction) serviceEvent).invoiceId);
        }
        return Unit.INSTANCE;
    }
}
