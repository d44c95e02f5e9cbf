package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class HelpGuideDialogOnClick4Invoker implements h {
  /**
   * Casts fail unless broadcaster is HelpGuideDialog$4 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((HelpGuideDialog$4)broadcaster).onClick$$00f1c36a239b4f6e5f14054f64e0d307$$AndroidAOP((View)params[0]);
    return null;
  }
}
