/*
 * FlowCollector that hands each emitted value, cast to UiState, to the view model's eventChannel;
 * a value of another type throws ClassCastException.
 */
package com.valnetia.mobilewidget.ui.emailinput;

import com.valnetia.mobilewidget.core.UiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmailInputForwarder implements FlowCollector {
    public final EmailInputViewModel viewModel;

    public EmailInputForwarder(EmailInputViewModel emailInputViewModel) {
        this.viewModel = emailInputViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object sendResult = viewModel.eventChannel.send((UiState) obj, continuation);
        // Returns the suspension marker while send waits, and Unit once the value is delivered.
        return sendResult == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? sendResult : Unit.INSTANCE;
    }
}
