package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class HelpGuideDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is HelpGuideDialog$3 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((HelpGuideDialog$3)broadcaster).onClick$$b426c69528c515241c436ee848011337$$AndroidAOP((View)params[0]);
    return null;
  }
}
