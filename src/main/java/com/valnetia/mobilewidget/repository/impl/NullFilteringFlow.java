/*
 * Collects a ValueMappingFlow through a NonNullStringCollector around the downstream collector;
 * EmailStateStore.createEmailFlow stacks this over a ValueMappingFlow of its transaction state.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class NullFilteringFlow implements Flow {
  public final ValueMappingFlow mappedSource;
  public NullFilteringFlow(ValueMappingFlow mappedSource) {
    this.mappedSource = mappedSource;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = mappedSource.collect(new NonNullStringCollector(collector), $completion);
    // Suspension propagates as the marker itself; only a finished source returns Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
