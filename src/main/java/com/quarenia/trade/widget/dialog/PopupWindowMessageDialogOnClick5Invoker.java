package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick5Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$5 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$5)broadcaster).onClick$$839d45287c95c992a02a7998434ba1c2$$AndroidAOP((View)params[0]);
    return null;
  }
}
