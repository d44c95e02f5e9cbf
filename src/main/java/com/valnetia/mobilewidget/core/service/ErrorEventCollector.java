/*
 * Collects Outcome values for a TimerViewModel. A NotFound server error goes into the view model's
 * events channel, any other ErrorResult re-posts Unit to refreshTrigger, and outcomes that are not
 * ErrorResult are ignored.
 */
package com.valnetia.mobilewidget.core.service;

import com.valnetia.mobilewidget.api.ApiException;
import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorEventCollector implements FlowCollector {
    public final TimerViewModel viewModel;

    public ErrorEventCollector(TimerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Outcome outcome = (Outcome) obj;
        if (outcome instanceof ErrorResult) {
            Throwable error = ((ErrorResult) outcome).throwable;
            if (error instanceof ApiException.Server.NotFound) {
                Object objSend = this.viewModel.events.send(error, continuation);
                // Handing back the suspension marker lets the caller resume once send has room in
                // the buffered channel; otherwise emit ends with Unit, as for every other branch.
                return objSend == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objSend : Unit.INSTANCE;
            }
            // refreshTrigger feeds the combine behind mergedFlow, so this post restarts the quote
            // timer.
            this.viewModel.refreshTrigger.postValue(Unit.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
