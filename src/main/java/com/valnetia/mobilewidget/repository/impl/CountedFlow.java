/*
 * Wraps a MutableStateFlow so that every collection runs through a CardEventCollector around the
 * downstream collector.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CountedFlow implements Flow {
  public final Flow source;
  public CountedFlow(MutableStateFlow source) {
    this.source = source;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new CardEventCollector(collector), $completion);
    // The suspension marker goes back to the caller as is; any other result means collection
    // ended, and Unit is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
