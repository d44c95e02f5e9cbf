/*
 * Wraps a source flow so that every collection hands values to a NonNullResponseCollector wrapping
 * the downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoggingFlow implements Flow {
  public final Flow source;
  public LoggingFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new NonNullResponseCollector(collector), $completion);
    // The suspension marker goes back untouched so the caller can resume later; otherwise the
    // source completed and Unit is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
