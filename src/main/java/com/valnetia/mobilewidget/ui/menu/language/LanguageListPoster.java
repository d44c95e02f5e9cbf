/*
 * Publishes each collected language list to LanguageViewModel's languagesData.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageListPoster implements FlowCollector {
   public final LanguageViewModel viewModel;

   public LanguageListPoster(LanguageViewModel viewModel) {
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      List languages = (List)value;
      // postValue may be called off the main thread. If several lists are posted before the main
      // thread runs, only the last one is delivered.
      this.viewModel.languagesData.postValue(languages);
      return Unit.INSTANCE;
   }
}
