/*
 * Wraps a source flow so that each collection delivers values through a UkUserCheckCollector,
 * which is built from the downstream collector and the UserPreferencesRepository given at
 * construction.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
  public final Flow source;
  public final UserPreferencesRepository secondary;
  public CombinedFlow(Flow source, UserPreferencesRepository secondary) {
    this.source = source;
    this.secondary = secondary;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new UkUserCheckCollector(collector, secondary), $completion);
    // The suspension marker is passed up unchanged so the caller can resume later; any other
    // result means the source finished, reported as Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
