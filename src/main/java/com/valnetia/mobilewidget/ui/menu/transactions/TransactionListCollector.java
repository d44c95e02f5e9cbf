/*
 * Hands each collected transaction list to the history activity's adapter.
 */
package com.valnetia.mobilewidget.ui.menu.transactions;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionListCollector implements FlowCollector {
   public final TransactionHistoryActivity activity;

   public TransactionListCollector(TransactionHistoryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      List transactions = (List)value;
      // The adapter diffs the new entries against the shown ones off the main thread, so headers
      // and rows update in place. Submitting the same list instance again does nothing.
      this.activity.getAdapter$app().submitList(transactions);
      return Unit.INSTANCE;
   }
}
