/*
 * Wraps an upstream flow so that each collection sends the upstream values to a
 * ResultBooleanMapper placed in front of the caller's collector. MenuViewModel builds emailFlow
 * from it.
 */
package com.valnetia.mobilewidget.ui.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow implements Flow {
   public final Flow upstream;

   public MappingFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Flow source = this.upstream;
      ResultBooleanMapper mapper = new ResultBooleanMapper(collector);
      Object result = source.collect(mapper, continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object returned;
      // Only the suspended marker passes through as it is, so the caller can suspend. Otherwise
      // collection has finished and Unit is returned.
      if (result == suspended) {
         returned = result;
      } else {
         returned = Unit.INSTANCE;
      }

      return returned;
   }
}
