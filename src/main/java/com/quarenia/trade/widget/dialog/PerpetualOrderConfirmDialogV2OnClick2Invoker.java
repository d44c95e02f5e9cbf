package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PerpetualOrderConfirmDialogV2OnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is PerpetualOrderConfirmDialogV2$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualOrderConfirmDialogV2$2)broadcaster).onClick$$b59333c09b1c8fc2d3c75d982e3f55fc$$AndroidAOP((View)params[0]);
    return null;
  }
}
