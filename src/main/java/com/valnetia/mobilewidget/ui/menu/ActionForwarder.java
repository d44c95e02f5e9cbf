package com.valnetia.mobilewidget.ui.menu;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of the sign-out's Outcome values: a failure sends its error to the view model's
 * channel, a sign-out that went through sends the outcome itself.
 */
public final class ActionForwarder implements FlowCollector {
   public final MenuViewModel viewModel;

   public ActionForwarder(MenuViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      Outcome outcome = (Outcome)value;
      Object action = outcome instanceof ErrorResult ? ((ErrorResult)outcome).throwable : outcome;
      Object result = this.viewModel.actionChannel.send(action, continuation);
      // When send suspends, the suspension marker must be returned unchanged so the coroutine
      // resumes this emit later.
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }
      return Unit.INSTANCE;
   }
}
