package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$3 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$3)broadcaster).onClick$$e4143d12a3276beefefcf257ebb197a5$$AndroidAOP((View)params[0]);
    return null;
  }
}
