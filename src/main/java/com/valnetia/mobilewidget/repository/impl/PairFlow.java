/*
 * Wraps a source flow so that each collection delivers values through an ItemSetCollector around
 * the downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PairFlow implements Flow {
  public final Flow source;
  public PairFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new ItemSetCollector(collector), $completion);
    // The suspension marker is handed back unchanged; any other result means the source finished,
    // reported as Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
