package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the click handler, which holds the original body.
public class PerpetualOrderConfirmDialogV2OnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is PerpetualOrderConfirmDialogV2$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((android.view.View.OnClickListener) broadcaster).onClick((android.view.View) params[0]);
    return null;
  }
}
