package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class FunctionReminderDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is FunctionReminderDialog$2 and params[0] a View; always returns
   * null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((FunctionReminderDialog$2)broadcaster).onClick$$d519fc599d3b3bc6a95cf7e4950bcd25$$AndroidAOP((View)params[0]);
    return null;
  }
}
