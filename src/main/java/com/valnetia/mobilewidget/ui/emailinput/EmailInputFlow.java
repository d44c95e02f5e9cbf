/*
 * Wraps an upstream Flow so that each collector receives values through an EmailInputTrimmingFlow,
 * which also holds the view model, instead of directly from the upstream.
 */
package com.valnetia.mobilewidget.ui.emailinput;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmailInputFlow implements Flow {
    public final EmailInputViewModel viewModel;
    public final Flow source;

    public EmailInputFlow(Flow flow, EmailInputViewModel emailInputViewModel) {
        this.source = flow;
        this.viewModel = emailInputViewModel;
    }

    @Override // kotlinx.coroutines.flow.Flow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object sendResult = this.source.collect(new EmailInputTrimmingFlow(flowCollector, this.viewModel), continuation);
        // The suspension marker is passed back unchanged so the caller resumes later; otherwise
        // collection has finished and Unit is returned.
        return sendResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendResult : Unit.INSTANCE;
    }
}
