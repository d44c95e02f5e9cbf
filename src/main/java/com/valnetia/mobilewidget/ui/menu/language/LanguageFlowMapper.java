/*
 * Wraps an upstream flow so that each collection sends the upstream values to a LanguageListMapper
 * placed in front of the caller's collector.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageFlowMapper implements Flow {
   public final Flow upstream;

   public LanguageFlowMapper(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Flow source = this.upstream;
      LanguageListMapper mapper = new LanguageListMapper(collector);
      Object result = source.collect(mapper, continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object returned;
      // The suspended marker is passed up unchanged so the collecting coroutine suspends. Any
      // other result becomes Unit.
      if (result == suspended) {
         returned = result;
      } else {
         returned = Unit.INSTANCE;
      }

      return returned;
   }
}
