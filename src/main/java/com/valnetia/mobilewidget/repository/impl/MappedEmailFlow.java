/*
 * Wraps a source flow so that every collection sends values through a NonNullWalletItemCollector
 * around the downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedEmailFlow implements Flow {
  public final Flow source;
  public MappedEmailFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new NonNullWalletItemCollector(collector), $completion);
    // The marker is returned while the source is suspended; Unit is returned once it has finished
    // collecting.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
