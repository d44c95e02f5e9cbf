/*
 * Finishes the language selector activity on each collected value. The value itself is ignored, so
 * the first emission ends the screen.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageFinishCollector implements FlowCollector {
   public final LanguageSelectorActivity activity;

   public LanguageFinishCollector(LanguageSelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      this.activity.finish();
      return Unit.INSTANCE;
   }
}
