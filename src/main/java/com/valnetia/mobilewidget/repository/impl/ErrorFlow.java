/*
 * Wraps a source flow so that each collection delivers values through a NullCheckFlowCollector
 * around the downstream collector, and returns Unit once the source finishes.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ErrorFlow implements Flow {
  public final Flow source;
  public ErrorFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new NullCheckFlowCollector(collector), $completion);
    // Suspension must propagate as the marker itself, not as Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
