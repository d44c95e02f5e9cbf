package com.quarenia.trade.widget.dialog;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Forwards the call to the original body of the woven click handler.
public class MessageDialogOnClick2Invoker implements h {
  /**
   * Casts fail unless broadcaster is MessageDialog$2 and params[0] a View; returns null.
   */
  @Override
  public Object a(Object broadcaster, Object[] params) {
    ((MessageDialog$2)broadcaster).onClick$$cd270a70230c2c79f11bfd167dd76b3e$$AndroidAOP((View)params[0]);
    return null;
  }
}
