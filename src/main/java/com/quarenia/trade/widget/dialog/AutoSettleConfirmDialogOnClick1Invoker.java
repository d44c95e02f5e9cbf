package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class AutoSettleConfirmDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is AutoSettleConfirmDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((AutoSettleConfirmDialog$1)broadcaster).onClick$$828374d0a6c7d8ff9f46212447172b6a$$AndroidAOP((View)params[0]);
    return null;
  }
}
