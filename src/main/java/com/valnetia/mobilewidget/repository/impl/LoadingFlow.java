/*
 * Wraps a source flow so that each collection passes values through a NonNullFlowCollector around
 * the downstream collector, and finishes with Unit.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadingFlow implements Flow {
  public final Flow source;
  public LoadingFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new NonNullFlowCollector(collector), $completion);
    // A suspended source yields the marker, which must reach the caller rather than Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
