package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class RegisterProtocolConfirmDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is RegisterProtocolConfirmDialog$2 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((RegisterProtocolConfirmDialog$2)broadcaster).onClick$$30641b3153ba0193e70244408ecf0342$$AndroidAOP((View)params[0]);
    return null;
  }
}
