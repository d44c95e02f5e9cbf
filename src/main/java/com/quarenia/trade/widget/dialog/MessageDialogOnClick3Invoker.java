package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class MessageDialogOnClick3Invoker implements h {
  /**
   * Casts fail unless broadcaster is MessageDialog$3 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((MessageDialog$3)broadcaster).onClick$$a3f823d54e0da8d726c81a797b02df20$$AndroidAOP((View)params[0]);
    return null;
  }
}
