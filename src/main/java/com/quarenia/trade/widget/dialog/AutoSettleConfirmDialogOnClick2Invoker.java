package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class AutoSettleConfirmDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is AutoSettleConfirmDialog$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((AutoSettleConfirmDialog$2)broadcaster).onClick$$4fe615a82aad69bedcea93c8f59f0f8a$$AndroidAOP((View)params[0]);
    return null;
  }
}
