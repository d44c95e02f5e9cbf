/*
 * Hands each collected list to the language selector's adapter.
 */
package com.valnetia.mobilewidget.ui.menu.language;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LanguageListCollector implements FlowCollector {
   public final LanguageSelectorActivity activity;

   public LanguageListCollector(LanguageSelectorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      List languages = (List)value;
      // submitList diffs the new list against the shown one off the main thread and updates only
      // the rows that changed. Submitting the same list instance again is ignored.
      this.activity.getAdapter$app().submitList(languages);
      return Unit.INSTANCE;
   }
}
