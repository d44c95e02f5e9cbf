/*
 * Wraps a source flow so that every collection routes values through a CurrencyMapCollector
 * wrapping the downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteringFlow implements Flow {
  public final Flow source;
  public FilteringFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new CurrencyMapCollector(collector), $completion);
    // The suspension marker is returned as is so the coroutine machinery can resume this call; a
    // direct return means the source finished.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
