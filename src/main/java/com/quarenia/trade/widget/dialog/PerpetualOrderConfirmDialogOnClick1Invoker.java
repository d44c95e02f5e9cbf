package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PerpetualOrderConfirmDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is PerpetualOrderConfirmDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualOrderConfirmDialog$1)broadcaster).onClick$$bdc5916cbc9fbc3e05ea20712229d3d5$$AndroidAOP((View)params[0]);
    return null;
  }
}
