/*
 * Wraps a source flow so that every collection goes through a StringMappingCollector;
 * EmailStateStore wraps its transaction state in this, beneath a NullFilteringFlow.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueMappingFlow implements Flow {
  public final Flow source;
  public ValueMappingFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new StringMappingCollector(collector), $completion);
    // The suspension marker goes back unchanged; any other result means the source finished.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
