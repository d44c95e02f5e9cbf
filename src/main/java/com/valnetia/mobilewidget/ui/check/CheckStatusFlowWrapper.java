/*
 * Flow decorator: collecting it collects the source with the downstream collector wrapped in an
 * OptionalTimeMapper, so each source value reaches the caller only through that mapper.
 */
package com.valnetia.mobilewidget.ui.check;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CheckStatusFlowWrapper implements Flow {

    public final Flow source;
    public final TransactionCheckViewModel viewModel;

    public CheckStatusFlowWrapper(Flow flow, TransactionCheckViewModel transactionCheckViewModel) {
        this.source = flow;
        this.viewModel = transactionCheckViewModel;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object collect = this.source.collect(new OptionalTimeMapper(collector), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // means the source finished, and that is reported as Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
