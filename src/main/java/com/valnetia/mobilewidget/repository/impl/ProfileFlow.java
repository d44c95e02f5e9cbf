/*
 * Wraps a source flow so that each collection passes values through an ItemSetFilterCollector
 * wrapping the downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProfileFlow implements Flow {
  public final Flow source;
  public ProfileFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new ItemSetFilterCollector(collector), $completion);
    // The marker must reach the caller while suspended; a direct return means collection ended,
    // giving Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
