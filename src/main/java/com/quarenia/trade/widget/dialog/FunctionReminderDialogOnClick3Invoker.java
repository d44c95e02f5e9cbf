package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the click handler, which holds the original body.
public class FunctionReminderDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is FunctionReminderDialog$3 and params[0] a View; always returns
   * null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((android.view.View.OnClickListener) broadcaster).onClick((android.view.View) params[0]);
    return null;
  }
}
