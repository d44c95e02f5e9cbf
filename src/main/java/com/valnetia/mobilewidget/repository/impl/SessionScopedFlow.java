/*
 * Wraps a source flow so that each collection passes values through a FiatSetCollector, built from
 * the downstream collector and the SessionRepository given here.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SessionScopedFlow implements Flow {
  public final Flow source;
  public final SessionRepository session;
  public SessionScopedFlow(Flow source, SessionRepository session) {
    this.source = source;
    this.session = session;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new FiatSetCollector(collector, session), $completion);
    // The suspension marker is handed up unchanged; any other result means the source completed,
    // reported as Unit.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
