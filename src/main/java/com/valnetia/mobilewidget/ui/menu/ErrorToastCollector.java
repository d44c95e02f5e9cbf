package com.valnetia.mobilewidget.ui.menu;

import android.widget.Toast;

import com.valnetia.mobilewidget.core.base.BaseActivity;
import com.valnetia.mobilewidget.core.ui.ErrorMessages;
import com.valnetia.mobilewidget.localization.LocalizationManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector for the menu screen's actions: an error is shown as a toast, anything else is the
 * sign-out that went through.
 */
public final class ErrorToastCollector implements FlowCollector {
   public final ValnetiaMenuActivity activity;

   public ErrorToastCollector(ValnetiaMenuActivity activity) {
      this.activity = activity;
   }

   // Shows each collected error as a localized toast.
   @Override
   public final Object emit(Object value, Continuation continuation) {
      if (!(value instanceof Throwable)) {
         this.activity.onLoggedOut();
         return Unit.INSTANCE;
      }
      Throwable error = (Throwable)value;
      BaseActivity baseActivity = this.activity;
      String message = ErrorMessages.getErrorMessage((LocalizationManager)baseActivity.localizationManager.getValue(), error);
      // The toast uses the activity as its context, so it must run while the activity exists.
      Toast.makeText(baseActivity, message, Toast.LENGTH_SHORT).show();
      return Unit.INSTANCE;
   }
}
