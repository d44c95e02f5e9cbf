/*
 * Wraps a source flow so that each collection routes values through a FiatSetNullableCollector,
 * built from the downstream collector and the SessionRepository given here.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SessionFlow implements Flow {
  public final Flow source;
  public final SessionRepository session;
  public SessionFlow(Flow source, SessionRepository session) {
    this.source = source;
    this.session = session;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new FiatSetNullableCollector(collector, session), $completion);
    // The marker goes back as is while the source is suspended; Unit means collection ended.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
