/*
 * Forwards each collected ViewState to LanguageViewModel's actionChannel. It returns the suspended
 * marker when send has to wait, so the caller suspends, and returns Unit otherwise.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import com.valnetia.mobilewidget.core.ViewState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageActionForwarder implements FlowCollector {
   public final LanguageViewModel viewModel;

   public LanguageActionForwarder(LanguageViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      ViewState state = (ViewState)value;
      // The channel is conflated, so send stores the state, replacing any state not yet received,
      // and returns without suspending.
      Object result = this.viewModel.actionChannel.send(state, continuation);
      if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return result;
      }

      return Unit.INSTANCE;
   }
}
