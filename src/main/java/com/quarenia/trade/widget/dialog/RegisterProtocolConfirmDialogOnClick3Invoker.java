package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class RegisterProtocolConfirmDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is RegisterProtocolConfirmDialog$3 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((RegisterProtocolConfirmDialog$3)broadcaster).onClick$$f27feb398e09cdfe732ef3e64ef9617b$$AndroidAOP((View)params[0]);
    return null;
  }
}
