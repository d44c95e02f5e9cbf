/*
 * Forwards every UiState it collects into the view model's verifyRequests channel. emit casts its
 * value to UiState, so a value of any other type fails with ClassCastException.
 */
package com.valnetia.mobilewidget.ui.emailcode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import com.valnetia.mobilewidget.core.UiState;

import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelForwardCollector implements FlowCollector {
    public final EmailCodeViewModel viewModel;

    public ChannelForwardCollector(EmailCodeViewModel emailCodeViewModel) {
        this.viewModel = emailCodeViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object send = this.viewModel.verifyRequests.send((UiState) obj, continuation);
        // Passes the suspension marker through when send suspends, and otherwise returns Unit to
        // finish the emit.
        return send == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
