package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class HelpGuideDialogOnClick5Invoker implements h {
  /**
   * Casts fail unless broadcaster is HelpGuideDialog$5 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((HelpGuideDialog$5)broadcaster).onClick$$7cef8214c647dc99ff315287da6823f1$$AndroidAOP((View)params[0]);
    return null;
  }
}
