package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class FunctionReminderDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is FunctionReminderDialog$1 and params[0] a View; always returns
   * null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((FunctionReminderDialog$1)broadcaster).onClick$$a821dcf9104480a8cc954e10593965ad$$AndroidAOP((View)params[0]);
    return null;
  }
}
