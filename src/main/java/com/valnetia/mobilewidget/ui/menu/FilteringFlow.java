/*
 * Wraps an upstream flow so that each collection sends the upstream values to a
 * LanguageTitleCollector placed in front of the caller's collector. MenuViewModel uses it over the
 * current language state to build languageTitle.
 */
package com.valnetia.mobilewidget.ui.menu;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class FilteringFlow implements Flow {
   public final Flow upstream;

   public FilteringFlow(Flow upstream) {
      this.upstream = upstream;
   }

   @Override
   public final Object collect(FlowCollector collector, Continuation continuation) {
      Flow source = this.upstream;
      LanguageTitleCollector titleCollector = new LanguageTitleCollector(collector);
      Object result = source.collect(titleCollector, continuation);
      Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
      Object returned;
      // The suspended marker must go back unchanged so the calling coroutine suspends and later
      // resumes. Any other result means collection has ended, and it is turned into Unit.
      if (result == suspended) {
         returned = result;
      } else {
         returned = Unit.INSTANCE;
      }

      return returned;
   }
}
