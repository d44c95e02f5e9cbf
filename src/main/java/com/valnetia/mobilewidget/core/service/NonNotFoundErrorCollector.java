/*
 * Collects Outcome values for a WidgetViewModel and re-posts Unit to its refreshTrigger for any
 * ErrorResult whose throwable is not a NotFound server error; NotFound errors and other outcomes
 * have no effect here.
 */
package com.valnetia.mobilewidget.core.service;

import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class NonNotFoundErrorCollector implements FlowCollector {
    public final WidgetViewModel viewModel;

    public NonNotFoundErrorCollector(WidgetViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome = (Outcome) obj;
        if (outcome instanceof ErrorResult && !(((ErrorResult) outcome).throwable instanceof ApiException.Server.NotFound)) {
            // refreshTrigger feeds the combine behind stateFlow, so this post re-runs the status
            // lookup.
            this.viewModel.refreshTrigger.postValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
