package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class FunctionReminderDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is FunctionReminderDialog$3 and params[0] a View; always returns
   * null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((FunctionReminderDialog$3)broadcaster).onClick$$0a51fdea51236443beca6c61028e99cc$$AndroidAOP((View)params[0]);
    return null;
  }
}
