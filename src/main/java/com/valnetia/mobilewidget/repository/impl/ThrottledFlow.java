/*
 * Wraps a source flow so that each collection hands values to a TokenModelCollector around the
 * downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ThrottledFlow implements Flow {
  public final Flow source;
  public ThrottledFlow(Flow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new TokenModelCollector(collector), $completion);
    // The marker is returned while the source is suspended; Unit is returned once collection has
    // ended.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
