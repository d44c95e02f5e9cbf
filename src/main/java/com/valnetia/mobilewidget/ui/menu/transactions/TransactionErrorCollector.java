/*
 * Shows each collected transaction history error as a Material dialog with a localized title,
 * message and button texts. Retry calls loadTransactions on the activity's view model, and the
 * other button only closes the dialog.
 */
package com.valnetia.mobilewidget.ui.menu.transactions;

import android.content.DialogInterface;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class TransactionErrorCollector implements FlowCollector {
   public final TransactionHistoryActivity activity;

   public TransactionErrorCollector(TransactionHistoryActivity activity) {
      this.activity = activity;
   }

   // Retry reloads the transactions.
   public static final void onRetryClicked(TransactionHistoryActivity activity, DialogInterface dialog, int which) {
      // The dialog and the button index are not used; only the reload matters.
      activity.getViewModel$app().loadTransactions();
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Each value must be a Throwable; anything else fails the cast.
      return this.showErrorDialog((Throwable)value);
   }

   public final Unit showErrorDialog(Throwable error) {
      MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.activity);
      BaseActivity baseActivity = this.activity;
      int index = TransactionHistoryActivity.DEFAULT_INDEX;
      // ErrorMessages picks the title, the message and the dismiss button text from the same
      // error, so all three match the kind of failure.
      MaterialAlertDialogBuilder messageBuilder = builder.setTitle(ErrorMessages.getErrorTitle((LocalizationManager)baseActivity.localizationManager.getValue(), error))
            .setMessage(ErrorMessages.getErrorMessage(this.activity.localizationManager.getValue(), error));
      String retryText = this.activity.localizationManager.getValue().getMessage("mobsdk.widget_button_retry");
      TransactionHistoryActivity retryActivity = this.activity;
      messageBuilder.setPositiveButton(retryText, (dialog, which) -> onRetryClicked(retryActivity, dialog, which))
            .setNegativeButton(ErrorMessages.getErrorButtonText(this.activity.localizationManager.getValue(), error), null).show();
      return Unit.INSTANCE;
   }
}
