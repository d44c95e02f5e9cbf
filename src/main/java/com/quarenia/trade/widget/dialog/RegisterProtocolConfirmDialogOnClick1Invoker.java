package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class RegisterProtocolConfirmDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is RegisterProtocolConfirmDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((RegisterProtocolConfirmDialog$1)broadcaster).onClick$$03d09765518af45980a3d6eff454f174$$AndroidAOP((View)params[0]);
    return null;
  }
}
