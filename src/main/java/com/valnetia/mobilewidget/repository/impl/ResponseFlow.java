/*
 * Wraps a source flow so that each collection sends values through an EqualityFilterCollector,
 * which is built from the downstream collector and the Token given at construction.
 */
package com.valnetia.mobilewidget.repository.impl;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ResponseFlow implements Flow {
  public final Flow source;
  public final com.valnetia.mobilewidget.model.response.Token settings;
  public ResponseFlow(Flow source, com.valnetia.mobilewidget.model.response.Token settings) {
    this.source = source;
    this.settings = settings;
  }
  @Override
  public final Object collect(FlowCollector collector, Continuation $completion) {
    Object result = source.collect(new EqualityFilterCollector(collector, settings), $completion);
    // The suspension marker is passed up unchanged so the caller resumes later; otherwise the
    // source finished and Unit is returned.
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
