package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$1 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$1)broadcaster).onClick$$1c6055a8ebb369c544d50bff7e4dde69$$AndroidAOP((View)params[0]);
    return null;
  }
}
