package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class PopupWindowMessageDialogOnClick6Invoker implements h {
  /**
   * Casts fail unless broadcaster is PopupWindowMessageDialog$6 and params[0] a View; always
   * returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((PopupWindowMessageDialog$6)broadcaster).onClick$$48263f978818c6ed69c5644c99761efb$$AndroidAOP((View)params[0]);
    return null;
  }
}
