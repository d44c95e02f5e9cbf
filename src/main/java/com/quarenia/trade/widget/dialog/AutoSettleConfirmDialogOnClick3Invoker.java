package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class AutoSettleConfirmDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is AutoSettleConfirmDialog$3 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((AutoSettleConfirmDialog$3)broadcaster).onClick$$447a3f8377e0b4f7c5055f671c31ca60$$AndroidAOP((View)params[0]);
    return null;
  }
}
