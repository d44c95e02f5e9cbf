/*
 * Forwards each emitted fingerprint to the send channel of the fingerprint view model, which is a
 * rendezvous channel.
 */
package com.valnetia.mobilewidget.ui.payments.ddc;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

/** Sends each received string to the send channel of the {@link DdcFingerprintViewModel}. */
public final class DdcSendCollector implements FlowCollector {
  public final DdcFragment2 viewModel;

  public DdcSendCollector(DdcFragment2 viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final Object emit(Object fingerprint, Continuation continuation) {
    Object result =
        ((DdcFingerprintViewModel) this.viewModel.getViewModelLazy().getValue())
            .sendChannel.send(fingerprint, continuation);
    // send may suspend until a receiver takes the value. The suspension marker is returned as is
    // so the coroutine resumes later; otherwise emit completes with Unit.
    return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
  }
}
