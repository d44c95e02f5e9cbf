package com.valnetia.mobilewidget.ui.menu;

import com.valnetia.mobilewidget.core.ErrorResult;
import com.valnetia.mobilewidget.core.Outcome;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector of Outcome values. Any outcome that is not an ErrorResult is dropped without being
 * sent anywhere.
 */
public final class ActionForwarder implements FlowCollector {
   public final MenuViewModel viewModel;

   public ActionForwarder(MenuViewModel viewModel) {
      this.viewModel = viewModel;
   }

   // Only failed outcomes are passed on; their error goes to the view model's channel.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      Outcome outcome = (Outcome)value;
      if (outcome instanceof ErrorResult) {
         Object result = this.viewModel.actionChannel.send(((ErrorResult)outcome).throwable, continuation);
         // When send suspends, the suspension marker must be returned unchanged so the coroutine
         // resumes this emit later.
         if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
         }
         return Unit.INSTANCE;
      }

      return Unit.INSTANCE;
   }
}
