package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PerpetualOrderConfirmDialogV2OnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is PerpetualOrderConfirmDialogV2$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PerpetualOrderConfirmDialogV2$1)broadcaster).onClick$$992b33b0c030076fdbfb923e0be10dd8$$AndroidAOP((View)params[0]);
    return null;
  }
}
