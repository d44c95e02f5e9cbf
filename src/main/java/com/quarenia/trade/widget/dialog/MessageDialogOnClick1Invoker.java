package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class MessageDialogOnClick1Invoker implements h {
  /**
   * Casts fail unless broadcaster is MessageDialog$1 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((MessageDialog$1)broadcaster).onClick$$b37328cd4b96a7a3e59ce5d974a02b3c$$AndroidAOP((View)params[0]);
    return null;
  }
}
